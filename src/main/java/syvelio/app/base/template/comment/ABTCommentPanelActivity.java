/*
 * Abstract comment-page template that places an input bar above a bottom panel and switches
 * between the soft keyboard and sub-panels. onCreate inflates the layout and lets the subclass
 * fill the input area and the shade. It then keeps only the panel pairs with both views set, adds
 * their first views to the panel container as hidden views, and wraps each pair in a
 * SubPanelTrigger. initKeyboardPanel then links a keyboard listener and a panel-switch listener to
 * the abstract focus, toggle and sub-panel callbacks. The trigger array and the input EditText
 * must exist before initKeyboardPanel runs, so onCreate calls it near the end.
 */
package syvelio.app.base.template.comment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import syvelio.app.base.R;
import syvelio.app.base.template.universal.ABUniversalActivity;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import syvelio.app.effect.util.keyboard.PanelSwitchHelper;
import syvelio.mage.exceptions.MageRuntimeException;

import java.util.ArrayList;

/**
 * 提供评论功能的抽象Activity模版
 */
public abstract class ABTCommentPanelActivity extends ABUniversalActivity
{
    /**
     * Root container, used only to turn on fitsSystemWindows so the content stays clear of the
     * translucent status bar.
     */
    private KPSwitchRootLinearLayout rootLayout;
    /**
     * Container that holds the first view of every ready panel; it is passed to both
     * KeyboardUtil.attach and PanelSwitchHelper.attach.
     */
    private KPSwitchPanelFrameLayout panelLayout;
    private FrameLayout inputLayout;
    private FrameLayout panelShade;
    /**
     * The pairs from getPanelItems() that passed isReady(); index i here matches index i of
     * panelArray.
     */
    private ArrayList<CommentViewPair> panelItems;
    /**
     * One listener instance, shared by the keyboard callback and PanelSwitchHelper.attach, so both
     * paths report through the same focus and sub-panel hooks.
     */
    private PanelSwitchHelper.OnPanelSwitchListener panelListener;
    /**
     * Filled in onCreate before initKeyboardPanel reads it; it is never left null once onCreate
     * has built it.
     */
    private PanelSwitchHelper.SubPanelTrigger[] panelArray = null;

    @TargetApi(14)
    private void setRootFitsWindow(boolean fitWindow)
    {
        // Reads rootLayout, so it may only run after the findViewById calls in onCreate.
        if (fitWindow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            rootLayout.setFitsSystemWindows(true);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on)
    {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version guard; on older
        // devices the status bar stays opaque.
        if (on && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 初始化底部面板
     */
    public void initKeyboardPanel()
    {
        panelListener = new PanelSwitchHelper.OnPanelSwitchListener()
        {
            @Override
            public void onPanelSwitch(View view, boolean visible)
            {
                // Showing the panel first clears focus from the input, then calls
                // onInputLostFocus. Hiding it refocuses the input only when shouldRefocusInput()
                // allows.
                if (visible)
                {
                    getInputEditText().clearFocus();
                    onInputLostFocus();
                } else
                {
                    if (shouldRefocusInput())
                    {
                        getInputEditText().requestFocus();
                    }

                    // Fires on every hide, even when shouldRefocusInput() returned false and focus
                    // was not requested.
                    onInputGainedFocus();
                }
            }

            @Override
            public void onSubPanelShown(View view)
            {
                onSubPanelShow(view);
            }

            @Override
            public void onSubPanelHidden(View view)
            {
                onSubPanelHide(view);
            }
        };

        // 监听键盘的显示与隐藏
        KeyboardUtil.attach(ABTCommentPanelActivity.this,
                panelLayout,
                new KeyboardUtil.OnKeyboardShowingListener()
                {
                    @Override
                    public void onKeyboardShowing(boolean visible)
                    {
                        // Only a keyboard show is forwarded to PanelSwitchHelper, with the same
                        // triggers and listener that were given at attach time; onPanelToggled
                        // below fires for both shows and hides.
                        if (visible)
                        {
                            PanelSwitchHelper.notifyKeyboardShown(panelArray, panelListener);
                        }
                        onPanelToggled(visible);
                    }
                });

        // 绑定面板的事件监听器
        PanelSwitchHelper.attach(panelLayout, getInputEditText(), panelListener, panelArray);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 一开始设置状态栏为透明沉浸式
        setTranslucentStatus(true);

        // 设置页面资源
        setContentView(R.layout.abt_comment_panel);

        // Views are looked up right after setContentView. setupInputLayout gets the input
        // container at once, so a subclass can create its EditText there before the null check
        // further down.
        rootLayout = findViewById(R.id.panel_root_container);
        panelLayout = findViewById(R.id.panel_layout_container);
        panelShade = findViewById(R.id.panel_shade);
        inputLayout = findViewById(R.id.input_layout_container);
        setupInputLayout(inputLayout);

        // Pairs missing either view are dropped without error. For example, three pairs where the
        // second has no second view give a panelItems of size two and a two-element panelArray.
        ArrayList<CommentViewPair> panels = getPanelItems();
        panelItems = new ArrayList<>();
        if (panels != null && panels.size() > 0)
        {
            for (int i = 0; i < panels.size(); i++)
            {
                if (panels.get(i).isReady())
                {
                    panelItems.add(panels.get(i));
                    panelLayout.addView(panels.get(i).getFirstView());
                    // Each panel view starts GONE, so the container shows nothing until the
                    // switching logic reveals one.
                    panels.get(i).getFirstView().setVisibility(View.GONE);
                }
            }
        }

        // 初始化面板布局
        if (panelItems != null && panelItems.size() > 0)
        {
            // Trigger i joins panelItems.get(i)'s first view, the panel added above, with that
            // pair's second view.
            panelArray = new PanelSwitchHelper.SubPanelTrigger[panelItems.size()];
            for (int i = 0; i < panelItems.size(); i++)
            {
                CommentViewPair _pair = panelItems.get(i);
                PanelSwitchHelper.SubPanelTrigger _new_panel = new PanelSwitchHelper.SubPanelTrigger(_pair.getFirstView(), _pair.getSecondView());
                panelArray[i] = _new_panel;
            }
        } else
        {
            // A zero-length array instead of null keeps the later helper calls the same when no
            // panel is ready.
            panelArray = new PanelSwitchHelper.SubPanelTrigger[0];
        }

        // Runs after the panels are added; this template does nothing else with the shade view.
        setupPanelShade(panelShade);

        // 初始化状态栏
        setRootFitsWindow(true);

        // The input EditText is required: PanelSwitchHelper.attach receives it, and the switch
        // listener calls clearFocus and requestFocus on it. A null here stops onCreate with
        // MageRuntimeException before any listener is attached.
        if (getInputEditText() == null)
        {
            throw new MageRuntimeException("\u8be5\u6a21\u7248\u53ea\u9002\u7528\u4e8eEditText\u5728\u8be5Activity\u4e2d\u7684\u60c5\u51b5\uff0c\u5982\u679c\u4f60\u7684EditText\u5728\u53e6\u5916\u4e00\u4e2aActivity\u4e2d\uff0c\u8bf7\u4f7f\u7528");
        }

        // 初始化面板
        initKeyboardPanel();

        // Applied last, once all views and listeners are in place.
        applyPageStyle(0);
    }

    /**
     * 返回底部输入框，用于控制键盘和面板的展现与隐藏，必须由开发者配置
     */
    public abstract EditText getInputEditText();

    /**
     * 切换回键盘时输入框是否重新获取焦点，必须由开发者配置
     */
    public abstract boolean shouldRefocusInput();

    /**
     * 准备面板的配置，必须由开发者配置
     *
     * @return 面板的内容列表，开发者只需要提供视图即可
     */
    public abstract ArrayList<CommentViewPair> getPanelItems();

    /**
     * 准备面板的阴影，必须由开发者配置
     */
    public abstract void setupPanelShade(FrameLayout panelShade);

    /**
     * 准备输入布局，必须由开发者配置
     */
    public abstract void setupInputLayout(FrameLayout layout);

    /**
     * 显示状态变化时回调，必须由开发者配置
     *
     * @param visible 标记是否显示
     */
    public abstract void onPanelToggled(boolean visible);

    /**
     * 输入框失去焦点时回调，必须由开发者配置
     */
    public abstract void onInputLostFocus();

    /**
     * 输入框获得焦点时回调，必须由开发者配置
     */
    public abstract void onInputGainedFocus();

    /**
     * 子面板显示时回调，必须由开发者配置
     *
     * @param panel 面板
     */
    public abstract void onSubPanelShow(View panel);

    /**
     * 子面板隐藏时回调，必须由开发者配置
     *
     * @param panel 面板
     */
    public abstract void onSubPanelHide(View panel);
}
