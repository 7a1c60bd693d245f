package syvelio.framework.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import syvelio.app.base.R;

/**
 * 加载更多的Adapter：包装原有的Adapter，在列表末尾加一行底部视图(加载中/加载失败/没有更多)，
 * 底部视图出现在屏幕上且允许加载更多时回调加载更多
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 底部视图的视图类型
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    // 被包装的Adapter
    private final RecyclerView.Adapter innerAdapter;
    // 加载更多的回调
    private OnLoadMoreListener listener;
    // 传给回调的开关，回调中可以用它关闭加载更多
    private final Enabled enabled = new Enabled();
    // 加载更多结束(不再允许)后是否显示"没有更多"
    private boolean showNoMoreEnabled = false;
    // 上一次加载是否失败
    private boolean loadFailed = false;
    // 是否正在等待本次加载的结果
    private boolean loading = false;

    @SuppressWarnings("unchecked")
    public LoadMoreAdapter(@NonNull RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        // 原Adapter的数据变化转发给本Adapter，数据变化也表示本次加载已有结果
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loading = false;
                notifyItemRangeInserted(positionStart, itemCount);
                // 底部视图重新绑定：它仍在屏幕上时继续加载
                if (hasFooter())
                    notifyItemChanged(innerAdapter.getItemCount());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置加载更多的回调
     */
    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否允许加载更多
     */
    public void setLoadMoreEnabled(boolean enable) {
        enabled.loadMoreEnabled = enable;
        loading = false;
        if (enable)
            loadFailed = false;
        notifyDataSetChanged();
    }

    /**
     * 是否允许加载更多
     */
    public boolean isLoadMoreEnabled() {
        return enabled.loadMoreEnabled;
    }

    /**
     * 设置不再允许加载更多时是否显示"没有更多"
     */
    public void setShowNoMoreEnabled(boolean enable) {
        this.showNoMoreEnabled = enable;
        notifyDataSetChanged();
    }

    /**
     * 设置上一次加载是否失败，失败时底部显示"加载失败，点击重试"
     */
    public void setLoadFailed(boolean failed) {
        this.loadFailed = failed;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * 是否要显示底部视图
     */
    private boolean hasFooter() {
        return enabled.loadMoreEnabled || loadFailed || showNoMoreEnabled;
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == innerAdapter.getItemCount())
            return TYPE_FOOTER;
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == TYPE_FOOTER)
            return RecyclerView.NO_ID;
        return innerAdapter.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            // 行的根视图是ViewGroup：列表页会在行移出屏幕时按ViewGroup查找其中的播放器
            FrameLayout row = new FrameLayout(parent.getContext());
            row.addView(footer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(row);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            bindFooter((TextView) ((ViewGroup) holder.itemView).getChildAt(0));
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FooterHolder) {
            bindFooter((TextView) ((ViewGroup) holder.itemView).getChildAt(0));
            return;
        }
        innerAdapter.onBindViewHolder(holder, position, payloads);
    }

    /**
     * 按当前状态显示底部视图；显示"加载中"时回调加载更多
     */
    private void bindFooter(TextView footer) {
        if (loadFailed) {
            footer.setText(R.string.mage_load_more_failed);
            // 点击重试：失败时可能已关闭加载更多，重试时重新打开
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoadMoreEnabled(true);
                }
            });
        } else if (enabled.loadMoreEnabled) {
            footer.setText(R.string.mage_load_more_loading);
            footer.setOnClickListener(null);
            if (!loading && listener != null) {
                loading = true;
                // 在绑定视图之后回调，回调中可以直接修改列表
                footer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onLoadMore(enabled);
                    }
                });
            }
        } else {
            footer.setText(R.string.mage_load_more_no_more);
            footer.setOnClickListener(null);
        }
    }

    /**
     * 底部视图的ViewHolder
     */
    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 加载更多的开关，传给加载更多的回调
     */
    public class Enabled {

        // 是否允许加载更多
        private boolean loadMoreEnabled = true;

        /**
         * 设置是否允许加载更多
         */
        public void setLoadMoreEnabled(boolean enable) {
            LoadMoreAdapter.this.setLoadMoreEnabled(enable);
        }

        /**
         * 是否允许加载更多
         */
        public boolean getLoadMoreEnabled() {
            return loadMoreEnabled;
        }
    }

    /**
     * 加载更多的回调
     */
    public interface OnLoadMoreListener {

        /**
         * 列表滑到底部、需要加载更多数据时回调
         *
         * @param enabled 加载更多的开关
         */
        void onLoadMore(Enabled enabled);
    }

}
