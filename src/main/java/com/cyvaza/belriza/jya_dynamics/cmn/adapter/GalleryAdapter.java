/*
 * Shows a list of image beans in a pager, one full-size ImageView per page, with each image
 * fetched by a subclass through loadImage from the bean's originalUrl. Every page gets this
 * adapter as its click listener, so a concrete subclass must also supply onClick.
 */
package com.cyvaza.belriza.jya_dynamics.cmn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicImageBean;

import java.util.ArrayList;

public abstract class GalleryAdapter extends PagerAdapter implements View.OnClickListener {

    //上下文
    private Context context;

    //图片集合
    private ArrayList<DynamicImageBean> images;

    public GalleryAdapter(Context context, ArrayList<DynamicImageBean> images) {
        this.context = context;
        this.images = images;
    }

    /*销毁ITEM*/
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, so the cast holds and this
        // undoes that method's addView.
        container.removeView((View) object);
    }

    /*获取总数量*/
    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked to read from it.
        return images != null ? images.size() : 0;
    }

    /*实例化Item会加载ImageView*/
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // 创建图片视图
        ImageView imageView = new ImageView(context);

        // 设置图片
        loadImage(imageView, images.get(position).originalUrl);

        // 设置点击事件
        imageView.setOnClickListener(this);

        // 添加图片控件
        container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));

        // The view itself is the page key, which is why isViewFromObject can compare by identity.
        return imageView;

    }

    /*负责第三方图片加载*/
    public abstract void loadImage(ImageView imageView, String path);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
}
