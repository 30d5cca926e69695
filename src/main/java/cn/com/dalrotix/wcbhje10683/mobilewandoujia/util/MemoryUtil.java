/*
 * Process-wide bitmap cache keyed by URL, holding each bitmap through a soft reference so that the
 * garbage collector may reclaim it under memory pressure. get returns null both for unknown keys
 * and for entries whose bitmap was reclaimed, and put replaces any earlier entry for the same key.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存：以软引用保存位图，内存不足时可被回收
 */
public class MemoryUtil {

	private static Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	
	public static Bitmap get(String url) {  
        Bitmap bitmap = null;  
        if (!cache.containsKey(url))  
            return null;  
        SoftReference<Bitmap> ref = cache.get(url);  
        bitmap = ref.get();  
        return bitmap;  
    }  
  
    public static void put(String url, Bitmap bitmap) {  
        cache.put(url, new SoftReference<Bitmap>(bitmap));  
    }  
  
    public static void clear() {  
        cache.clear();  
    }  
}
