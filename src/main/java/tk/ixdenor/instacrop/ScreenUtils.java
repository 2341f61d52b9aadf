/*
 * Static screen helpers: a cached screen width and a dp-to-pixel conversion.
 */
package tk.ixdenor.instacrop;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Gets screen info and converts dp to px, etc.
 */
public class ScreenUtils {
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	/**
	 * The width is measured once and cached in a static field, so later calls return it for any
	 * context. The first measurement needs an Activity, and a null context always gives -1.
	 */
	public static int getScreenWidth(Context context) {
		if (context==null) return -1;
		if (screenWidth == 0)
			initScreenSize(context);
		return screenWidth;
		
	}

	public static int dpToPx(Context context, float dp){
		if (context==null) return 0;
	    float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 gives
	    // 15.5, which truncates to 15, and 3 dp gives 5.
	    return (int) (dp * scale + 0.5f);
	}

	private static void initScreenSize(Context context) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
	}

}
