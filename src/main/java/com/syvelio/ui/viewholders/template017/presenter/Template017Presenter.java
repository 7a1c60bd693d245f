/*
 * Connects the template 017 item layout to its Template017View. findViews caches the container,
 * avatar, three centre texts and right text, and registers this presenter as the click listener on
 * the container, avatar and right text. bindData gives each cached widget to its bind callback,
 * and onClick chooses a callback by the tapped id. Until findViews runs the widget fields are
 * null, and bindData passes them as they are.
 */
package com.syvelio.ui.viewholders.template017.presenter;

import android.view.View;
import android.widget.TextView;

import syvelio.framework.view.image.RoundedImageView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template017.view.Template017View;

public class Template017Presenter implements View.OnClickListener
{
    /**
     * 视图控制类
     */
    private Template017View view;

    /**
     * item容器，用于设置点击事件监听器
     */
    private View itemContainer;

    /**
     * 中间的第一个TextView
     */
    private TextView firstText;

    /**
     * 中间的第二个TextView
     */
    private TextView secondText;

    /**
     * 中间的第三个TextView
     */
    private TextView thirdText;

    /**
     * 右侧的TextView
     */
    private TextView rightText;

    /**
     * 用户头像
     */
    private RoundedImageView avatarImage;

    public Template017Presenter(Template017View view)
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
        this.view.bindRightText(rightText);
    }

    //===================================================================================================
    //==== 以下是点击事件
    //===================================================================================================

    @Override
    public void onClick(View v)
    {
        // For example, a tap on the right text arrives with id holder_right_text, misses the first
        // two tests and calls onRightTextClicked; ids other than the three registered ones do
        // nothing.
        if(v.getId() == R.id.item_container)
        {
            this.view.onItemClicked();
        }
        else if(v.getId() == R.id.holder_avatar)
        {
            this.view.onAvatarClicked();
        }
        else if(v.getId() == R.id.holder_right_text)
        {
            this.view.onRightTextClicked();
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
        // Each lookup returns null if the id is missing from the inflated layout, and the
        // setOnClickListener calls below would then throw.
        itemContainer = itemView.findViewById(R.id.item_container);
        avatarImage = (RoundedImageView) itemView.findViewById(R.id.holder_avatar);
        firstText = (TextView) itemView.findViewById(R.id.holder_center_first);
        secondText = (TextView) itemView.findViewById(R.id.holder_center_second);
        thirdText = (TextView) itemView.findViewById(R.id.holder_center_third);
        rightText = (TextView) itemView.findViewById(R.id.holder_right_text);

        /**
         * 设置点击事件监听器
         */
        itemContainer.setOnClickListener(this);
        // The avatar and the right text get their own listener so their taps reach their specific
        // callbacks.
        avatarImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }
}
