/*
 * Callbacks a template-012 holder implements. The presenter passes each found child view to one
 * setter for the holder to fill, and reports a click on the item root through onItemClickListener.
 */
package com.syvelio.ui.viewholders.template012.contract;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvelio.ui.view.RatioImageView;

public interface Template012View {

    void setContent(TextView textView);

    void setLeftBottom(TextView tvLeftBottom);

    void setRightBottom(TextView tvRightBottom);

    void setItemView(View itemView);

    void setImageView(RatioImageView imageView);

    void onItemClickListener(View rootView);

    void setDivTop(View divTop);

    void setTitleLayout(FrameLayout layoutTitle);

    void setTitleDivider(View divider);

    void setTitle(TextView tvTitle);
}
