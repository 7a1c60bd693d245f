/*
 * Abstract base for a chat row that shows a text message. findViews looks up the time, content and
 * avatar views and makes the content view the click and long-click target. loadData then hands
 * those views to the subclass setters, so findViews must run first: loadData and
 * setSpanableContent read the fields it fills. Taps and long presses on the content view are
 * forwarded to onMessageClicked and onMessageLongClicked. The left and right subclasses extend
 * both steps with their own views.
 */
package com.syvelio.ui.chat.viewholders.text;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.bubble.view.AvatarBubbleView;
import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;

/**
 * 纯文本的holder基类
 */

public abstract class CJ_TextHolder<T> extends MageViewHolderForActivity<CJ_ChatKit, T>
        implements AvatarBubbleView, View.OnClickListener, View.OnLongClickListener {

    private TextView tvTime;// 时间

    private TextView tvContent; // 内容

    private CircleImageView avatar; // 头像

    public CJ_TextHolder(@NonNull Activity activity, @NonNull View bindView) {
        super(activity, bindView);
    }

    @Override
    public void findViews() {
        tvTime = (TextView) findViewById(R.id.holder_msg_time);
        tvContent = (TextView) findViewById(R.id.holder_msg_content);
        avatar = (CircleImageView) findViewById(R.id.holder_avatar);
        // Both listeners go only on the content view, so the id checks in onClick and onLongClick
        // match only this view unless a subclass registers more.
        tvContent.setOnClickListener(this);
        tvContent.setOnLongClickListener(this);
    }

    @Override
    public void loadData() {
        setMessageTime(tvTime);
        setAvatar(avatar);
        setContent(tvContent);
        setBubble(tvContent);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == com.syvelio.ui.R.id.holder_msg_content){
            // 如果有实现onMessageClicked，则点击bubble的时候，回调这个方法
            onMessageClicked();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(view.getId() == com.syvelio.ui.R.id.holder_msg_content){
            // 如果有实现onMessageLongClicked，则长按bubble的时候，回调这个方法
            onMessageLongClicked();
            // Returning true consumes the long press, so Android does not also deliver a click to
            // onClick for the same touch.
            return true;
        }
        return false;
    }

    /**
     * 将文本信息放到TextView里面，带表情
     */
    public void setSpanableContent(String text) {
        Context context = getActivity();
        // The current expression group's description is passed to ExpressionBuilder as its regex
        // argument, and the built span replaces the whole text of the content view.
        String regex = ExpressionManager.getInstance().getCurrentGroup().getDescription();
        SpannableString spannableString = ExpressionBuilder.buildExpressionText(context, text, regex);
        tvContent.setText(spannableString);
    }

    /**
     * 给图片上上色
     *
     * @param drawable 图片
     * @param color    要上的颜色
     */
    public Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // ColorStateList.valueOf builds a single-colour list, so the same tint applies in every
        // view state; callers must use the returned wrapped drawable in place of the argument.
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color));
        return wrappedDrawable;
    }
}
