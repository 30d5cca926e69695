// Stand-in for the ad SDK's install-retry flag (an ad service, not rebuilt here).
package b.a.d;

class ac {
	static boolean d = true;
}
