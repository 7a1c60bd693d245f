/*
 * Fragment-hosted template-009 message holder that fills the attachment container with a row of
 * images. loadData first calls setConfig so the subclass can fill config, then runs the
 * template-009 binding. In that binding setAttachment builds one RatioImageView per URL, using the
 * fragment's activity as context, and hands each view with its index to setImageView.
 */
package com.syvelio.ui.viewholders.template011;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.syvelio.ui.view.RatioImageView;
import com.syvelio.ui.viewholders.template009.ViewHolder009F;

public abstract class ViewHolder011F<T1 extends Fragment, T2>
        extends ViewHolder009F<T1,T2> {

    /**
     * Passed to setConfig on every bind as the same object, so earlier URLs persist unless the
     * subclass clears them.
     */
    public ViewHolder011Config config = new ViewHolder011Config();

    public ViewHolder011F(@NonNull Fragment pFragment, @NonNull View pItemView) {
        super(pFragment, pItemView);
    }

    @Override
    public void loadData() {
        // Has to run before super.loadData, since the setAttachment call made during updateViews
        // reads config.
        setConfig(config);
        super.loadData();
    }

    @Override
    public void setAttachment(LinearLayout pLinearLayout) {
        // Clearing first keeps a rebound item from stacking rows; a null config or an empty list
        // hides the container instead.
        pLinearLayout.removeAllViews();
        if (config == null || config.imageUrls == null || config.imageUrls.isEmpty()) {
            pLinearLayout.setVisibility(View.GONE);
        } else {
            pLinearLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < config.imageUrls.size(); i++) {
                // Zero size with weight 1 makes all images share the container equally along its
                // orientation.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
                lp.weight = 1;

                if (i == 0) {
                    lp.setMargins(0, 0, 0, 0);
                } else {
                    // Images after the first get a left margin of imageSpacing pixels: two URLs
                    // with the default 10 give two equal images with one 10 px gap.
                    lp.setMargins(config.imageSpacing, 0, 0, 0);
                }

                RatioImageView imageView = new RatioImageView(getFragment().getActivity());
                setImageView(imageView,i);
                pLinearLayout.addView(imageView,lp);
            }
        }
    }

    public abstract void setConfig(ViewHolder011Config pConfig);

    public abstract void setImageView(RatioImageView pImageView, int pPosition);
}
