/*
 * Pairs a number with its display label, where SetUtil stores each interval in milliseconds beside
 * a text such as "5秒" for 5000.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean;

/**
 * 描述计数器的时间，一个是int，一个是String
 *
 */
public class TimeBean {

	private int timeNum;
	private String timeStr;
	
	public int getTimeNum() {
		return timeNum;
	}
	public void setTimeNum(int timeNum) {
		this.timeNum = timeNum;
	}
	public String getTimeStr() {
		return timeStr;
	}
	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}
	public TimeBean(int timeNum, String timeStr) {
		super();
		this.timeNum = timeNum;
		this.timeStr = timeStr;
	}
	
}
