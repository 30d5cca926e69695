// Stand-in for the helper library's Mylog (android.framework.*, served by no registry): logs through android.util.Log.
package android.framework.util;

import android.util.Log;

public class Mylog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
