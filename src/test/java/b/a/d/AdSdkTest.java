/*
 * Robolectric tests for the AppConnect ad component, run against an in-process HTTP server that
 * records every request path. The server answers /config? with a fixed key-value configuration and
 * anything else with a success message. setUp clears the AppConnect singleton, runs AsyncTasks
 * inline and points ai.server at the local server, so each test starts from a fresh instance. The
 * tests cover the configuration request and its cached copy, the fallback to the cache when no
 * server answers, and the report sent after a package-installed broadcast.
 */
package b.a.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.SlideLiveWallpaperActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 and 14: the ad SDK's configuration and install record, against a local ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
	/**
	 * Line-based reply; the values after the result line are expected in config in this same
	 * order.
	 */
	private static final String CONFIG = "result=Success\nT=t1\nM=m1\nL=l1\nA=a1\nN=n1\naM=am1\naL=al1";
	private final List<String> requests = new CopyOnWriteArrayList<String>();
	private HttpServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Resetting the singleton makes getInstance build a new instance, which fetches the
		// configuration again.
		AppConnect.instance = null;
		// Runs AsyncTask work on the calling thread, so requests have finished by the time the
		// looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 0 lets the system pick a free port, which is read back for ai.server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String uri = exchange.getRequestURI().toString();
			requests.add(uri);
			byte[] body = (uri.startsWith("/config?") ? CONFIG : "result=Success\nmessage=安装奖励已发放").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		ai.server = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void startAsksForTheConfigurationAndKeepsIt() {
		Robolectric.buildActivity(SlideLiveWallpaperActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("/config?app_id=" + context.getPackageName(), requests.get(0));
		assertEquals(CONFIG, context.getSharedPreferences("AppConnect", 0).getString("AttrConfig", null));
		assertArrayEquals(new String[] {"t1", "m1", "l1", "a1", "n1", "am1", "al1"}, AppConnect.getInstance(context).config);
	}

	@Test
	public void withoutServerTheCachedConfigurationIsUsed() throws Exception {
		// Binds and then closes a socket to obtain a port nothing listens on, so the configuration
		// request fails to connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			ai.server = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		// The cached copy differs only in its first value, so the assertion shows the value came
		// from the cache.
		context.getSharedPreferences("AppConnect", 0).edit().putString("AttrConfig", CONFIG.replace("t1", "cached")).commit();
		AppConnect connect = AppConnect.getInstance(context);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cached", connect.config[0]);
	}

	@Test
	public void installedPackageSendsItsRecordAndShowsTheMessage() throws Exception {
		AppConnect.getInstance(context);
		// The system's part: the manifest's receiver for the broadcast gets it (Robolectric's own
		// delivery leaves out the filter's data scheme).
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.Game"));
		// Looks up the manifest-declared receiver for the package-added broadcast and invokes it
		// directly.
		ResolveInfo receiver = context.getPackageManager().queryBroadcastReceivers(added, 0).get(0);
		((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(context, added);
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder x = new StringBuilder();
		// Expected x parameter: the lowercase hex MD5 of a fixed string that ends with the
		// lowercased package name.
		for (byte b : MessageDigest.getInstance("MD5").digest("developer@mail.examplecom.example.game".getBytes())) {
			x.append(String.format("%02x", b));
		}
		// Index 1, because the configuration request made by getInstance is recorded first.
		assertEquals("/receiver/install?app_id=" + context.getPackageName() + "&package=com.example.Game&x=" + x, requests.get(1));
		assertEquals("安装奖励已发放", ShadowToast.getTextOfLatestToast());
	}
}
