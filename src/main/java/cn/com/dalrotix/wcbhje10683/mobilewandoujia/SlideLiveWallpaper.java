/*
 * Live wallpaper service whose engine draws one picture from the application's shared picture list
 * and switches to another on a timer, a double tap or a home-screen page change, each gated by a
 * boolean preference read at the moment of the event. The engine loads the list once in onCreate
 * if the application holds none, and keeps its position in current. Every switch goes through
 * change, which updates the index and redraws through draw. Visibility changes re-register the
 * accelerometer and re-arm the timer, so timed changes and tilt redraws happen only while the
 * wallpaper is visible.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.ImgBean;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.util.ChapterUtil;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.util.JsonUtil;

import java.util.List;

/**
 * 动态壁纸服务：按设置界面保存的偏好参数显示和更换壁纸
 */
public class SlideLiveWallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		// Each call builds a new engine with its own index, page and tilt; only the picture list
		// is shared, through the application.
		return new SlideEngine();
	}

	class SlideEngine extends Engine implements SensorEventListener {
		private final Handler handler = new Handler();
		private SharedPreferences sharePreferences;
		private GestureDetector gestureDetector;
		private SensorManager sensorManager;
		private int current;		//当前壁纸的位置
		private int page;			//当前桌面页
		private float tilt;			//左右倾斜的重力分量
		private boolean visible;

		//定时更换壁纸
		private final Runnable timedChange = new Runnable() {
			@Override
			public void run() {
				// A low battery under powermin skips the change, but the runnable still
				// reschedules itself, so changes resume once the level rises.
				if (sharePreferences.getBoolean("active", false) && !lowPower()) {
					change();
				}
				schedule();
			}
		};

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			sharePreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			WallPaperApplication app = (WallPaperApplication) getApplication();
			// Loads from the asset file only when the application holds no list yet, so later
			// engines reuse the same list.
			if (app.getImgBeans() == null || app.getImgBeans().isEmpty()) {
				app.setImgBeans(JsonUtil.getImgInfo(getApplicationContext(), ApkConfig.file));
			}
			// With random on, the engine starts from the index the settings screen stored under
			// randomnumber; otherwise current stays 0 and the first picture is shown.
			if (sharePreferences.getBoolean("random", false)) {
				current = sharePreferences.getInt("randomnumber", 0);
			}
			gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					if (sharePreferences.getBoolean("isdouble", false)) {
						change();
					}
					// Returns true whether or not isdouble is set, so the tap is consumed either
					// way.
					return true;
				}
			});
			// Without this, onTouchEvent is never called and double taps never reach the detector.
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(timedChange);
			sensorManager.unregisterListener(this);
			super.onDestroy();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// Unregistering first keeps at most one registration, since visibility can turn true
			// several times in a row.
			sensorManager.unregisterListener(this);
			if (visible) {
				if (sharePreferences.getBoolean("weight", false)) {
					sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
				}
				draw();
			}
			// Called for both states: schedule cancels any pending change and re-posts it only
			// while visible, so a hidden wallpaper never switches.
			schedule();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			draw();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// Page index from the launcher offset: with xOffsetStep 0.25, an xOffset of 0.5 rounds
			// to page 2. A step of 0 means a single page and counts as page 0.
			int newPage = xOffsetStep > 0 ? Math.round(xOffset / xOffsetStep) : 0;
			if (newPage != page && sharePreferences.getBoolean("sliding", false)) {
				change();
			}
			// The page is recorded even while sliding is off, so turning sliding on later does not
			// treat an earlier swipe as a new one.
			page = newPage;
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			gestureDetector.onTouchEvent(event);
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (sharePreferences.getBoolean("weight", false) && !lowPower()) {
				// Keeps the accelerometer's x component for draw to turn into a horizontal shift;
				// every event under weight triggers a full redraw.
				tilt = event.values[0];
				draw();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		private void schedule() {
			// Cancelling first keeps exactly one pending change, so repeated visibility changes
			// don't stack timers.
			handler.removeCallbacks(timedChange);
			if (visible && sharePreferences.getBoolean("active", false)) {
				// The interval is re-read on each scheduling, so a newly chosen value applies from
				// the next post; 5000 ms is used when none is stored.
				handler.postDelayed(timedChange, sharePreferences.getInt("sleeptimenumber", 5000));
			}
		}

		/** 电量低于15%时为真，只在开启低电量自动停止时检查 */
		private boolean lowPower() {
			if (!sharePreferences.getBoolean("powermin", false)) return false;
			// Registering a null receiver returns the last sticky battery broadcast without
			// listening for new ones.
			Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			if (battery == null) return false;
			int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Compares level/scale with 15% in integers: level 10 of scale 100 gives 1000 < 1500,
			// so low. A level of -1 means unknown and counts as not low.
			return level >= 0 && level * 100 < 15 * scale;
		}

		/** 换到下一张，随机开启时换到随机一张；使用固定壁纸时不换 */
		private void change() {
			if (sharePreferences.getBoolean("nochange", false)) return;
			int size = ((WallPaperApplication) getApplication()).getImgBeans().size();
			// Random picks any index in [0, size), which may equal the current one; sequential
			// wraps, so with 5 pictures index 4 goes to 0.
			if (sharePreferences.getBoolean("random", false)) {
				current = (int) (Math.random() * size);
			} else {
				current = (current + 1) % size;
			}
			draw();
		}

		private ImgBean picture() {
			List<ImgBean> imgBeans = ((WallPaperApplication) getApplication()).getImgBeans();
			if (imgBeans == null || imgBeans.isEmpty()) return null;
			// Under nochange the picture is chosen by its stored file name rather than by current;
			// a missing or unknown name falls back to the first picture.
			if (sharePreferences.getBoolean("nochange", false)) {
				String name = sharePreferences.getString("picturenumber", null);
				for (ImgBean imgBean : imgBeans) {
					if (imgBean.getLocalName().equals(name)) return imgBean;
				}
				return imgBeans.get(0);
			}
			return imgBeans.get(current);
		}

		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas returns null while the surface is not ready, and then nothing is drawn.
			Canvas canvas = holder.lockCanvas();
			if (canvas == null) return;
			try {
				draw(canvas);
			} finally {
				// Posting in finally releases the surface even if drawing throws.
				holder.unlockCanvasAndPost(canvas);
			}
		}

		/**
		 * Package-private, so the picture can be drawn onto any canvas, not only the wallpaper
		 * surface.
		 */
		void draw(Canvas canvas) {
			ImgBean imgBean = picture();
			if (imgBean == null) return;
			int w = canvas.getWidth(), h = canvas.getHeight();
			Drawable drawable = ChapterUtil.getDrawableByAssetsFileName(getApplicationContext(), w, h, imgBean.getLocalName());
			if (drawable == null) return;
			//重力感应：随倾斜左右移动
			int dx = sharePreferences.getBoolean("weight", false) ? (int) (-tilt / SensorManager.GRAVITY_EARTH * w / 4) : 0;
			// The black fill covers the strip the shift leaves uncovered.
			canvas.drawColor(Color.BLACK);
			// The drawable's previous bounds are put back after drawing, so the shift doesn't stay
			// on it.
			Rect bounds = drawable.copyBounds();
			drawable.setBounds(dx, 0, dx + w, h);
			drawable.draw(canvas);
			drawable.setBounds(bounds);
		}
	}
}
