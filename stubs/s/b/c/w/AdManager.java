// Stand-in for the ad SDK's AdManager (an ad service, not rebuilt here): starts the SDK's
// AppConnect and answers at once; the install-reward service is looked up by its package.
package s.b.c.w;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import b.a.d.AppConnect;

public class AdManager {
	public static final String INSTALL_SERVICE_PACKAGE = "s.b.c.w.installservice";

	public static void getAdSetting(Activity activity, IGetAdSettingNotifier notifier) {
		AppConnect.getInstance(activity);
		notifier.getAdSettingSuccess();
	}

	public static boolean haveInstallService(Activity activity) {
		try {
			activity.getPackageManager().getPackageInfo(INSTALL_SERVICE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void showInstallService(Activity activity, boolean flag) {
		Toast.makeText(activity, "请安装点入有奖服务", Toast.LENGTH_LONG).show();
	}
}
