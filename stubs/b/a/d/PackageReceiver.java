// Stand-in for the ad SDK's install receiver (an ad service, not rebuilt here): hands each
// installed package to AppConnect.package_receiver.
package b.a.d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AppConnect.getInstance(context).package_receiver(intent.getData().getSchemeSpecificPart(), 0);
	}
}
