/*
 * Frame view for one bottom navigation tab that finds its wrapper, icon and text children once XML
 * inflation finishes. It then forwards its selection changes to an attached TabDescription. The
 * inflated flag lets the description be set before or after inflation. Whichever comes last
 * applies it by reporting the tab as unselected, and later setSelected calls report selected or
 * unselected. getActivity unwraps the view's context to reach its hosting Activity.
 */
package syvelio.app.base.template.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.app.base.R;

public class ABTBottomNavigationItemView extends FrameLayout
{

    // =====================================
    //
    //      Fields
    //
    // ======================================

    private LinearLayout itemWrapper;

    private ImageView itemIcon;

    private TextView itemText;

    /**
     * Becomes true only in onFinishInflate, so a view built in code without XML children never
     * forwards callbacks to its description.
     */
    private boolean inflated = false;

    /**
     * Cleared by clearTabDescription; while it is null, selection changes reach no description.
     */
    private TabDescription tabDescription;

    // =====================================
    //
    //      Constructor
    //
    // ======================================

    public ABTBottomNavigationItemView(@NonNull Context context)
    {
        super(context);
    }

    public ABTBottomNavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ABTBottomNavigationItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    // ==========================================
    //
    //      Android View
    //
    // ==========================================

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // These lookups assume the inflated XML contains these ids as children; otherwise the
        // getters below return null.
        itemWrapper = findViewById(R.id.abt_bottom_tab_item);

        itemIcon = findViewById(R.id.abt_bottom_tab_item_icon);

        itemText = findViewById(R.id.abt_bottom_tab_text);

        // 记录标识：View已经绘制完毕，可以进行其他操作了
        inflated = true;

        // 在绘制完毕的地方调用，这的目的为了防止出现时机问题
        // 如果用户先setTabDescription，后findViewById,代码是不会执行的
        applyTabDescription(tabDescription);
    }

    // ==========================================
    //
    //      Overused operation
    //
    // ==========================================

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);

        // Both conditions are needed: without a description there is no one to notify, and before
        // inflation the child views are not yet found.
        if(tabDescription != null && inflated)
        {
            if(selected)
                tabDescription.onTabSelected();
            else
                tabDescription.onTabUnselected();
        }
    }

    // ==========================================
    //
    //      Pulic operation
    //
    // ==========================================

    /**
     * 可以调用此方法，获取Activity对象
     * @return Activity实例
     */
    public Activity getActivity()
    {
        // Walks down the chain of ContextWrapper base contexts until it finds an Activity. A
        // themed wrapper around an Activity is unwrapped in one step, while a chain that ends
        // without an Activity, such as an application context, returns null.
        Context context = getContext();
        while(context instanceof ContextWrapper)
        {
            if(context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * tab个体的描述内容
     */
    public void setTabDescription(TabDescription description)
    {
        tabDescription = description;
        // Applies the description immediately if the view is already inflated; otherwise
        // onFinishInflate applies it later.
        applyTabDescription(description);
    }

    /**
     * 把描述内容对象置空
     */
    public void clearTabDescription()
    {
        // Only drops the reference and does not call any description method.
        tabDescription = null;
    }

    /**
     * 获取tab的描述内容
     */
    public TabDescription getTabDescription()
    {
        return tabDescription;
    }

    /**
     * 获取tab里面的配图
     */
    public ImageView getItemIcon()
    {
        return itemIcon;
    }

    /**
     * 获取tab的文字
     */
    public TextView getItemText()
    {
        return itemText;
    }

    /**
     * 获取itemView的包裹容器
     */
    public LinearLayout getItemWrapper()
    {
        return itemWrapper;
    }

    // ==========================================
    //
    //      Private operation
    //
    // ==========================================

    /**
     * 把tab的描述内容添加到相应的UI上
     * @param description 描述内容
     */
    private void applyTabDescription(TabDescription description)
    {
        // Skips until both a description and inflated views exist, so the call made second between
        // setTabDescription and onFinishInflate is the one that does the work.
        if(description == null || !inflated)
            return;

        // The initial state is always reported as unselected, whatever the view's current selected
        // flag is.
        description.onTabUnselected();
    }



}
