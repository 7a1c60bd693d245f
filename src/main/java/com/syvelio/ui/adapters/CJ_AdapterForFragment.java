package com.syvelio.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForFragment;
import syvelio.framework.adapter.c.c.ViewHolderBinder;
import syvelio.framework.viewholder.MageBaseViewHolder;
import syvelio.mage.cache.BaseBuilder;

import com.syvelio.ui.adapters.header.AdapterHeader;

import java.util.ArrayList;

/**
 * 给Fragment使用的列表适配器：以 viewType → ViewHolder.class 注册ViewHolder，以 BaseBuilder 作为数据源。
 * 子类实现 getViewType 返回数据位置对应的视图类型。
 * <p>
 * 头部（addHeader）占据列表最前面的位置，以null数据绑定；getViewType 收到的是去掉头部之后的数据位置。
 */
public abstract class CJ_AdapterForFragment extends MageAdapterForFragment {

    // 视图类型与ViewHolder的映射，以及数据源
    private ViewHolderBinder binder = new ViewHolderBinder();

    // 数据源
    private BaseBuilder dataSource;

    // 列表头部
    private ArrayList<AdapterHeader> headers = new ArrayList<>();

    public CJ_AdapterForFragment(@NonNull Fragment host) {
        super(host);
    }

    /**
     * 返回数据位置对应的视图类型
     *
     * @param position 数据在数据源里的位置（不含头部）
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
     * 注册一种视图类型的ViewHolder，ViewHolder需要有 public static int LAYOUT_ID 以及 (Fragment, View) 构造函数
     */
    public void registerViewHolder(int viewType, Class holderClass) {
        binder.mapViewHolder(viewType, holderClass);
    }

    /**
     * 增加一个列表头部，头部的视图类型和ViewHolder一起注册
     */
    public void addHeader(AdapterHeader header) {
        headers.add(header);
        binder.mapViewHolder(header.getViewType(), header.getHolderClass());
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

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headers.get(position).getViewType();
        }
        return getViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binder.createViewHolderForFragment(this, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            // 头部自己去读取需要展示的内容
            ((MageBaseViewHolder) holder).setData(null);
        } else {
            ((MageBaseViewHolder) holder).setData(binder.getData(position - headers.size()));
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + (dataSource == null ? 0 : binder.getDataCount());
    }

}
