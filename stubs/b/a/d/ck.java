// Stand-in for the ad SDK's string helper (an ad service, not rebuilt here).
package b.a.d;

class ck {
	static boolean b(String s) {
		return s == null || s.length() == 0;
	}
}
