/*
 * Stand-in for BadgeView's DisplayUtil (q.rorbin:badgeview, not served by any registry here).
 */
package q.rorbin.badgeview;

import android.content.Context;

public class DisplayUtil {

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
