/*
 * Abstract holder for system messages. findViews finds the time and content text views, and
 * loadData passes them to the setMessageTime, setContent and setBubble hooks. Subclasses supply
 * those hooks. A tint helper is available for icons shown in the message.
 */
package com.syvelio.ui.chat.viewholders.system;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.bubble.view.TextBubbleView;

public abstract class CJ_SystemHolder<T> extends MageViewHolderForActivity<CJ_ChatKit, T> implements TextBubbleView {

    /**
     * 布局id
     */
    public static final int LAYOUT_ID = R.layout.cjt_chat_holder_system;

    /**
     * 消息时间
     */
    private TextView tvTime;

    /**
     * 消息内容显示文字控件
     */
    private TextView tvContent;

    public CJ_SystemHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        // Views are looked up on itemView directly, unlike the other holders, which go through
        // findViewById.
        tvTime = itemView.findViewById(R.id.holder_system_msg_time);
        tvContent = itemView.findViewById(R.id.holder_system_msg_content);
    }

    @Override
    public void loadData() {

        // 设置时间
        setMessageTime(tvTime);

        // 设置文字内容
        setContent(tvContent);
        // The bubble is applied to the same view after its text is set, so the content view
        // doubles as the bubble.
        setBubble(tvContent);
    }

    /**
     * 对图标着色
     */
    public Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // The drawable is wrapped before tinting; callers must use the returned drawable, not the
        // original.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        return drawable;
    }
}
