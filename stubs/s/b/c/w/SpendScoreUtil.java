// Stand-in for the score wall's VIP check (a billing service, not rebuilt here): it answers
// unpaid and shows the prompt; only a test's own call of setPaid makes it answer paid.
package s.b.c.w;

import android.app.Activity;
import android.widget.Toast;

public class SpendScoreUtil {
	public static final String CURRENCY_NAME = "积分";
	private static int totalScore;
	private static boolean paid;

	public static boolean hasSpendOffer(Activity activity, int[] adIdCodes, String sureStr, int needScore,
			String prompt, String scoreFileName) {
		if (paid) return true;
		String text = prompt.replace("CURRENCY_NAME", CURRENCY_NAME)
				.replace("totalScore", String.valueOf(totalScore))
				.replace("needScore", String.valueOf(needScore));
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
		return false;
	}

	public static void refreshTotalScore(int total) {
		totalScore = total;
	}

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}
}
