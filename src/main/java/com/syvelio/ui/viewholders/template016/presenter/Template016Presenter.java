/*
 * Mediates between the template 016 item layout and its Template016View. findViews caches eight
 * widgets: the avatar, three texts, icon, right text, right image and container. It also registers
 * this presenter as the click listener on the container, first text and avatar. bindData hands the
 * cached widgets to the view's bind callbacks, and onClick picks a click callback by the tapped
 * view's id. bindData passes whatever the fields hold, so they stay null until findViews has run.
 */
package com.syvelio.ui.viewholders.template016.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import syvelio.framework.view.image.RoundedImageView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template016.view.Template016View;

public class Template016Presenter implements View.OnClickListener
{
    /**
     * 视图控制类
     */
    private Template016View view;

    /**
     * item容器，用于设置点击事件监听器
     */
    private View itemContainer;

    /**
     * 第一个TextView
     */
    private TextView firstText;

    /**
     * 第二个TextView
     */
    private TextView secondText;

    /**
     * 第三个TextView
     */
    private TextView thirdText;

    /**
     * 用户头像
     */
    private RoundedImageView avatarImage;

    /**
     * 小图标
     */
    private ImageView iconImage;

    /**
     * 右侧的TextView
     */
    private TextView rightText;

    /**
     * 右侧的图标
     */
    private ImageView rightImage;

    public Template016Presenter(Template016View view)
    {
        this.view = view;
    }


    /**
     * 绑定数据的方法
     */
    public void bindData()
    {
        this.view.bindAvatar(avatarImage);
        this.view.bindFirstText(firstText);
        this.view.bindSecondText(secondText);
        this.view.bindThirdText(thirdText);
        // Right text and right image go to one callback, so a single implementation can set both
        // right-side widgets together.
        this.view.bindRightText(rightText, rightImage);
        this.view.bindIcon(iconImage);
    }

    //===================================================================================================
    //==== 以下是点击事件
    //===================================================================================================

    @Override
    public void onClick(View v)
    {
        // Three ids map to three callbacks. For example, tapping the first text gives id
        // holder_first_tv, which fails the container and avatar tests and calls
        // onFirstTextClicked; any other id is ignored.
        if(v.getId() == R.id.item_container)
        {
            this.view.onItemClicked();
        }
        else if(v.getId() == R.id.holder_avatar)
        {
            this.view.onAvatarClicked();
        }
        else if(v.getId() == R.id.holder_first_tv)
        {
            this.view.onFirstTextClicked();
        }
    }

    //===================================================================================================
    //==== 以下是获取所有View的方法
    //===================================================================================================

    /**
     * 获取所有View
     *
     * @param itemView ItemView对象
     */
    public void findViews(View itemView)
    {
        // The cast needs the holder_avatar view to be a RoundedImageView, or a ClassCastException
        // is thrown here.
        avatarImage = (RoundedImageView) itemView.findViewById(R.id.holder_avatar);
        firstText = (TextView) itemView.findViewById(R.id.holder_first_tv);
        secondText = (TextView) itemView.findViewById(R.id.holder_sencond_tv);
        thirdText = (TextView) itemView.findViewById(R.id.holder_third_tv);
        rightText = (TextView) itemView.findViewById(R.id.holder_right_text);
        iconImage = (ImageView) itemView.findViewById(R.id.holder_icon);
        rightImage = (ImageView) itemView.findViewById(R.id.holder_right_image);
        itemContainer = itemView.findViewById(R.id.item_container);

        /**
         * 设置点击事件监听器
         */
        itemContainer.setOnClickListener(this);
        // These extra listeners route taps on the first text and the avatar to their own callbacks
        // rather than to onItemClicked.
        firstText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
    }
}
