package util;

import android.content.Context;

public class DensityUtils {

    /**
     * Rounds to the nearest pixel: 2 dp at density 3 gives 6.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
