/*
 * Activity template with a fragment container above a row of bottom tabs separated by a divider,
 * all looked up in onCreate. Clicks on a tab reach onClick, which passes the clicked item view to
 * selectTab. selectTab ignores a repeat click on the current tab and asks the subclass through
 * canSelectTab before marking the item selected. release detaches every tracked item from its
 * TabDescription and empties the list.
 */
package syvelio.app.base.template.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import syvelio.app.base.R;
import syvelio.app.base.template.universal.ABUniversalActivity;

import java.util.ArrayList;

/**
 * Registered as a click listener; onClick casts the clicked view, so it should only be set on
 * ABTBottomNavigationItemView instances.
 */
public abstract class ABTBottomTabNavigationActivity extends ABUniversalActivity implements View.OnClickListener
{

    // ====================================
    //
    //      Fields
    //
    // ======================================

    private FrameLayout fragmentContainer;

    private LinearLayout tabContainer;

    private View divider;

    /**
     * The tab currently marked selected, compared by reference in selectTab to ignore repeat
     * clicks.
     */
    private ABTBottomNavigationItemView selectedItem;

    /**
     * Each tracked item has its description cleared and the list emptied in release.
     */
    private ArrayList<ABTBottomNavigationItemView> items = new ArrayList<>();

    // ====================================
    //
    //      Activity
    //
    // ======================================

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.abt_bottom_tab_navigation);

        fragmentContainer = findViewById(R.id.abt_bottom_tag_navigation_fragment_container);

        tabContainer = findViewById(R.id.abt_bottom_tag_navigation_tab_container);

        divider = findViewById(R.id.abt_bottom_tag_navigation_divider);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void release()
    {
        super.release();

        // 清空activity对tab数据的关联
        for (int i = 0; i < items.size(); i++)
        {
            ABTBottomNavigationItemView itemView = items.get(i);
            // After this, setSelected on the item no longer calls back into its description.
            itemView.clearTabDescription();
        }

        // 清空所有引用
        items.clear();
    }

    // ====================================
    //
    //      Override
    //
    // ======================================

    @Override
    public void onClick(View view)
    {
        // Any other view type throws ClassCastException here.
        selectTab(((ABTBottomNavigationItemView) view));

    }

    // ====================================
    //
    //      Pulic operation
    //
    // ======================================

    /**
     * 选中tab，将操作发送到activity的子类
     *
     * @param itemView 需要选择的tab view
     */
    public void selectTab(ABTBottomNavigationItemView itemView)
    {
        // Clicking the tab that is already selected returns before canSelectTab is asked.
        if (selectedItem != null && selectedItem == itemView)
        {
            return;
        }
        // 判断是否允许选择这个item

        if (!canSelectTab(itemView))
        {
            // A false result from canSelectTab leaves both the clicked view and the current
            // selection unchanged.
            return;
        }
        // 选中当前view
        itemView.setSelected(true);
        getSupportFragmentManager().beginTransaction();

        if (selectedItem != null)
        {
            selectedItem.setSelected(false);

            selectedItem.getTabDescription().getFragments();
            throw null;
        }

        itemView.getTabDescription().isReady();
        throw null;
    }

    // ====================================
    //
    //      Abstract
    //
    // ======================================

    /**
     * 允许在选中这个tab之前，先做一些判断。
     * 如果返回false，那么tab不会发生选中
     *
     * @param itemView itemview
     * @return true，tab将成功选中。false，tab不会选中
     */
    public abstract boolean canSelectTab(ABTBottomNavigationItemView itemView);

}
