package syvelio.framework.loadmore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给RecyclerView的Adapter加上加载更多功能的构建器
 */
public class LoadMoreWrapper {

    // 加载更多的Adapter
    private final LoadMoreAdapter loadMoreAdapter;

    private LoadMoreWrapper(@NonNull RecyclerView.Adapter adapter) {
        this.loadMoreAdapter = new LoadMoreAdapter(adapter);
    }

    /**
     * 包装一个Adapter
     */
    public static LoadMoreWrapper with(@NonNull RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter);
    }

    /**
     * 设置是否允许加载更多，默认允许
     */
    public LoadMoreWrapper setLoadMoreEnabled(boolean enable) {
        loadMoreAdapter.setLoadMoreEnabled(enable);
        return this;
    }

    /**
     * 设置不再允许加载更多时是否显示"没有更多"
     */
    public LoadMoreWrapper setShowNoMoreEnabled(boolean enable) {
        loadMoreAdapter.setShowNoMoreEnabled(enable);
        return this;
    }

    /**
     * 设置加载更多的回调
     */
    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        loadMoreAdapter.setLoadMoreListener(listener);
        return this;
    }

    /**
     * 把加载更多的Adapter设置给RecyclerView
     */
    public LoadMoreAdapter into(@NonNull RecyclerView recyclerView) {
        recyclerView.setAdapter(loadMoreAdapter);
        return loadMoreAdapter;
    }

}
