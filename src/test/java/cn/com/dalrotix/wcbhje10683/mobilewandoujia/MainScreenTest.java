/*
 * Robolectric tests for the launcher screen and the empty container activity. launch starts the
 * main activity the way the home screen does. The tests check that the picture list is filled,
 * that the use and settings buttons start the right screens, that the service is registered as a
 * live wallpaper, and that back exits only when pressed twice within three seconds.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 4 and 12: the main screen and the container. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Launches with the intent the package manager resolves as the app's launcher entry, as the
	 * home screen would.
	 */
	static SlideLiveWallpaperActivity launch() {
		WallPaperApplication app = (WallPaperApplication) RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(SlideLiveWallpaperActivity.class, intent).setup().get();
	}

	@Test
	public void startFillsPicturesAndShowsMain() {
		SlideLiveWallpaperActivity main = launch();
		// Starting the main screen loads the five bundled pictures into the shared list.
		assertEquals(5, ((WallPaperApplication) main.getApplication()).getImgBeans().size());
		assertNotNull(main.findViewById(R.id.btn_say));
		assertNotNull(main.findViewById(R.id.imageView1));
	}

	@Test
	public void useOpensLiveWallpaperChooserWhereTheServiceIsRegistered() throws Exception {
		SlideLiveWallpaperActivity main = launch();
		main.go_Use(null);
		// Using the wallpaper opens the system live wallpaper chooser and shows a toast naming the
		// app.
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
		assertTrue(ShadowToast.getTextOfLatestToast().contains(main.getString(R.string.app_name)));

		// Checks the manifest registers SlideLiveWallpaper as the package's only wallpaper
		// service, with the livewallpaper XML as its metadata.
		Intent service = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(main.getPackageName());
		List<ResolveInfo> found = main.getPackageManager().queryIntentServices(service, PackageManager.GET_META_DATA);
		assertEquals(1, found.size());
		assertEquals(SlideLiveWallpaper.class.getName(), found.get(0).serviceInfo.name);
		assertEquals(R.xml.livewallpaper, found.get(0).serviceInfo.metaData.getInt(WallpaperService.SERVICE_META_DATA));
	}

	@Test
	public void setOpensSettings() {
		SlideLiveWallpaperActivity main = launch();
		main.go_Set(null);
		assertEquals(SettingChoiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(instrumentedPackages = "cn.com.dalrotix.wcbhje10683.mobilewandoujia")
	public void backTwiceWithinThreeSecondsLeaves() {
		SlideLiveWallpaperActivity main = launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only warns. After 3.5 s the window has expired, so the next press warns
		// again; a third press 2.5 s later falls within three seconds and finishes.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(main.isFinishing());
		assertEquals("连按两次退出", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void containerHasNoTitleAndNoContent() {
		// The container requests no title bar and never sets any content.
		ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class).setup().get();
		assertTrue(container.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(0, ((ViewGroup) container.findViewById(android.R.id.content)).getChildCount());
	}
}
