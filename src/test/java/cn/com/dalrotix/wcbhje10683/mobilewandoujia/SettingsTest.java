/*
 * Robolectric tests for the settings list and the screens it opens. openSettings starts the main
 * screen and follows its go_Set intent, and row builds a fresh row view from the list's adapter.
 * The tests show that rows change nothing while the app is unpaid, and that paid rows flip their
 * preference keys or open the interval and picture screens. They also check that chosen values are
 * written back and that offer points move into the local score on resume. The tearDown resets the
 * static payment and offer flags, so each test starts unpaid and with offers off.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.view.GalleryFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import s.b.c.w.SpendScoreUtil;
import s.b.c.w.c.ServerConfig;
import s.b.c.w.w.IOffer;
import s.b.c.w.w.IOfferFactory;
import s.b.c.w.w.ScoreConfig;

/** Jobs 5 to 10: the settings list and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private SharedPreferences prefs;
	private ActivityController<SettingChoiceActivity> controller;
	private SettingChoiceActivity settings;

	@Before
	public void setUp() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		SpendScoreUtil.setPaid(false);
		ServerConfig.isActiveOpen = 0;
	}

	/** Opens the settings as the app does: the launcher, then go_Set. */
	private void openSettings() {
		SlideLiveWallpaperActivity main = MainScreenTest.launch();
		main.go_Set(null);
		// Builds settings from the intent go_Set actually started, so it launches the way the app
		// launches it.
		controller = Robolectric.buildActivity(SettingChoiceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		settings = controller.get();
	}

	private View row(int position) {
		ListView list = settings.findViewById(R.id.set_listView);
		// Asks the adapter for a row with no convertView, so each row reflects the preferences as
		// they stand at that moment.
		return list.getAdapter().getView(position, null, list);
	}

	private String essay(int position) {
		return ((TextView) row(position).findViewById(R.id.set_item_essay)).getText().toString();
	}

	private <T extends Activity> T follow(Class<T> screen) {
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	@Test
	public void listShowsElevenRowsWithStoredStates() {
		// The stored 30000 ms interval must appear on row 3 as 30秒, and isdouble as 开启 on row 0.
		prefs.edit().putBoolean("isdouble", true).putInt("sleeptimenumber", 30000).commit();
		openSettings();
		assertEquals(11, ((ListView) settings.findViewById(R.id.set_listView)).getAdapter().getCount());
		assertEquals("双击更换壁纸", ((TextView) row(0).findViewById(R.id.set_item_title)).getText().toString());
		assertEquals("开启", essay(0));
		assertEquals("关闭", essay(1));
		assertEquals("30秒", essay(3));
		assertEquals("请选择", essay(10));
		settings.go_Back(null);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void unpaidChangesNothing() {
		openSettings();
		row(0).performClick();
		row(0).findViewById(R.id.set_item_checkbox).performClick();
		row(3).performClick();
		// Neither a row click nor its checkbox writes anything while unpaid; instead a toast
		// offers the VIP unlock and shows the current score of 0.
		assertFalse(prefs.contains("isdouble"));
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals("您的当前积分是0，消耗100积分，立即获得本软件的VIP无限制权限，查看隐藏VIP内容。\n感谢您对我们的支持！",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidRowsFlipTheirSetting() {
		SpendScoreUtil.setPaid(true);
		openSettings();
		row(0).performClick();
		assertTrue(prefs.getBoolean("isdouble", false));
		row(0).findViewById(R.id.set_item_checkbox).performClick();
		assertFalse(prefs.getBoolean("isdouble", true));
		assertNull(shadowOf(settings).getNextStartedActivity());

		// The random row also stores a start index within the five pictures, which the wallpaper
		// engine later reads.
		row(7).performClick();
		assertTrue(prefs.getBoolean("random", false));
		int random = prefs.getInt("randomnumber", -1);
		assertTrue(random >= 0 && random < 5);

		// sliding is set beforehand to show that choosing a fixed picture turns off both random
		// and sliding.
		prefs.edit().putBoolean("sliding", true).commit();
		row(5).performClick();
		assertTrue(prefs.getBoolean("nochange", false));
		assertFalse(prefs.getBoolean("random", true));
		assertFalse(prefs.getBoolean("sliding", true));
		follow(Picture3DChoiceActivity.class);

		// Row 2 turns on active and then opens the interval screen.
		row(2).performClick();
		assertTrue(prefs.getBoolean("active", false));
		follow(TimeChoiceActivity.class);
	}

	@Test
	public void paidRowsNotOpenYetSaySo() {
		SpendScoreUtil.setPaid(true);
		openSettings();
		row(9).performClick();
		assertEquals("暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		row(10).performClick();
		assertEquals("暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void chosenIntervalIsStoredAndShown() {
		SpendScoreUtil.setPaid(true);
		openSettings();
		row(3).performClick();
		TimeChoiceActivity time = follow(TimeChoiceActivity.class);
		ListView list = time.findViewById(R.id.time_listView);
		// Row 0 is checked because no interval is stored and its value equals the 5000 default.
		assertTrue(((RadioButton) list.getAdapter().getView(0, null, list).findViewById(R.id.timechoice_item_radio)).isChecked());
		// Row 3 holds 60000 ms; once the settings screen resumes, its row shows the value as 1分钟.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		assertEquals(60000, prefs.getInt("sleeptimenumber", 0));
		assertTrue(time.isFinishing());
		// Pausing and resuming the settings screen makes its rows reread the stored interval.
		controller.pause().resume();
		assertEquals("1分钟", essay(3));
	}

	@Test
	public void tappedPictureBecomesTheFixedOne() {
		SpendScoreUtil.setPaid(true);
		openSettings();
		row(6).performClick();
		Picture3DChoiceActivity choice = follow(Picture3DChoiceActivity.class);
		GalleryFlow gallery = choice.findViewById(R.id.gallery_flow);
		assertEquals(5, gallery.getAdapter().getCount());
		// The third picture is image03.png, and tapping it stores that name as the fixed picture.
		gallery.performItemClick(gallery.getAdapter().getView(2, null, gallery), 2, 2);
		assertEquals("image03.png", prefs.getString("picturenumber", null));
		assertTrue(choice.isFinishing());
	}

	@Test
	public void resumeSpendsOfferPointsIntoLocalScore() {
		// With the offer switch on, resuming moves the offer's points into the local score, and
		// destroying the screen removes the offer.
		ServerConfig.isActiveOpen = 1;
		openSettings();
		shadowOf(Looper.getMainLooper()).idle();
		IOffer offer = IOfferFactory.get(settings, "1");
		offer.points = 30;
		controller.pause().resume();
		assertEquals(0, offer.points);
		assertEquals(30, ScoreConfig.localTotalScore);
		// Clearing the in-memory score and calling init shows the 30 points were persisted.
		ScoreConfig.localTotalScore = 0;
		ScoreConfig.init(settings);
		assertEquals(30, ScoreConfig.localTotalScore);
		row(0).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的当前积分是30，"));
		controller.destroy();
		assertNull(IOfferFactory.get(settings, "1"));
	}
}
