/*
 * Runs the app's static helpers in UrlUtil, ChapterUtil, JsonUtil and MemoryUtil on the JVM under
 * Robolectric, which supplies the application Context. Each test pins exact inputs to exact
 * outputs, so a change in encoding, path handling, file naming or caching fails here. Native
 * graphics mode makes Bitmap decoding and scaling real, so the pixel sizes checked below are
 * actual results.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import cn.com.dalrotix.wcbhje10683.mobilewandoujia.ApkConfig;
import cn.com.dalrotix.wcbhje10683.mobilewandoujia.bean.ImgBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 15: the utilities as public calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilTest {

	@Test
	public void encodeUrlEncodesRunsAboveByteRangeInPlace() {
		// Only the non-ASCII character becomes UTF-8 percent bytes (中 is E4 B8 AD), and the space
		// becomes %20 rather than '+'; plain letters stay as they are.
		assertEquals("a%E4%B8%AD%20b", UrlUtil.encodeUrl("a中 b", "UTF-8"));
		// A '/' is left in place, so a whole path can be passed in.
		assertEquals("x/%E5%A3%81%E7%BA%B8", UrlUtil.encodeUrl("x/壁纸", "UTF-8"));
	}

	@Test
	public void absoluteUrlResolvesAgainstTheBasePath() {
		String base = "http://host/a/b/c.html";
		// A leading '/' replaces the whole path of the base, while './' and a bare name resolve
		// inside the base's directory /a/b/.
		assertEquals("http://host/x", UrlUtil.getAbsoluteUrl(base, "/x"));
		assertEquals("http://host/a/b/x", UrlUtil.getAbsoluteUrl(base, "./x"));
		// Each '..' climbs one directory from /a/b/, so two of them reach the root.
		assertEquals("http://host/x", UrlUtil.getAbsoluteUrl(base, "../../x"));
		// Spaces around the relative part are trimmed before it is resolved.
		assertEquals("http://host/a/b/x", UrlUtil.getAbsoluteUrl(base, " x "));
		assertEquals("http://other/y", UrlUtil.getAbsoluteUrl(base, "http://other/y"));
		assertTrue(UrlUtil.isAbsoluteUrl("http://other/y"));
		// A base with no path, or a '..' that would go past the root, still resolves to the root.
		assertEquals("http://host/x", UrlUtil.getAbsoluteUrl("http://host", "/x"));
		assertEquals("http://host/x", UrlUtil.getAbsoluteUrl("http://host/", "../x"));
	}

	@Test
	public void fileNamesFromAUrlWithQuery() {
		String url = "http://host/p/a.js?x=1&y=2";
		// The plain name drops the query, while the other form keeps it with '?', '=' and '&' each
		// turned into '_'.
		assertEquals("a.js", UrlUtil.getReallyFileName(url));
		assertEquals("a.js_x_1_y_2", UrlUtil.getFileNameWithParams(url));
	}

	@Test
	public void asciiSumFoldsToOneNumber() {
		// The expected sums are pinned as fixed numbers, and an empty string gives 0 rather than
		// failing.
		assertEquals(7, ChapterUtil.addAsciiToOneNum("7"));
		assertEquals(11, ChapterUtil.addAsciiToOneNum("A"));
		assertEquals(6, ChapterUtil.addAsciiToOneNum("ab"));
		assertEquals(0, ChapterUtil.addAsciiToOneNum(""));
	}

	@Test
	public void imgInfoResolvesRelativeUrlsAgainstTheCacheServer() {
		List<ImgBean> imgBeans = JsonUtil.getImgInfo(RuntimeEnvironment.getApplication(), ApkConfig.file);
		// ApkConfig.file, read through the application context, lists five pictures, and relative
		// entries come back as full URLs on host localhost under /wallpaper/.
		assertEquals(5, imgBeans.size());
		assertEquals("image01.png", imgBeans.get(0).getLocalName());
		assertEquals("http://localhost/wallpaper/image01.png", imgBeans.get(0).getUrl());
		assertEquals("http://localhost/wallpaper/image02.png", imgBeans.get(1).getUrl());
		assertEquals("http://localhost/wallpaper/image05.png", imgBeans.get(4).getUrl());
		// A file that does not exist yields null instead of an exception.
		assertNull(JsonUtil.readJson(RuntimeEnvironment.getApplication(), "missing.dat"));
	}

	@Test
	public void assetDrawableIsScaledWithinTheSizeAndCached() {
		Context context = RuntimeEnvironment.getApplication();
		BitmapDrawable drawable = (BitmapDrawable) ChapterUtil.getDrawableByAssetsFileName(context, 20, 20, "image04.png");
		assertTrue(drawable.getBitmap().getWidth() <= 20 && drawable.getBitmap().getHeight() <= 20);
		// A height of exactly 20 shows that the height fills the limit, while the width stays at
		// or below it.
		assertEquals(20, drawable.getBitmap().getHeight());
		// A second call with the same name and size must return the cached instance rather than a
		// newly decoded one.
		assertSame(drawable, ChapterUtil.getDrawableByAssetsFileName(context, 20, 20, "image04.png"));
		// An asset that does not exist gives null.
		assertNull(ChapterUtil.getDrawableByAssetsFileName(context, 20, 20, "missing.png"));
	}

	@Test
	public void memoryCacheKeepsBitmapsUntilCleared() {
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		MemoryUtil.put("u", bitmap);
		assertSame(bitmap, MemoryUtil.get("u"));
		// clear drops every entry, so the key no longer maps to the bitmap.
		MemoryUtil.clear();
		assertNull(MemoryUtil.get("u"));
	}
}
