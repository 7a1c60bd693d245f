/*
 * Host contract for the banner presenter: it supplies the Context and receives click positions and
 * the full-progress event.
 */
package com.cyvaza.belriza.jya_framework.presenters.banner;

import android.content.Context;
import android.view.View;

public interface BannerCallback
{
    Context getContext();

    void onProgressFull();

    void onBannerClick(View v, int position);
}
