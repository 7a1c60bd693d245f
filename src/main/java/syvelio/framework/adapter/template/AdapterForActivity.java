package syvelio.framework.adapter.template;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapterForActivity;
import syvelio.framework.adapter.c.c.ViewHolderBinder;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.cache.BaseBuilder;

/**
 * 给Activity使用的模板Adapter：数据来自数据源，视图类型由模板决定，ViewHolder按视图类型注册
 */
public class AdapterForActivity extends MageAdapterForActivity<Object> {

    // ViewHolder绑定器
    private final ViewHolderBinder binder = new ViewHolderBinder();
    // Adapter模板
    private AdapterTemplate template;

    public AdapterForActivity(@NonNull AppCompatActivity host) {
        super(host);
    }

    /**
     * 设置Adapter模板
     */
    public void setTemplate(AdapterTemplate template) {
        this.template = template;
    }

    /**
     * 设置数据源
     */
    public void setDataSource(BaseBuilder dataSource) {
        binder.bindDataCache(dataSource);
    }

    /**
     * 注册一种视图类型对应的ViewHolder，ViewHolder类需要有public static int LAYOUT_ID字段
     */
    public void registerViewHolder(int viewType, Class viewHolderClass) {
        binder.mapViewHolder(viewType, viewHolderClass);
    }

    /**
     * 检查配置并刷新列表，在数据源和ViewHolder都设置好后调用
     */
    public void build() {
        binder.checkConfiguration();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return template == null ? 0 : template.getViewType(position);
    }

    @Override
    public int getItemCount() {
        return binder.getDataCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binder.createViewHolderForActivity(this, parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MageViewHolderForActivity) holder).setData(binder.getData(position));
    }

}
