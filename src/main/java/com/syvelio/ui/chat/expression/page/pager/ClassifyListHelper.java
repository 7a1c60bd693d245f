/*
 * Shows the categories held by ExpressionManager as a horizontal RecyclerView strip inside the
 * page's root view, with ClassifyHolder binding every row. setup must run after the page's root
 * view exists and before refresh. refresh redraws every row, so selection flags changed by
 * ExpressionPage.showClassify become visible.
 */
package com.syvelio.ui.chat.expression.page.pager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvelio.ui.R;
import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.chat.expression.page.ExpressionPage;
import com.syvelio.ui.chat.presenters.expression.expression001.holders.ClassifyHolder;

public class ClassifyListHelper {

    private ExpressionPage page;

    private RecyclerView classifyList;

    private LinearLayoutManager layoutManager;

    private CJ_AdapterForActivity adapter;

    public ClassifyListHelper(ExpressionPage page) {
        this.page = page;
    }

    public void setup() {
        classifyList = (RecyclerView) page.getRootView().findViewById(R.id.expression_classify);

        layoutManager = new LinearLayoutManager(page.getChatKit(), LinearLayoutManager.HORIZONTAL, false);

        // All rows share view type 0, matching the single holder registered below.
        CJ_AdapterForActivity adapter = new CJ_AdapterForActivity(page.getChatKit()) {
            @Override
            public int getViewType(int position) {
                return 0;
            }
        };
        adapter.registerViewHolder(0, ClassifyHolder.class);
        adapter.setDataSource(ExpressionManager.getInstance());
        adapter.build();

        // The field is assigned only after build(), so refresh always works on the configured
        // adapter.
        this.adapter = adapter;

        classifyList.setLayoutManager(layoutManager);
        classifyList.setAdapter(adapter);
    }

    public void refresh() {
        // Rebinds every row rather than just the two whose selection changed.
        adapter.notifyDataSetChanged();
    }

}
