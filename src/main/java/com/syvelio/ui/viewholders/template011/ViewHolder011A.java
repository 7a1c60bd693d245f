/*
 * Activity-hosted template-009 message holder that shows a row of images in the attachment
 * container. loadData first lets the subclass fill config, then runs the template-009 binding.
 * During that binding, setAttachment builds one RatioImageView per URL and hands each one to
 * setImageView with its index.
 */
package com.syvelio.ui.viewholders.template011;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.syvelio.ui.view.RatioImageView;
import com.syvelio.ui.viewholders.template009.ViewHolder009A;

public abstract class ViewHolder011A<T1 extends Activity, T2> extends ViewHolder009A<T1,T2> {

    /**
     * The same instance is passed to setConfig on every bind, so URLs from an earlier bind remain
     * unless the subclass clears or replaces them.
     */
    public ViewHolder011Config config = new ViewHolder011Config();

    public ViewHolder011A(@NonNull Activity pActivity, @NonNull View pItemView) {
        super(pActivity, pItemView);
    }

    @Override
    public void loadData() {
        // Must precede super.loadData, because updateViews calls setAttachment, which reads
        // config.
        setConfig(config);
        super.loadData();
    }

    @Override
    public void setAttachment(LinearLayout pLinearLayout) {
        // Old images are removed first so a rebound item never stacks rows; a null config or no
        // URLs hides the container.
        pLinearLayout.removeAllViews();
        if (config == null || config.imageUrls == null || config.imageUrls.isEmpty()) {
            pLinearLayout.setVisibility(View.GONE);
        } else {
            pLinearLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < config.imageUrls.size(); i++) {
                // Zero size with weight 1 gives every image an equal share along the container's
                // orientation.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
                lp.weight = 1;

                if (i == 0) {
                    lp.setMargins(0, 0, 0, 0);
                } else {
                    // Each image after the first gets a left margin of imageSpacing pixels: three
                    // URLs with the default 10 give three equal images with two 10 px gaps.
                    lp.setMargins(config.imageSpacing, 0, 0, 0);
                }

                RatioImageView imageView = new RatioImageView(getActivity());
                setImageView(imageView,i);
                pLinearLayout.addView(imageView,lp);
            }
        }
    }

    public abstract void setConfig(ViewHolder011Config pConfig);

    public abstract void setImageView(RatioImageView pImageView, int pPosition);
}
