/*
 * Fills the horizontal classify list inside the panel's root view. Each row uses one
 * ClassifyHolder type, and the ExpressionManager singleton is the data source.
 */
package com.syvelio.ui.chat.expression.panel.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvelio.ui.R;
import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.chat.expression.panel.ExpressionPanel;
import com.syvelio.ui.chat.presenters.expression.expression002.holders.ClassifyHolder;

public class ClassifyBar
{

    private ExpressionPanel panel ;

    private RecyclerView classifyList ;

    private LinearLayoutManager layoutManager ;

    public ClassifyBar(ExpressionPanel panel){
        this.panel = panel ;
    }

    /**
     * Must run after the panel's rootView is inflated, since the list is looked up there.
     */
    public void setup()
    {
        classifyList = (RecyclerView) panel.getRootView().findViewById(R.id.expression_classify) ;
        layoutManager = new LinearLayoutManager(panel.getActivity() , LinearLayoutManager.HORIZONTAL , false);

        CJ_AdapterForActivity adapter = new CJ_AdapterForActivity(panel.getActivity())
        {
            @Override
            public int getViewType(int position)
            {
                // Every position uses the single registered holder type 0.
                return 0;
            }
        };
        adapter.registerViewHolder(0, ClassifyHolder.class);
        adapter.setDataSource(ExpressionManager.getInstance());
        adapter.build();

        classifyList.setLayoutManager(layoutManager);
        classifyList.setAdapter(adapter);
    }

}
