/*
 * Holds one holder's widgets and routes them back to it. initViews looks up each widget by id in
 * the item view, caches it in a field and registers this presenter as click listener on the item
 * container. bindData then hands each cached widget to the matching Template019View setter, and
 * onClick forwards item-container clicks to onItemClicked. initViews has to be called before
 * bindData, or the setters receive nulls.
 */
package com.syvelio.ui.viewholders.template019.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template019.view.Template019View;

/**
 * Template_019 的MVP中的P
 */

public class Template019Presenter implements View.OnClickListener {

    // -----------------------------------------
    // 跟普通的MVP一样，相当于个P持有一个V
    // -----------------------------------------

    private Template019View view;

    public Template019Presenter(Template019View view) {
        // The view is the holder that created this presenter; every callback goes to it.
        this.view = view;
    }

    // -----------------------------------------
    // P可以持有的V的对象
    // -----------------------------------------

    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private TextView fourthText;
    private RelativeLayout bottomLayout;
    private ImageView avatarImage;
    private ImageView arrowImage;
    private TextView labelText;
    private TextView stepText;
    private TextView praiseText;
    private TextView bottomText;

    /**
     * Kept only so the click listener can be registered on it; it is never passed to a setter.
     */
    private View itemContainer;

    // -----------------------------------------
    // 数据、事件处理
    // -----------------------------------------

    // 给view填充数据
    public void bindData() {
        // Each of the eleven cached widgets is passed once per bind, in this fixed order; the
        // arrow image goes to setRightImage and the avatar to setAvatar.
        view.setFirstText(firstText);
        view.setSecondText(secondText);
        view.setThirdText(thirdText);
        view.setFourthText(fourthText);
        view.setBottomLayout(bottomLayout);
        view.setLabelText(labelText);
        view.setPraiseText(praiseText);
        view.setStepText(stepText);
        view.setBottomText(bottomText);
        view.setRightImage(arrowImage);
        view.setAvatar(avatarImage);
    }

    @Override
    public void onClick(View v) {
        // Matching by id means only the item container triggers onItemClicked, even if this
        // listener is later set on other views.
        if (v.getId() == R.id.item_container) {
            view.onItemClicked();
        }
    }

    // 找到ViewHolder中的控件
    public void initViews(View itemView) {
        // 初始化ViewHolder中的 第一个文字标签
        this.firstText = (TextView) itemView.findViewById(R.id.holder_text1);
        // 初始化ViewHolder中的 第二个文字标签
        this.secondText = (TextView) itemView.findViewById(R.id.holder_text2);
        // 初始化ViewHolder中的 第三个文字标签
        this.thirdText = (TextView) itemView.findViewById(R.id.holder_text3);
        // 初始化ViewHolder中的 第四个文字标签
        this.fourthText = (TextView) itemView.findViewById(R.id.holder_text4);

        // 初始化ViewHolder中的 箭头图片
        this.arrowImage = (ImageView) itemView.findViewById(R.id.holder_arrow);
        // 初始化ViewHolder中的 标签
        this.labelText = (TextView) itemView.findViewById(R.id.holder_label);
        // 初始化ViewHolder中的 赞的文字
        this.praiseText = (TextView) itemView.findViewById(R.id.topic_comment_praise);
        // 初始化ViewHolder中的 踩的文字
        this.stepText = (TextView) itemView.findViewById(R.id.topic_comment_step);
        // 初始化ViewHolder中的 底部内容文字
        this.bottomText = (TextView) itemView.findViewById(R.id.holder_bottom_content);
        // 初始化 头像
        this.avatarImage = (ImageView) itemView.findViewById(R.id.holder_avatar);
        // 初始化 底部容器
        this.bottomLayout = (RelativeLayout) itemView.findViewById(R.id.holder_bottom);


        // 初始化整个条目的容器
        this.itemContainer = itemView.findViewById(R.id.item_container);
        // Clicks on the container reach onClick only through this registration; a layout without
        // item_container makes this line throw NullPointerException.
        itemContainer.setOnClickListener(this);
    }
}
