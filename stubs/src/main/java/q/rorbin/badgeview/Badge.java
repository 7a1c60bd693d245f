/*
 * Stand-in for BadgeView's Badge (q.rorbin:badgeview, not served by any registry here): the
 * members the app calls on a QBadgeView.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View target);

    /** A number above 0 is shown, below 0 shows a dot, 0 hides the badge. */
    Badge setBadgeNumber(int number);

    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Moves the badge inwards from the edges its gravity names. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    void hide(boolean animate);
}
