/*
 * Shows the expression groups as a horizontal strip and keeps one group marked as selected.
 * initClassifies must run before onClassifyChanged, because it creates the adapter that
 * onClassifyChanged refreshes. The adapter reads its rows from the ExpressionManager singleton and
 * renders each row with ExpressionClassifyHolder.
 */
package com.syvelio.ui.chatkit.helper;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvelio.ui.R;
import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.chatkit.holders.ExpressionClassifyHolder;
import com.syvelio.ui.kit.callback.ExpressionClassifyHost;

public class ExpressionClassifyHelper {

    // 宿主
    private ExpressionClassifyHost presenter;

    private View rootView;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CJ_AdapterForActivity adapter;

    public ExpressionClassifyHelper(ExpressionClassifyHost presenter, View rootView) {
        this.presenter = presenter;
        this.rootView = rootView;
    }

    /**
     * 显示表情分类
     */
    public void initClassifies() {

        recyclerView = rootView.findViewById(R.id.expression_classify);

        // 设置底色
        rootView.setBackgroundColor(presenter.getIndicatorConfig().getSelectedColor());

        layoutManager = new LinearLayoutManager(presenter.getActivity(), LinearLayoutManager.HORIZONTAL, false);

        // Every position maps to view type 0, which matches the single holder class registered
        // next.
        adapter = new CJ_AdapterForActivity(presenter.getActivity()) {
            @Override
            public int getViewType(int position) {
                return 0;
            }
        };
        adapter.registerViewHolder(0, ExpressionClassifyHolder.class);
        adapter.setDataSource(ExpressionManager.getInstance());
        adapter.build();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The strip is fully built even when autoplay is on; only its root view is hidden.
        if (presenter.getIndicatorConfig().isAutoPlay()) {
            rootView.setVisibility(View.GONE);
        }

    }

    /**
     * 表情分类改变
     *
     * @param position 位置
     */
    public void onClassifyChanged(int position) {
        // Compares by reference the static lastClassify held by ExpressionClassifyHolder with the
        // group at this position. If they differ, the old group is unselected, the new one is
        // selected and the whole list is redrawn. Choosing the group that is already selected
        // changes nothing.
        if (ExpressionClassifyHolder.lastClassify != ExpressionManager.getInstance().get(position)) {
            ExpressionClassifyHolder.lastClassify.setSelected(false);
            ExpressionManager.getInstance().get(position).setSelected(true);
            adapter.notifyDataSetChanged();
        }

    }

}
