/*
 * Abstract activity template that joins a title/content page to a bottom comment bar, whose
 * keyboard and sub-panels switch in place. onCreate fills the title, content and input slots
 * through subclass hooks. It registers the ready panel pairs as hidden views with SubPanelTrigger
 * entries, requires at least one EditText, and then sets up the keyboard and panel listeners. The
 * comment bar is collapsed when the panel closes and shown again when the keyboard appears, unless
 * isCommentVisible() keeps it on screen. keyboardShowing is set by the panel-switch listener and
 * tells the keyboard-hide callback whether a panel has taken the keyboard's place.
 */
package syvelio.app.base.template.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import syvelio.app.base.R;
import syvelio.app.base.template.comment.CommentViewPair;
import syvelio.app.base.template.universal.ABUniversalActivity;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import syvelio.app.effect.util.keyboard.PanelSwitchHelper;
import syvelio.mage.exceptions.MageRuntimeException;

import java.util.ArrayList;

/**
 * 标题和内容分开的页面，但是也有输入框的页面
 */
public abstract class ABTTitleContentKPSActivity extends ABUniversalActivity
{
    private FrameLayout titleLayout;
    private FrameLayout containerLayout;
    /**
     * Used only to turn on fitsSystemWindows under the translucent status bar.
     */
    private KPSwitchRootLinearLayout rootLayout;
    // 底部面板
    private KPSwitchPanelFrameLayout panelLayout;
    // 底部的输入布局，用于填充评论栏
    private FrameLayout inputLayout;
    // 面板的选项列表
    private ArrayList<CommentViewPair> panelItems;
    // 输入框列表
    private ArrayList<EditText> editTexts;
    // 面板的监听器
    private PanelSwitchHelper.OnPanelSwitchListener panelListener;
    // 评论布局的顶层容器
    private LinearLayout commentParent;
    /**
     * An empty array, not null, when no panel pair is ready; index i matches panelItems.get(i).
     */
    private PanelSwitchHelper.SubPanelTrigger[] panelArray = null;
    // 标记是否切换到了面板
    private boolean keyboardShowing = false;

    @TargetApi(14)
    private void setRootFitsWindow(boolean fitWindow)
    {
        // Reads rootLayout, so onCreate calls this only after the findViewById lookups.
        if (fitWindow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            rootLayout.setFitsSystemWindows(true);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on)
    {
        // FLAG_TRANSLUCENT_STATUS is API 19 and later, so older devices keep an opaque status bar.
        if (on && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * After onCreate, editTexts holds at least one entry, so the helper always closes the panel
     * and keyboard. The comment bar then collapses only when isCommentVisible() is false. The
     * keyboard-hide callback also calls this method when no panel is open.
     */
    public void hidePanel()
    {
        if (editTexts.size() == 1)
        {
            PanelSwitchHelper.hidePanelAndKeyboard(panelLayout);
        } else if (editTexts.size() > 1)
        {
            PanelSwitchHelper.hidePanelAndKeyboard(panelLayout);
        }

        // 是否要显示评论框
        if (!isCommentVisible())
            commentParent.setVisibility(View.GONE);
    }

    /**
     * Opens the bottom panel through the helper. If targetView is given, its click listeners then
     * fire through performClick, so a caller can open the panel and act on a chosen view in one
     * call. A null targetView only opens the panel.
     */
    public void showPanel(View targetView)
    {
        if (editTexts.size() == 1)
        {
            PanelSwitchHelper.showPanel(panelLayout);
        } else if (editTexts.size() > 1)
        {
            PanelSwitchHelper.showPanel(panelLayout);
        }

        if (targetView != null)
        {
            targetView.performClick();
        }
    }

    /**
     * 初始化底部面板
     */
    public void initKeyboardPanel()
    {
        // One listener, shared by the KeyboardUtil callback and PanelSwitchHelper.attach.
        panelListener = new PanelSwitchHelper.OnPanelSwitchListener()
        {
            @Override
            public void onPanelSwitch(View view, boolean visible)
            {
                // Records whether the panel area is now showing. The keyboard-hide callback reads
                // it to tell a switch to a panel from a full dismissal.
                keyboardShowing = visible;
                if (visible)
                {
                    // Focus is cleared or requested only when exactly one EditText is registered.
                    // With several, focus stays where it is, but onInputFocusLost and
                    // onInputFocused still fire.
                    if (editTexts.size() == 1)
                        editTexts.get(0).clearFocus();
                    onInputFocusLost();
                } else
                {
                    if (isInputFocusRequired() && editTexts.size() == 1)
                    {
                        editTexts.get(0).requestFocus();
                    }

                    // Fires on every hide, whether or not focus was requested.
                    onInputFocused();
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
        KeyboardUtil.attach(ABTTitleContentKPSActivity.this,
                panelLayout,
                new KeyboardUtil.OnKeyboardShowingListener()
                {
                    @Override
                    public void onKeyboardShowing(boolean visible)
                    {
                        // When the keyboard appears, the comment bar is set VISIBLE if it is not
                        // kept permanently on screen; this undoes an earlier collapse by
                        // hidePanel.
                        if (visible)
                        {
                            // 是否要显示评论框
                            if (!isCommentVisible())
                                commentParent.setVisibility(View.VISIBLE);

                            if (editTexts.size() == 1)
                            {
                                PanelSwitchHelper.notifyKeyboardShown(panelArray, panelListener);
                            } else if (editTexts.size() > 1)
                            {
                                PanelSwitchHelper.notifyKeyboardShown(panelArray, panelListener);
                            }
                        } else
                        {
                            // If onPanelSwitch last reported the panel visible, keyboardShowing is
                            // true: the keyboard hiding counts as a switch to a sub-panel, and
                            // nothing is closed. If it is false, for example after a plain
                            // keyboard dismissal, hidePanel closes the panel and may collapse the
                            // comment bar.
                            if (!keyboardShowing)
                            {
                                hidePanel();
                            }
                        }
                        // Reported for both shows and hides, after any hidePanel call above.
                        onPanelToggled(visible);
                    }
                });

        // 绑定面板的事件监听器
        if (editTexts.size() == 1)
        {
            // Only the first EditText is bound to the panel helper, even when several are
            // registered.
            PanelSwitchHelper.attach(panelLayout, editTexts.get(0), panelListener, panelArray);
        } else if (editTexts.size() > 1)
        {
            PanelSwitchHelper.attach(panelLayout, editTexts.get(0), panelListener, panelArray);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 一开始设置状态栏为透明沉浸式
        setTranslucentStatus(true);

        // 设置页面资源
        setContentView(R.layout.abt_kps_title_content);

        // The title, content and comment-bar views are looked up, and the title and content hooks
        // run, before any keyboard or panel setup.
        titleLayout = findViewById(R.id.abt_page_title);
        containerLayout = findViewById(R.id.abt_page_container);
        commentParent = findViewById(R.id.abt_comment_parent);

        setupTitle(titleLayout);

        setupContainer(containerLayout);

        // setupInputLayout receives the input container before getEditTexts() is called, so a
        // subclass can create its EditTexts there.
        rootLayout = findViewById(R.id.panel_root_container);
        panelLayout = findViewById(R.id.panel_layout_container);
        inputLayout = findViewById(R.id.input_layout_container);
        setupInputLayout(inputLayout);

        // Pairs missing either view are dropped. For example, a list of a ready pair, a half-set
        // pair and a ready pair gives two hidden panel views and a two-element panelArray.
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
                    // Panel views start GONE until the switching logic reveals one.
                    panels.get(i).getFirstView().setVisibility(View.GONE);
                }
            }
        }

        // 初始化面板布局
        if (panelItems != null && panelItems.size() > 0)
        {
            panelArray = new PanelSwitchHelper.SubPanelTrigger[panelItems.size()];
            for (int i = 0; i < panelItems.size(); i++)
            {
                CommentViewPair _pair = panelItems.get(i);
                PanelSwitchHelper.SubPanelTrigger _new_panel = new PanelSwitchHelper.SubPanelTrigger(_pair.getFirstView(), _pair.getSecondView());
                panelArray[i] = _new_panel;
            }
        } else
        {
            panelArray = new PanelSwitchHelper.SubPanelTrigger[0];
        }

        // 初始化状态栏
        setRootFitsWindow(true);

        // 获取输入框
        editTexts = getEditTexts();
        // A null or empty list stops onCreate with MageRuntimeException before initKeyboardPanel
        // runs. This is what allows hidePanel, showPanel and the listeners to rely on
        // editTexts.get(0).
        if (editTexts == null || editTexts.size() == 0)
        {
            throw new MageRuntimeException("\u8be5\u6a21\u7248\u53ea\u9002\u7528\u4e8eEditText\u5728\u8be5Activity\u4e2d\u7684\u60c5\u51b5\uff0c\u5982\u679c\u4f60\u7684EditText\u5728\u53e6\u5916\u4e00\u4e2aActivity\u4e2d\uff0c\u8bf7\u4f7f\u7528");
        }

        // 初始化面板
        initKeyboardPanel();

        // Applied last, after the views and listeners are set up.
        applyPageStyle(0);
    }

    /*****************************************************************************************************************
     **************************************** ↓===============↓ 抽象方法 ↓===============↓ ****************************************
     *****************************************************************************************************************/

    /**
     * 返回底部输入框，用于控制键盘和面板的展现与隐藏，必须由开发者配置
     */
    public abstract ArrayList<EditText> getEditTexts();

    /**
     * 切换回键盘时输入框是否重新获取焦点，必须由开发者配置
     */
    public abstract boolean isInputFocusRequired();

    /**
     * 准备面板的配置，必须由开发者配置
     *
     * @return 面板的内容列表，开发者只需要提供视图即可
     */
    public abstract ArrayList<CommentViewPair> getPanelItems();

    /**
     * 准备标题，必须由开发者配置
     */
    public abstract void setupTitle(FrameLayout titleLayout);

    /**
     * 准备页面容器，必须由开发者配置
     */
    public abstract void setupContainer(FrameLayout containerLayout);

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
     * 评论容器组件是否常驻显示，必须由开发者配置
     */
    public abstract boolean isCommentVisible();

    /**
     * 输入框失去焦点时回调，必须由开发者配置
     */
    public abstract void onInputFocusLost();

    /**
     * 输入框获得焦点时回调，必须由开发者配置
     */
    public abstract void onInputFocused();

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
