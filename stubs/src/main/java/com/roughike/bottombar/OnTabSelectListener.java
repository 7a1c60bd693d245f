/*
 * Stand-in for BottomBar's OnTabSelectListener (com.roughike:bottom-bar, not served by any
 * registry here).
 */
package com.roughike.bottombar;

import androidx.annotation.IdRes;

public interface OnTabSelectListener {

    /** Called with the menu item id of the tab the user or the code picked. */
    void onTabSelected(@IdRes int tabId);
}
