// Stand-in for the ad SDK's server settings (an ad service, not rebuilt here).
package s.b.c.w.c;

import android.content.Context;

public class ServerConfig {
	/** 0: the ad server has not turned the install-reward service on. */
	public static int isActiveOpen = 0;
	public static int[] adIdCodes = {1};
	/** The picture server's host: this machine. */
	public static String cacheServer = "localhost";

	public static int[] getAdIdCodes(Context context) {
		return adIdCodes;
	}

	public static String getCacheServer(Context context) {
		return cacheServer;
	}
}
