/*
 * Callbacks through which the template 019 presenter hands each widget it found in the item view
 * to the holder, plus one for a click on the item.
 */
package com.syvelio.ui.viewholders.template019.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each setter gets the widget looked up by id, or null if the layout lacks that id; onItemClicked
 * fires only for clicks on the item container.
 */
public interface Template019View {

    // 设置第一个标签为文字标签
    void setFirstText(TextView holder_firstTextView);

    // 设置第二个标签为文字标签
    void setSecondText(TextView holder_secondTextView);

    // 设置第三个标签为文字标签
    void setThirdText(TextView holder_thirdTextView);

    // 设置第四个标签为文字标签
    void setFourthText(TextView holder_fourthTextView);

    // 获取Bottom容器
    void setBottomLayout(RelativeLayout holder_relativeLayout);

    // 获取Bottom中的标签
    void setLabelText(TextView holder_labelTextView);

    // 设置Bottom中的需要填充的右边的文字View
    void setStepText(TextView topic_comment_step);

    // 设置Bottom中间的View
    void setBottomText(TextView holder_textView);

    // 设置Bottom中填充右边的View
    void setPraiseText(TextView topic_comment_praise);

    // 设置右边箭头的View
    void setRightImage(ImageView holder_image);

    // 设置头像的View
    void setAvatar(ImageView holder_image);

    // 点击条目
    void onItemClicked();
}
