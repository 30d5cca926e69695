/*
 * Holds the name of a data file, app.dat, as a shared constant.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia;

public class ApkConfig {
	
	public static final String file = "app.dat";
}
