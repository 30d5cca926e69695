// Stand-in for one score-wall offer (an ad service, not rebuilt here): it holds no points,
// as there is no ad network here; only a test gives it some.
package s.b.c.w.w;

import android.content.Context;

public class IOffer {
	final int adId;
	public int points;

	IOffer(int adId) {
		this.adId = adId;
	}

	public void spendPoints(Context context, int score, IONotifier notifier) {
		if (points < score) {
			notifier.spendAdPointsFailed(adId, "not enough points");
			return;
		}
		points -= score;
		notifier.spendAdPointsSuccess(adId, score, String.valueOf(adId));
	}
}
