/*
 * Records where a view sits — its parent, slot index and layout params — and can later put a view
 * into that slot. Views are kept under string keys, the remembered one under origin. restoreView
 * looks a key up, and reinstate swaps that view into the recorded slot. remember must run on an
 * attached view before any swap has an effect.
 */
package com.cyvaza.belriza.jya_framework.views;

import android.view.View;
import android.view.ViewGroup;

import syvelio.mage.util.StringUtils;

import java.util.LinkedHashMap;

/**
 * 类的介绍：View的替换者
 */
public class ViewReplacer {

    private ViewGroup parent;

    private int index;

    private ViewGroup.LayoutParams layoutParams;

    private LinkedHashMap<String, View> views;

    /**
     * 记住视图所在的parent、index、params
     */
    public ViewReplacer remember(android.view.View v) {

        // A detached view leaves all earlier state unchanged, so a previously recorded slot is
        // kept.
        if (v.getParent() == null) {
            return this;
        }

        layoutParams = v.getLayoutParams();

        if (v.getParent() != null) {
            parent = (ViewGroup) v.getParent();
        } else {
            parent = (ViewGroup) v.getRootView().findViewById(android.R.id.content);
        }

        if (parent != null) {
            // The slot index is the view's own position among its parent's children.
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) == v) {
                    index = i;
                }
            }
        }

        if (views == null) {
            views = new LinkedHashMap<>();
        }

        // Stored under origin, so restoreView with that key puts the first view back.
        views.put("origin", v);

        return this;
    }

    public void reinstate(android.view.View v) {

        if (v == null) {
            return;
        }

        // Nothing happens until remember has recorded a parent and params, and a slot that already
        // holds v is left alone.
        if (parent != null && index > -1 && layoutParams != null) {
            if (parent.getChildAt(index) != v) {
                // v is first detached from any current parent, since a ViewGroup refuses a child
                // that still has one; then the view in the slot is removed and v takes its place
                // with the remembered params.
                if (v.getParent() != null) {
                    ((ViewGroup) (v.getParent())).removeView(v);
                }
                parent.removeViewAt(index);
                parent.addView(v, index, layoutParams);
            }
        }
    }

    /**
     * 把view放进缓存
     */
    public ViewReplacer putView(String key, View view) {

        // Empty keys and null views are ignored, and an existing key is overwritten.
        if (StringUtils.isEmpty(key)) {
            return this;
        }

        if (view == null) {
            return this;
        }

        if (views == null) {
            views = new LinkedHashMap<>();
        }

        views.put(key, view);

        return this;
    }

    /**
     * 恢复view
     */
    public void restoreView(String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        if (views == null) {
            return;
        }
        if (views.get(key) == null) {
            return;
        }

        reinstate(views.get(key));

    }

}
