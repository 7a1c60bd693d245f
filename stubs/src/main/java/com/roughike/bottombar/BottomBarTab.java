/*
 * Stand-in for BottomBar's BottomBarTab (com.roughike:bottom-bar, not served by any registry here):
 * icon over title, with a badge TextView at the icon's top right. Written from the app's calls.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends FrameLayout {

    private final LinearLayout column;
    private final TextView badge;
    private final GradientDrawable badgeBackground = new GradientDrawable();
    private boolean badgeShown;
    private boolean hidesWhenActive = true;
    private boolean active;

    BottomBarTab(Context context, MenuItem item) {
        super(context);
        setId(item.getItemId());
        float dp = getResources().getDisplayMetrics().density;
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        column.addView(icon);
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextSize(12);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(title);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(Math.round(16 * dp));
        badge.setPadding(Math.round(4 * dp), 0, Math.round(4 * dp), 0);
        badgeBackground.setCornerRadius(8 * dp);
        badgeBackground.setColor(Color.RED);
        badge.setBackground(badgeBackground);
        LayoutParams place = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        place.leftMargin = Math.round(12 * dp);
        place.topMargin = Math.round(4 * dp);
        addView(badge, place);
        setActive(false);
    }

    void setActive(boolean active) {
        this.active = active;
        setSelected(active);
        column.setAlpha(active ? 1f : 0.6f);
        updateBadge();
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
    }

    /** Whether the badge is hidden while this tab is selected. */
    public void setBadgeHidesWhenActive(boolean hidesWhenActive) {
        this.hidesWhenActive = hidesWhenActive;
        updateBadge();
    }

    /** Shows the count; 0 or less hides the badge. */
    public void setBadgeCount(int count) {
        badgeShown = count > 0;
        if (badgeShown) badge.setText(String.valueOf(count));
        updateBadge();
    }

    /** The badge, shown, for the caller to fill in. */
    public TextView getBottomBarBadge() {
        badgeShown = true;
        updateBadge();
        return badge;
    }

    private void updateBadge() {
        badge.setVisibility(badgeShown && !(hidesWhenActive && active) ? VISIBLE : GONE);
    }
}
