/*
 * Setters let a layout 007 holder fill the three texts, icon and button, while click methods
 * receive the view the presenter passes.
 */
package com.syvelio.ui.viewholders.template007.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface Template007Callback
{
    /**
     * 点击卡片
     * @param leftText 条目根视图
     */

    void onItemClickListener(View leftText);

    /**
     * Receives the same button TextView that setButtonText fills.
     */
    void onButtonClicked(TextView button);

    void onIconClicked(ImageView icon);

    void setLeftText(TextView leftText);

    void setCenterText(TextView centerText);

    void setRightText(TextView rightText);

    void setIcon(ImageView headImage);

    void setButtonText(TextView buttonText);


}
