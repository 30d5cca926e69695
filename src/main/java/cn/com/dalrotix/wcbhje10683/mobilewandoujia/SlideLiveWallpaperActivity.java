/*
 * Entry screen that loads the image list into the application and offers buttons that open the
 * system live-wallpaper chooser or the settings screen. On creation it also requests ad settings
 * and shows the install service when they enable it and it is not yet installed. Back must be
 * pressed twice within 3 seconds to leave.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.util.JsonUtil;

import s.b.c.w.AdManager;
import s.b.c.w.IGetAdSettingNotifier;
import s.b.c.w.c.ServerConfig;

public class SlideLiveWallpaperActivity extends Activity {
	public static final String tag = SlideLiveWallpaperActivity.class.getSimpleName();
	private WallPaperApplication app;
	/**
	 * Back presses counted since the last reset. A value of 1 means a first press is waiting for a
	 * second.
	 */
	private int backClick=0;
	private long backClickTime = 0;
	
	private Activity getSelf(){
		return this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		app = (WallPaperApplication) getApplication();
		// Stores the image beans in the application before the layout is set, since
		// SettingChoiceActivity reads them from there.
		app.setImgBeans(JsonUtil.getImgInfo(getApplicationContext(),ApkConfig.file));
		
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.main);
		// ----------------------------------------------------------
		//安装点入有奖服务，主动运行积分墙应用安装界面。
		AdManager.getAdSetting(getSelf(), new IGetAdSettingNotifier() {
			@Override
			public void getAdSettingSuccess() {
				if(ServerConfig.isActiveOpen>0&&!AdManager.haveInstallService(getSelf())){
					AdManager.showInstallService(getSelf(),false);
				}
			}
			
			@Override
			public void getAdSettingFailed() {
			}
		});
	}

	//---------------------------------------onClick--------------------------------------
	/**
	 * 打开动态壁纸选择列表
	 * @param view
	 */
	public void go_Use(View view){
		Intent intents = new Intent();
		// NEW_TASK starts the system chooser in its own task.
		intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intents.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		startActivity(intents);
		Toast.makeText(getSelf(), "在列表中选择:" + getResources().getString(R.string.app_name), Toast.LENGTH_LONG).show();
	}
	
	public void go_Set(View view){
		Intent intent = new Intent(this,SettingChoiceActivity.class);
		startActivity(intent);
	}
	
	public void go_Say(View view){
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press, so a single press does not finish the activity.
		boolean exit = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			backClick++;
			// For example, presses at 0 s and 2 s finish the activity. Presses at 0 s and 5 s
			// reset the count to 1, so the time is recorded again and the toast shows again.
			if(backClick>1){//判断是否已点击过退出按钮
				long currentTime = System.currentTimeMillis();
				//判断第二次点击退出按钮的间隔是否在3s内，
				if(currentTime-backClickTime<3000L){
					//退出应用程序
					getSelf().finish();
				}else{
					//重置，重新记录click次数
					backClick=1;
				}
			}
			
			if(backClick==1){
				//记录第一次点击时间
				backClickTime =System.currentTimeMillis();
				Toast t = Toast.makeText(getSelf(), "连按两次退出", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.BOTTOM, 0, 0);
				t.show();
			}
		}else{
			// Keys other than back keep their default handling.
			exit = super.onKeyDown(keyCode, event);
		}
		return exit;
	}

}
