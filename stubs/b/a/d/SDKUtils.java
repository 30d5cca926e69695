// Stand-in for the ad SDK's network check (an ad service, not rebuilt here).
package b.a.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class SDKUtils {
	private final Context context;

	SDKUtils(Context context) {
		this.context = context;
	}

	boolean isConnect() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
