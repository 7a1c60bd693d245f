/*
 * Callbacks a template-014 holder implements: one setter per child view to fill, and a handler for
 * a click on the item.
 */
package com.syvelio.ui.viewholders.template014.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface Template014View {

    void setTitle(TextView title);

    void setContent(TextView content);

    void setRight1(TextView right1);

    void setArrow(ImageView arrow);

    void setDivider(View divider);

    void onItemClicked();
}
