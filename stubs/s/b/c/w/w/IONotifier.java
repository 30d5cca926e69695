// Stand-in for the score wall's callback (an ad service, not rebuilt here).
package s.b.c.w.w;

public interface IONotifier {
	void spendAdPointsSuccess(int adId, int spendScore, String adCode);

	void spendAdPointsFailed(int adId, String error);

	void getAdPointsSuccess(int adId, int totalScore);

	void getAdPointsFailed(int adId, String error);
}
