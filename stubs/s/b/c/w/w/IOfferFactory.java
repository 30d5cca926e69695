// Stand-in for the score wall's offer factory (an ad service, not rebuilt here).
package s.b.c.w.w;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class IOfferFactory {
	private static final Map<String, IOffer> offers = new LinkedHashMap<String, IOffer>();

	public static void initOffer(Activity activity, int[] codes) {
		for (int adId : codes) {
			offers.put(String.valueOf(adId), new IOffer(adId));
		}
	}

	public static IOffer get(Context context, String adId) {
		return offers.get(adId);
	}

	public static void getPoints(Activity activity, int[] codes, IONotifier notifier) {
		if (notifier == null) return;
		for (int adId : codes) {
			IOffer offer = offers.get(String.valueOf(adId));
			if (offer != null) notifier.getAdPointsSuccess(adId, offer.points);
		}
	}

	public static void closeAll(Context context) {
		offers.clear();
	}
}
