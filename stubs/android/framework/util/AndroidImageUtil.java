// Stand-in for the helper library's image scaling (android.framework.*, served by no registry).
package android.framework.util;

import android.graphics.Bitmap;

public class AndroidImageUtil {
	/** A new bitmap that fits within w x h and keeps the source's ratio; the source is left to the caller. */
	public static Bitmap scaleToLimitScreen(Bitmap src, int w, int h) {
		float scale = Math.min((float) w / src.getWidth(), (float) h / src.getHeight());
		int newW = Math.max(1, Math.round(src.getWidth() * scale));
		int newH = Math.max(1, Math.round(src.getHeight() * scale));
		Bitmap scaled = Bitmap.createScaledBitmap(src, newW, newH, true);
		return scaled == src ? src.copy(src.getConfig(), false) : scaled;
	}
}
