/*
 * Builds scaled drawables from asset files or resource ids, and keeps each one in
 * AndroidDrawableCacheUtil under a string key so that later calls with the same key skip decoding.
 * Both loaders decode a bitmap, pass it to getIconDrawable for scaling, recycle the decoded source
 * and then cache the result. A separate helper folds a string's characters into a small number.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia.util;

import android.content.Context;
import android.framework.util.AndroidDrawableCacheUtil;
import android.framework.util.AndroidImageUtil;
import android.framework.util.FileCloseUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class ChapterUtil {
	
	/**
	 * 获得一个drawable
	 * @param context
	 * @param bgW
	 * @param bgH
	 * @param fileName
	 * @return
	 */
	public static Drawable getDrawableByAssetsFileName(Context context, int bgW, int bgH, String fileName){
		Drawable drawable = null;
		// A null name returns null without touching the cache.
		if(fileName == null) return drawable;

		// The asset file name is itself the cache key, while resource entries use a "resId"
		// prefix, so the two kinds of key stay apart.
		drawable = AndroidDrawableCacheUtil.getDrawable(fileName);
		if(drawable == null){
			InputStream is = null;
			try {
				is = context.getAssets().open(fileName);
				if(is != null){
					Bitmap backGrand = BitmapFactory.decodeStream(is);
					drawable = getIconDrawable(backGrand, bgW, bgH);
					backGrand.recycle();
					AndroidDrawableCacheUtil.putDrawable(fileName, drawable);
				}
			} catch (IOException e) {
				// When the asset cannot be opened, the method returns null and caches nothing.
				e.printStackTrace();
			}finally{
				FileCloseUtil.closeInputStream(is);
			}
		}

		return drawable;
	}

	/**
	 * 根据资源id获得一个drawable
	 * @param context
	 * @param resourceId
	 * @param bgW
	 * @param bgH
	 * @return
	 */
	public static Drawable getDrawableByResId(Context context, int resourceId, int bgW, int bgH){
		Drawable drawable = null;
		// For example, resource 12 is cached as "resId12".
		String cacheKey = "resId" + resourceId;
		drawable = AndroidDrawableCacheUtil.getDrawable(cacheKey);
		if(drawable == null){
			Bitmap backGrand = BitmapFactory.decodeResource(context.getResources(), resourceId);
			drawable = getIconDrawable(backGrand, bgW, bgH);
			backGrand.recycle();
			AndroidDrawableCacheUtil.putDrawable(cacheKey, drawable);
		}

		return drawable;
	}

	/**
	 * 描述获得drawable的方法
	 * @param backGrand
	 * @param bgW
	 * @param bgH
	 * @return
	 */
	public static Drawable getIconDrawable(Bitmap backGrand, int bgW, int bgH){
		Bitmap bitmap = AndroidImageUtil.scaleToLimitScreen(backGrand, bgW, bgH);
		return new BitmapDrawable(bitmap);
	}

	/**
	 * 把字符串中的每个字母相加，求一个单数来
	 * @return
	 */
	public static int addAsciiToOneNum(String sByte){

		// An empty string gives 0, and a null string fails here on length().
		if(sByte.length() == 0) return 0;

		int sum = 0;//存放相加后的各系数总和
		if(sByte.length() == 1){//如果正好是一个，那么我们直接取得这个的各系数总和
			char cTemp = sByte.charAt(0);
			if('0'<= cTemp && cTemp <='9'){//如果是数字，就直接取其值
				sum = cTemp - '0';
			}else{
				// A lone non-digit is replaced by its character code and summed again, for example
				// 'a' becomes "97", then 9+7=16, then 1+6=7.
				sum = addAsciiToOneNum(String.valueOf((int)cTemp));
			}
		}else{//如果不是一个
			for(int j=0; j<sByte.length(); j++){
				char cTemp = sByte.charAt(j);
				if('0'<= cTemp && cTemp <='9'){//如果是数字，就直接加到总和上
					sum += cTemp - '0';
					continue;
				}
				sum += (int)cTemp;
			}

			// Sums of 14 or more are summed again by their decimal digits. For example, "ab" gives
			// 97+98=195, then 1+9+5=15, then 1+5=6. Every path therefore returns a value from 0 to
			// 13.
			if(sum >= 14){//如果系数和大于等于14,那么还得递归一下。
				sum = addAsciiToOneNum(String.valueOf(sum));
			}
		}

		return sum;
	}
}
