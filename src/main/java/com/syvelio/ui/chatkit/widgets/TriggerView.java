/*
 * An AppCompat image view that carries an integer action, where -1 means it has none.
 * ChatKitInputBar uses this value to decide which triggers get its click listener and to find a
 * trigger with getTriggerByAction.
 */
package com.syvelio.ui.chatkit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class TriggerView
        extends AppCompatImageView {

    // 触发动作
    private int triggerAction = -1;

    // ---------------------------------------------------
    //
    // 初始化
    //
    // ---------------------------------------------------

    public TriggerView(Context context) {
        super(context);
    }

    public TriggerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TriggerView(Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ---------------------------------------------------
    //
    // get/set
    //
    // ---------------------------------------------------

    public boolean hasTriggerAction() {
        return triggerAction != -1;
    }

    public int getTriggerAction() {
        return triggerAction;
    }

    /**
     * Setting -1 returns the view to the no-action state, and hasTriggerAction then reports false.
     */
    public void setTriggerAction(int triggerAction) {
        this.triggerAction = triggerAction;
    }

}
