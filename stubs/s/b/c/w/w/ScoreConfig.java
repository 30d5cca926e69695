// Stand-in for the score wall's local score (an ad service, not rebuilt here): kept in SharedPreferences.
package s.b.c.w.w;

import android.content.Context;

public class ScoreConfig {
	private static final String FILE = "ScoreConfig";
	public static int localTotalScore;

	public static void init(Context context) {
		localTotalScore = context.getSharedPreferences(FILE, 0).getInt("localTotalScore", 0);
	}

	public static void save(Context context) {
		context.getSharedPreferences(FILE, 0).edit().putInt("localTotalScore", localTotalScore).commit();
	}
}
