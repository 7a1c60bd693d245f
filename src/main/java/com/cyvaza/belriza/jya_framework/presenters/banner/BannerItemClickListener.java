/*
 * Extra click observer that is told after the banner callback, with the same view and position.
 */
package com.cyvaza.belriza.jya_framework.presenters.banner;

import android.view.View;

public interface BannerItemClickListener
{
    /**
     * @param position banner中每个item都有对应的位置
     */
    void onItemClick(View v, int position);
}
