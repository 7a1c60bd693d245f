/*
 * Lays out a row of images in an attachment strip for a list item hosted in an Activity, on top of
 * the template 009 holder. loadData first lets the subclass fill the shared config through
 * setConfig, then runs the inherited loading. setAttachment reads config.imageUrls and
 * config.imageSpacing to decide how many image views to add and how far apart they sit, and hands
 * each new view with its index to setImageView. loadImage fetches images with Glide, tied to the
 * host Activity.
 */
package com.syvelio.ui.viewholders.template018;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.syvelio.ui.view.RatioMasaccioImageView;
import com.syvelio.ui.viewholders.template009.ViewHolder009A;
import com.syvelio.ui.viewholders.template011.ViewHolder011Config;

/**
 * 自定义模板018的ViewHolder，应用于activity上
 */

abstract public class ViewHolder018A<T1 extends Activity, T2> extends ViewHolder009A<T1, T2> {

    // --------------------------------------------------------------------
    // 构造器
    // --------------------------------------------------------------------

    public ViewHolder018A(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    // --------------------------------------------------------------------
    // 数据与配置
    // --------------------------------------------------------------------

    // 配置
    public ViewHolder011Config config = new ViewHolder011Config();

    @Override
    public void loadData() {
        // The config is filled before super.loadData(), so the inherited load step runs with this
        // item's values.
        setConfig(config);
        super.loadData();
    }

    /**
     * Subclasses write imageUrls and imageSpacing into the given object; setAttachment only reads
     * it, so one image view is built per entry the subclass leaves in imageUrls.
     */
    abstract public void setConfig(ViewHolder011Config config);

    // --------------------------------------------------------------------
    // 初始化选项
    // --------------------------------------------------------------------

    abstract public void setImageView(RatioMasaccioImageView imageView, int index);

    @Override
    public void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl) {
        Glide.with(getActivity())
                .load(imageUrl)
                .into(imageView);
    }

    @Override
    public void setAttachment(LinearLayout attachmentLayout) {

        // Clearing first keeps a recycled holder from stacking new images onto the ones from its
        // previous bind.
        attachmentLayout.removeAllViews();

        // config is public and can be reassigned to null, so a null config, a null list and an
        // empty list all hide the strip.
        if (config == null
                || config.imageUrls == null
                || config.imageUrls.isEmpty()) {

            // 如果没有图片，则直接隐藏这块区域
            attachmentLayout.setVisibility(View.GONE);
            return;
        }

        attachmentLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < config.imageUrls.size(); i++) {


            // 初始化LayoutParams对象
            LinearLayout.LayoutParams layoutParam =
                    new LinearLayout.LayoutParams(0, 0);
            // Width and height start at 0 and every child gets weight 1, so the images share the
            // layout's space equally.
            layoutParam.weight = 1;

            // Only the first image has no left margin, so spacing falls between images, never
            // before them: with three URLs and imageSpacing 8 the left margins are 0, 8, 8, for 16
            // of gap in total.
            if (i == 0) {

                // 如果是第一张图，需要单独处理
                layoutParam.setMargins(0, 0, 0, 0);

            } else {

                // 不是第一张图，则指定间距
                layoutParam.setMargins(config.imageSpacing, 0, 0, 0);

            }


            // 初始化ImageView
            RatioMasaccioImageView imageView = new RatioMasaccioImageView(getActivity());
            imageView.setCenterFace(true);
            imageView.setTranslationY(0.25f);
            // No URL is loaded here; the view and its position in imageUrls go to the subclass.
            setImageView(imageView, i);

            //往容器中添加ImageView
            attachmentLayout.addView(imageView, layoutParam);

        }

    }


}
