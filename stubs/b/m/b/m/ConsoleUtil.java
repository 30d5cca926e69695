// Stand-in for the score server's client (not here): it only logs the upload.
package b.m.b.m;

import android.content.Context;
import android.framework.util.Mylog;

public class ConsoleUtil {
	public static void addScoreToMaliServer(Context context, int score, int adId, String adCode) {
		Mylog.d("ConsoleUtil", "upload score=" + score + " adId=" + adId + " adCode=" + adCode);
	}
}
