// Stand-in for the ad SDK's AppConnect (an ad service, not rebuilt here): one instance that
// starts ConfigTask when it is made and InstallTask for each installed package, with the
// fields and helpers the two tasks use.
package b.a.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AppConnect {
	public interface Listener {
		void a();
	}

	/** GET of url + params; the body, or null when the server can't be reached. */
	static class Net {
		String a(String url, String params) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url + params).openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				try (InputStream in = conn.getInputStream()) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
					return out.toString("UTF-8");
				} finally {
					conn.disconnect();
				}
			} catch (Exception e) {
				Log.w("AppConnect", "no answer from " + url, e);
				return null;
			}
		}
	}

	static AppConnect instance;
	static final Net s = new Net();
	static final String aB = "receiver/install?";
	static final String aC = "package";
	static String c = "";
	static String b_3 = "";
	static String j;
	static SharedPreferences t;
	static String M, A, N, aM, aL;

	final Context a;
	String H = "";
	String z = "";
	String T, L;
	String aQ, aP;
	boolean k = true;
	Listener aV;
	/** The configuration in force: T, M, L, A, N, aM, aL. */
	String[] config;

	private AppConnect(Context context) {
		a = context.getApplicationContext();
		c = "app_id=" + a.getPackageName();
		t = a.getSharedPreferences("AppConnect", 0);
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect(context);
			new ConfigTask(instance).execute(new Void[0]);
		}
		return instance;
	}

	public void package_receiver(String pkg, int type) {
		new InstallTask(this, pkg).execute(new Void[0]);
	}

	void a(String t, String m, String l, String a, String n, String am, String al) {
		config = new String[] {t, m, l, a, n, am, al};
	}

	void b(String reply) {
		Map<String, String> values = parse(reply);
		T = values.get("T");
		M = values.get("M");
		L = values.get("L");
		A = values.get("A");
		N = values.get("N");
		aM = values.get("aM");
		aL = values.get("aL");
	}

	boolean applyConfig(String reply) {
		t.edit().putString("AttrConfig", reply).commit();
		b(reply);
		return reply.contains("Success");
	}

	boolean readInstallReply(String reply) {
		boolean success = reply.contains("Success");
		aQ = String.valueOf(success);
		aP = parse(reply).get("message");
		return success;
	}

	/** The reply's key=value lines. */
	private static Map<String, String> parse(String reply) {
		Map<String, String> values = new HashMap<String, String>();
		for (String line : reply.split("\n")) {
			int eq = line.indexOf('=');
			if (eq > 0) values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
		}
		return values;
	}

	static String a(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
