package syvelio.framework.adapter.c.c;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import syvelio.framework.adapter.MageAdapterForActivity;
import syvelio.framework.adapter.MageAdapterForFragment;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.exceptions.MageRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * ViewHolder 绑定器，提供了 mapViewHolder 方法，允许把 viewType 和 ViewHolderClass 进行映射绑定。
 */
public class ViewHolderBinder {

    // 映射的数据缓存
    private BaseBuilder dataCache;

    // 所有映射的ViewHolder
    // MapViewType, Pair<LayoutID, ViewHolder.class>
    private HashMap<Integer, Pair<Integer, Class>> viewHolderMappings = new HashMap<>();


    /**
     * Must be called before getDataCount or getData, which read dataCache without a null check.
     */
    public void bindDataCache(BaseBuilder dataCache) {

        this.dataCache = dataCache;

    }

    public int getDataCount() {

        return dataCache.getSize();

    }

    public Object getData(int position) {

        return dataCache.get(position);

    }

    /**
     * 通过反射方法，将 ViewType 、 ViewHolder的Class类 以及 ViewHolder对应的布局文件id 作为静态参数注册到Mapping中。
     * ViewType 一般用于 Adapter 中的 getItemViewType 方法，区分布局类型；
     * ViewHolderClass 用于 Adapter 的 onCreateViewHolder 方法，创建出 ViewHolder 对象；
     * LAYOUT_ID 这个则是用于再 onCreateViewHolder 的时候，给 ViewHolder 构建 View。必须是 public static 的 int 字段。
     *
     * @param viewType         视图类型
     * @param viewHolderClass  视图填充器的Class
     */
    public void mapViewHolder(int viewType, Class viewHolderClass) {

        int layout_id = 0;

        try {

            // LAYOUT_ID must be a public static int. For a static field, getInt ignores the object
            // passed to it.
            layout_id = viewHolderClass.getField("LAYOUT_ID").getInt(viewHolderClass);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // If the field is missing or not accessible, the trace is printed and layout id 0 is
        // stored. Mapping the same viewType again replaces the earlier entry.
        viewHolderMappings.put(viewType, new Pair<>(layout_id, viewHolderClass));

    }

    /**
     * 用于查验该ViewHolderBinder是否有足够信息完成Adapter中的ViewHolder生产任务
     */
    public void checkConfiguration() {

        // Call this after bindDataCache and mapViewHolder, and before any holders are created.
        if (dataCache == null)
            throw new MageRuntimeException("请用 bindDataCache() 来设置数据源!");

        if (viewHolderMappings == null)
            throw new MageRuntimeException("请用 mappingViewHolder() 来设置相关ViewHolder!");

    }

    /**
     * 创建一个ItemView的ViewHolder
     *
     * @param host       持有者
     * @param parent     父Views
     * @param item_layout      映射的视图类型
     * @return itemView的ViewHolder
     */
    public MageViewHolderForActivity createViewHolderForActivity(MageAdapterForActivity host, ViewGroup parent, int item_layout) {

        // The view type must already be mapped. An unmapped type gives a null pair, and reading
        // its first value throws NullPointerException.
        Pair<Integer, Class> view_holder_mapping = viewHolderMappings.get(item_layout);

        // 通过mappingID获取对应的布局文件的id
        int layout_id = view_holder_mapping.first;

        // 创建新的视图
        View item_view = host.inflateView(parent, layout_id);

        // The holder class needs a public constructor taking (Activity, View). Any reflection
        // failure prints the trace and returns null.
        try {

            // 通过反射构造ViewHolder
            return (MageViewHolderForActivity) view_holder_mapping.second.getConstructor(Activity.class, View.class).newInstance(host.getActivity(), item_view);

        } catch (NoSuchMethodException e) {

            e.printStackTrace();

        } catch (IllegalAccessException e) {

            e.printStackTrace();

        } catch (InstantiationException e) {

            e.printStackTrace();

        } catch (InvocationTargetException e) {

            e.printStackTrace();

        }

        return null;

    }

    /**
     * 创建一个ItemView的ViewHolder
     *
     * @param host       持有者
     * @param parent     父Views
     * @param item_layout      映射的视图类型
     * @return itemView的ViewHolder
     */
    public MageViewHolderForFragment createViewHolderForFragment(MageAdapterForFragment host, ViewGroup parent, int item_layout) {

        Pair<Integer, Class> view_holder_mapping = viewHolderMappings.get(item_layout);

        // 通过mappingID获取对应的布局文件的id
        int layout_id = view_holder_mapping.first;

        // 创建新的视图
        View item_view = host.inflateView(parent, layout_id);

        // The holder class needs a public constructor taking (Fragment, View). Any reflection
        // failure prints the trace and returns null.
        try {

            // 通过反射构造ViewHolder
            return (MageViewHolderForFragment) view_holder_mapping.second.getConstructor(Fragment.class, View.class).newInstance(host.getFragment(), item_view);

        } catch (NoSuchMethodException e) {

            e.printStackTrace();

        } catch (IllegalAccessException e) {

            e.printStackTrace();

        } catch (InstantiationException e) {

            e.printStackTrace();

        } catch (InvocationTargetException e) {

            e.printStackTrace();

        }

        return null;

    }

}
