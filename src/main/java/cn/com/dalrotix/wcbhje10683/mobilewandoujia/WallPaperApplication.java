/*
 * Keeps the picture list in memory for the app's process, so the screens and the wallpaper engine
 * share one list; it stays null until some component sets it.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

import android.app.Application;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.ImgBean;

import java.util.List;

/**
 * 应用程序类，保存各界面共用的壁纸列表
 */
public class WallPaperApplication extends Application {

	private List<ImgBean> imgBeans;

	public List<ImgBean> getImgBeans() {
		return imgBeans;
	}

	public void setImgBeans(List<ImgBean> imgBeans) {
		this.imgBeans = imgBeans;
	}
}
