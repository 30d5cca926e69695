// Stand-in for the ad SDK's setting callback (an ad service, not rebuilt here).
package s.b.c.w;

public interface IGetAdSettingNotifier {
	void getAdSettingSuccess();

	void getAdSettingFailed();
}
