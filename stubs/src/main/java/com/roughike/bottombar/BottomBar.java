/*
 * Stand-in for BottomBar's BottomBar (com.roughike:bottom-bar, not served by any registry here): a
 * row of tabs built from a menu resource (<menu><item android:id android:icon android:title/>),
 * named by the layout attribute bb_tabXmlResource or given to setItems. Written from the app's calls.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.XmlRes;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int current = -1;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // the attribute is looked up by name, as the app's resources declare it
        int attr = getResources().getIdentifier("bb_tabXmlResource", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            int items = a.getResourceId(0, 0);
            a.recycle();
            if (items != 0) setItems(items);
        }
    }

    /** Replaces the tabs by the items of the menu resource; the first one is selected. */
    public void setItems(@XmlRes int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < menu.size(); i++) {
            final int position = i;
            BottomBarTab tab = new BottomBarTab(getContext(), menu.getItem(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabAtPosition(position);
                }
            });
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = tabs.isEmpty() ? -1 : 0;
        if (current == 0) tabs.get(0).setActive(true);
    }

    /** The listener hears later selections; the tab selected now is not reported. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects the tab and reports it, unless it is selected already. */
    public void selectTabAtPosition(int position) {
        if (position == current) return;
        BottomBarTab tab = tabs.get(position);
        if (current >= 0) tabs.get(current).setActive(false);
        current = position;
        tab.setActive(true);
        if (listener != null) listener.onTabSelected(tab.getId());
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    public int getTabCount() {
        return tabs.size();
    }
}
