// Stand-in for the ad SDK's server settings (an ad service, not rebuilt here).
package b.a.d;

import android.util.Log;

public class ai {
	/** The ad server's base URL: this machine. */
	public static String server = "http://localhost:8080/";

	static String c() {
		return server;
	}

	static String p() {
		return "config?";
	}

	static void a() {
		Log.w("AppConnect", "the ad server did not answer Success: " + AppConnect.j);
	}
}
