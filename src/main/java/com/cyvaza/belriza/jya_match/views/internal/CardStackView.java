package com.cyvaza.belriza.jya_match.views.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 叠放卡片的列表，布局和手势由 CardStackLayoutManager 完成
 */
public class CardStackView extends RecyclerView {

    /**
     * 数据整体刷新后，从第一张卡片重新开始
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (getLayoutManager() instanceof CardStackLayoutManager) {
                ((CardStackLayoutManager) getLayoutManager()).setTopPosition(0);
            }
        }
    };

    public CardStackView(@NonNull Context context) {
        super(context);
    }

    public CardStackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardStackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
    }
}
