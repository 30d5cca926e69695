/*
 * Robolectric tests that drive the wallpaper engine by hand and read the picture it shows. Each
 * test picture is a single colour, so drawing into a small bitmap and reading its centre pixel
 * tells which one is shown. The tests store preferences first and then start the engine, and they
 * cover the fixed picture, double taps, the timed change, page swipes and the low-battery hold.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 11: the live wallpaper follows the stored settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideLiveWallpaperTest {
	/**
	 * Fill colours of the first three pictures, in list order.
	 */
	private static final int RED = 0xffcc2222, GREEN = 0xff229922, BLUE = 0xff2244cc;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private SlideLiveWallpaper.SlideEngine startEngine() {
		SlideLiveWallpaper service = Robolectric.setupService(SlideLiveWallpaper.class);
		SlideLiveWallpaper.SlideEngine engine = (SlideLiveWallpaper.SlideEngine) service.onCreateEngine();
		// The lifecycle is driven manually: onCreate, then visible, which draws and schedules the
		// timer.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		return engine;
	}

	private static int shown(SlideLiveWallpaper.SlideEngine engine) {
		// Drawing into a private 40x60 bitmap bypasses the surface; the centre pixel identifies
		// the picture.
		Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		engine.draw(new Canvas(bitmap));
		return bitmap.getPixel(20, 30);
	}

	private static void doubleTap(SlideLiveWallpaper.SlideEngine engine) {
		// Two taps 150 ms apart, inside the gesture detector's double-tap window.
		long t = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
		engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void fixedPictureStaysUnderNochange() {
		prefs.edit().putBoolean("nochange", true).putBoolean("isdouble", true).putString("picturenumber", "image03.png").commit();
		SlideLiveWallpaper.SlideEngine engine = startEngine();
		assertEquals(BLUE, shown(engine));
		doubleTap(engine);
		assertEquals(BLUE, shown(engine));
	}

	@Test
	public void doubleTapMovesOnOnlyWhileIsdouble() {
		SlideLiveWallpaper.SlideEngine engine = startEngine();
		assertEquals(RED, shown(engine));
		doubleTap(engine);
		assertEquals(RED, shown(engine));
		prefs.edit().putBoolean("isdouble", true).commit();
		// Idling a second keeps the new taps apart from the earlier pair, so they form their own
		// double tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		doubleTap(engine);
		assertEquals(GREEN, shown(engine));
	}

	@Test
	public void activeChangesAfterTheInterval() {
		prefs.edit().putBoolean("active", true).putInt("sleeptimenumber", 10000).commit();
		SlideLiveWallpaper.SlideEngine engine = startEngine();
		// Just before the 10 s interval the first picture is still shown; 100 ms later the timed
		// change has moved to the second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
		assertEquals(RED, shown(engine));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(GREEN, shown(engine));
	}

	@Test
	public void pageSwipeMovesOnOnlyWhileSliding() {
		SlideLiveWallpaper.SlideEngine engine = startEngine();
		// Offset 0.25 with step 0.25 is page 1. The move from page 0 is ignored while sliding is
		// off, repeating page 1 afterwards is no move, and 0.5 is page 2, which switches.
		engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		assertEquals(RED, shown(engine));
		prefs.edit().putBoolean("sliding", true).commit();
		engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		assertEquals(RED, shown(engine));
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(GREEN, shown(engine));
	}

	@Test
	public void lowBatteryHoldsTheTimedChangeUnderPowermin() {
		prefs.edit().putBoolean("active", true).putBoolean("powermin", true).commit();
		// lowPower reads this sticky broadcast back through registerReceiver; 10 of 100 is below
		// the 15% threshold.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
		SlideLiveWallpaper.SlideEngine engine = startEngine();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(RED, shown(engine));
	}
}
