/*
 * Callbacks a template-013 holder implements: one setter per child view to fill, plus separate
 * handlers for a click on the item and on its icon.
 */
package com.syvelio.ui.viewholders.template013.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface Template013View {

    void setTitle(TextView title);

    void setContent(TextView content);

    void setRight1(TextView right1);

    void setArrow(ImageView arrow);

    void setDivider(View divider);

    void setIcon(ImageView icon);

    void onItemClicked();

    void onIconClicked();
}
