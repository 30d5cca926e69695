// Stand-in for the helper library's drawable cache (android.framework.*, served by no registry): an in-memory map by key.
package android.framework.util;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class AndroidDrawableCacheUtil {
	private static final Map<String, Drawable> cache = new HashMap<String, Drawable>();

	public static synchronized Drawable getDrawable(String key) {
		return cache.get(key);
	}

	public static synchronized void putDrawable(String key, Drawable drawable) {
		cache.put(key, drawable);
	}
}
