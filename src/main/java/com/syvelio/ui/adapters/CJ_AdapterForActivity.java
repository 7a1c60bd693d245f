package com.syvelio.ui.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForActivity;
import syvelio.framework.adapter.c.c.ViewHolderBinder;
import syvelio.framework.viewholder.MageBaseViewHolder;
import syvelio.mage.cache.BaseBuilder;

/**
 * 给Activity使用的列表适配器：以 viewType → ViewHolder.class 注册ViewHolder，以 BaseBuilder 作为数据源。
 * 子类实现 getViewType 返回数据位置对应的视图类型。
 * <p>
 * 用法：new 一个匿名子类，setDataSource()，registerViewHolder()，最后 build()。
 */
public abstract class CJ_AdapterForActivity extends MageAdapterForActivity {

    // 视图类型与ViewHolder的映射，以及数据源
    private ViewHolderBinder binder = new ViewHolderBinder();

    // 数据源
    private BaseBuilder dataSource;

    public CJ_AdapterForActivity(@NonNull Activity host) {
        super(host);
    }

    /**
     * 返回数据位置对应的视图类型
     *
     * @param position 数据在数据源里的位置
     */
    public abstract int getViewType(int position);

    /**
     * 设置数据源
     */
    public void setDataSource(BaseBuilder dataSource) {
        this.dataSource = dataSource;
        binder.bindDataCache(dataSource);
    }

    /**
     * 注册一种视图类型的ViewHolder，ViewHolder需要有 public static int LAYOUT_ID 以及 (Activity, View) 构造函数
     */
    public void registerViewHolder(int viewType, Class holderClass) {
        binder.mapViewHolder(viewType, holderClass);
    }

    /**
     * 检查配置，注册完成后调用
     */
    public void build() {
        binder.checkConfiguration();
    }

    public BaseBuilder getDataSource() {
        return dataSource;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binder.createViewHolderForActivity(this, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MageBaseViewHolder) holder).setData(binder.getData(position));
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : binder.getDataCount();
    }

}
