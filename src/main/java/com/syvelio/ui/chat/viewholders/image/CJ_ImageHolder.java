/*
 * Abstract base for image chat-message rows. findViews locates the time, avatar, image and card
 * views and registers this holder for taps and long presses on the card. loadData caps the image
 * width once per holder, then passes each view to the setMessageTime, setAvatar, setImage and
 * setCard hooks, which are not defined here. Card taps become onMessageClicked and long presses
 * become onMessageLongClicked. findViews must run before loadData or the helpers below, since they
 * all use the found views.
 */
package com.syvelio.ui.chat.viewholders.image;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.util.ScreenUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.bubble.view.ImageBubbleView;

public abstract class CJ_ImageHolder<T> extends MageViewHolderForActivity<CJ_ChatKit, T> implements ImageBubbleView, View.OnClickListener, View.OnLongClickListener {

    /**
     * 最大宽度(dp)
     */
    private static final int IMAGE_MAX_WIDTH = 100;

    /**
     * 图片显示控件的最大宽度
     */
    private int imageViewMaxWidth = 0;

    /**
     * 头像
     */
    private CircleImageView avatar;

    /**
     * 消息时间
     */
    private TextView tvTime;

    /**
     * 消息内容显示的图片显示控件
     */
    private ImageView imageView;

    /**
     * 图像背景卡片
     */
    private CardView cardView;

    public CJ_ImageHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        tvTime = (TextView) findViewById(R.id.holder_msg_time);
        avatar = (CircleImageView) findViewById(R.id.holder_avatar);
        imageView = (ImageView) findViewById(R.id.holder_image_content);
        // ImageView honours setMaxWidth only with adjustViewBounds enabled, which also keeps the
        // image's aspect ratio when it is shrunk.
        imageView.setAdjustViewBounds(true);

        cardView = (CardView) findViewById(R.id.holder_image_content_area);

        cardView.setOnClickListener(this);
        cardView.setOnLongClickListener(this);
    }

    @Override
    public void loadData() {

        // 算出显示区域最大宽度
        if (imageViewMaxWidth == 0) {
            // Computed once per holder, on its first bind, from the overridable dp limit
            // converted to pixels.
            float density = getActivity().getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel: 100 dp at density 2.625
            // gives 262.5 + 0.5 = 263.
            imageViewMaxWidth = (int) (getMaxImageViewWidthByDP() * density + 0.5f);
            imageView.setMaxWidth(imageViewMaxWidth);
        }

        // 设置时间
        setMessageTime(tvTime);

        // 加载头像
        setAvatar(avatar);

        // 加载内容
        setImage(imageView);

        // 加载卡片视图
        setCard(cardView);

    }

    @Override
    public void onClick(View v) {
        // Only the card is handled here; the right-side subclass reuses this listener for its
        // failed icon and adds its own branch.
        if (v.getId() == R.id.holder_image_content_area) {
            onMessageClicked();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.holder_image_content_area) {
            onMessageLongClicked();
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            return true;
        }

        return false;
    }

    /**
     * 给某个drawable着色
     */
    public Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // The drawable is wrapped so tinting works on all API levels; callers must use the
        // returned drawable, which may not be the one passed in.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        return drawable;
    }

    /**
     * 清空聊天消息背景，cardView的背景
     */
    public void transCardBackground() {
        // Background colour, shadow and corner radius are all removed; nothing in this class
        // restores them on a later bind.
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        cardView.setCardElevation(0f);
        cardView.setRadius(0f);
    }

    /**
     * 获取图片显示控件的最大宽度(dp)，可复写
     */
    public int getMaxImageViewWidthByDP() {
        // Subclasses may override this, but it is read only on the holder's first loadData, so
        // later changes do not affect an existing holder.
        return IMAGE_MAX_WIDTH;
    }

}
