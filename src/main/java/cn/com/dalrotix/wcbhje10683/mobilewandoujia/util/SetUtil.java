/*
 * Supplies two fixed option tables: a list of SetBean entries, each pairing a key string with a
 * Chinese label, and a list of TimeBean intervals. Each call builds fresh lists, so a caller may
 * change its copy without affecting later calls. List positions follow the order of the add calls,
 * so any code that picks entries by index depends on that order.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia.util;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.SetBean;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.TimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述关于设置的类
 *
 */
public class SetUtil {
	
	public static List<SetBean> getSetBeans(){
		
		List<SetBean> mListSetBean = new ArrayList<SetBean>();
		
		// All eleven entries pass an empty string as the third argument.
		SetBean mSetBean0 = new SetBean("isdouble", "双击更换壁纸", "");
		mListSetBean.add(mSetBean0);
		
		SetBean mSetBean1 = new SetBean("sliding", "滑屏更换壁纸", "");
		mListSetBean.add(mSetBean1);
		
		SetBean mSetBean2 = new SetBean("active", "动态更换壁纸", "");
		mListSetBean.add(mSetBean2);
		
		SetBean mSetBean3 = new SetBean("sleeptime", "动态更换壁纸时间间隔", "");
		mListSetBean.add(mSetBean3);
		
		SetBean mSetBean4 = new SetBean("weight", "重力感应", "");
		mListSetBean.add(mSetBean4);
		
		SetBean mSetBean5 = new SetBean("nochange", "使用固定壁纸", "");
		mListSetBean.add(mSetBean5);
		
		SetBean mSetBean6 = new SetBean("choice_nochange", "选择一个固定壁纸", "");
		mListSetBean.add(mSetBean6);
		
		SetBean mSetBean7 = new SetBean("random", "随机得到新壁纸", "");
		mListSetBean.add(mSetBean7);
		
		SetBean mSetBean8 = new SetBean("powermin", "低电量自动停止", "");
		mListSetBean.add(mSetBean8);
		
		SetBean mSetBean9= new SetBean("wallpaper_times", "壁纸时间段", "");
		mListSetBean.add(mSetBean9);
		
		SetBean mSetBean10 = new SetBean("ismore", "更多免费壁纸", "");
		mListSetBean.add(mSetBean10);
		
		return mListSetBean;
	}

	/**
	 * 描述时间设置的集合服务类
	 * @return
	 */
	public static List<TimeBean> getTimeBeans(){
		
		// The list holds twelve intervals in ascending order, from 5 seconds to 24 hours.
		List<TimeBean> mTimeBeanLists = new ArrayList<TimeBean>();
		
		// Each value is the label's duration in milliseconds, for example 5*60*1000 = 300000 for
		// "5分钟".
		TimeBean mTimeBean0 = new TimeBean(5*1000, "5秒");
		mTimeBeanLists.add(mTimeBean0);
		
		TimeBean mTimeBean1 = new TimeBean(10*1000, "10秒");
		mTimeBeanLists.add(mTimeBean1);
		
		TimeBean mTimeBean2 = new TimeBean(30*1000, "30秒");
		mTimeBeanLists.add(mTimeBean2);
		
		TimeBean mTimeBean3 = new TimeBean(60*1000, "1分钟");
		mTimeBeanLists.add(mTimeBean3);
		
		TimeBean mTimeBean4 = new TimeBean(5*60*1000, "5分钟");
		mTimeBeanLists.add(mTimeBean4);
		
		TimeBean mTimeBean5 = new TimeBean(10*60*1000, "10分钟");
		mTimeBeanLists.add(mTimeBean5);
		
		TimeBean mTimeBean6= new TimeBean(30*60*1000, "30分钟");
		mTimeBeanLists.add(mTimeBean6);
		
		TimeBean mTimeBean7 = new TimeBean(60*60*1000, "1小时");
		mTimeBeanLists.add(mTimeBean7);
		
		TimeBean mTimeBean8 = new TimeBean(2*60*60*1000, "2小时");
		mTimeBeanLists.add(mTimeBean8);
		
		TimeBean mTimeBean9 = new TimeBean(5*60*60*1000, "5小时");
		mTimeBeanLists.add(mTimeBean9);
		
		TimeBean mTimeBean10 = new TimeBean(10*60*60*1000, "10小时");
		mTimeBeanLists.add(mTimeBean10);
		
		// The largest value, 24*60*60*1000 = 86400000, still fits well within int range.
		TimeBean mTimeBean11 = new TimeBean(24*60*60*1000, "24小时");
		mTimeBeanLists.add(mTimeBean11);
		
		return mTimeBeanLists;
	}
}
