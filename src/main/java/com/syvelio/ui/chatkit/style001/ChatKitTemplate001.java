/*
 * Abstract chat Activity base that builds the whole chat screen in onCreate and acts as host for
 * the tools and expression panels. It first lets the subclass fill the lazily created
 * Style001Settings, then sets the content view, hands a FrameLayout to the subclass for its
 * navigation banner, and creates the input bar helpers. Next it finds the expression and tools
 * panels, registers itself as their settings source, and ties keyboard and panel switching
 * together with KPSwitch. The shared settings object feeds the panels, refresh header, input bar
 * and list adapter, so it must be populated before any view reads it. Subclasses supply settings,
 * the banner, text and voice sending, and the data through initPresenter and initData.
 */
package com.syvelio.ui.chatkit.style001;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import syvelio.framework.adapter.AdapterFactory;
import syvelio.framework.adapter.MageAdapterForActivity;
import syvelio.framework.adapter.template.AdapterForActivity;
import syvelio.framework.core.manager.ResourceManager;
import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.app.base.util.StatusBarUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.kit.callback.ExpressionClassifyHost;
import com.syvelio.ui.kit.callback.ToolsPanel;
import com.syvelio.ui.chat.config.GridConfig;
import com.syvelio.ui.chat.config2.ExpressionConfig;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.config.IndicatorConfig;
import com.syvelio.ui.chatkit.basekit.ChatUiKit;
import com.syvelio.ui.chatkit.kpswitch.widget.KPSwitchPanelLinearLayout;
import com.syvelio.ui.chatkit.panel.ChatExpressionPanel;
import com.syvelio.ui.chatkit.panel.ChatToolsPanel;
import com.syvelio.ui.chatkit.style001.inputbar.InputBar;
import com.syvelio.ui.chatkit.style001.inputbar.InputBarController;
import com.syvelio.ui.chatkit.style001.settings.ChatPanelSettings;
import com.syvelio.ui.chatkit.style001.settings.Style001Settings;
import com.syvelio.ui.chatkit.style001.voice.VoiceBoardPanel;
import com.syvelio.ui.chatkit.widgets.ChatKitRefreshHeader;
import com.syvelio.ui.refreshui.ChatKitStyleHost;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Implements both panel callback interfaces so each panel reads its configuration from this
 * activity and reports clicks back to it.
 */
public abstract class ChatKitTemplate001<T> extends ChatUiKit<T> implements ExpressionClassifyHost, ToolsPanel {

    // 帮助输入栏输入文件的对象
    private InputBarController inputHelper;

    // 帮助管理工具栏的对象
    private InputBar toolsBarHelper;

    // 表情面板
    private ChatExpressionPanel expressionPanel;

    // 工具面板
    private ChatToolsPanel toolsPanel;

    // 帮助显示语音面板的帮助对象
    private VoiceBoardPanel adapterHelper;

    /**
     * Container of the expression and tools panels; its visibility decides whether the back key
     * closes a panel.
     */
    private KPSwitchPanelLinearLayout panelRoot;

    /**
     * Null until getSettings creates it; onCreate calls getSettings first, so every later method
     * can assume it is set.
     */
    private Style001Settings settings;

    // 自定义导航栏的容器
    private FrameLayout navigationBanner;

    /************************************************************************************************
     *
     *
     * 一. 初始化规则
     *
     *
     ************************************************************************************************/
    public abstract void setSettings(Style001Settings settings);

    /***
     * 加载自定义导航栏
     * <br/>
     * 提前返回一个FrameLayout，供用户添加自定义的导航栏视图
     */
    public abstract void setNavigationBanner(FrameLayout navigationBanner);

    /**
     * 发送文字消息
     */
    public abstract void sendText(String text, long time);

    /**
     * 发送录好的语音消息
     */
    public abstract void sendVoice(String voicePath, long voiceTime);

    /**
     * Adds the translucent status flag only when asked and on API 19 or later; on older versions
     * it does nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyTranslucentStatusBar(boolean on) {

        if (on == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }// end applyTranslucentStatusBar()

    /**
     * Needs R.id.root_view in the current content view, so it must run after setContentView.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void applyFitsSystemWindows(boolean on) {

        if (on == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            final View mContentView = findViewById(R.id.root_view);
            mContentView.setFitsSystemWindows(true);

        }

    }// end applyFitsSystemWindows()

    /************************************************************************************************
     *
     *
     * 二. 初始化 Refresh 的事件
     *
     *
     ************************************************************************************************/
    private ChatKitRefreshHeader refreshHeader;

    /**
     * The returned host goes to InputBarController; its context is this activity, loading more
     * does nothing, and a refresh calls initListeners.
     */
    private ChatKitStyleHost createRefreshListener() {

        return new ChatKitStyleHost() {

            @Override
            public Context getContext() {
                return ChatKitTemplate001.this;
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                initListeners();
            }

            @Override
            public MageRefreshHeader createRefreshHeader() {

                // 初始化头部布局
                if (refreshHeader == null) {
                    // Built on the first call and cached in refreshHeader, so later calls return
                    // the same header and apply the panel settings only once.
                    refreshHeader = new ChatKitRefreshHeader(ChatKitTemplate001.this);
                    ChatPanelSettings ss = settings.getPanel();
                    // 背景色
                    refreshHeader.setPullLoadMoreBackgroundColor(ss.getColumns());
                    // 文本颜色
                    refreshHeader.setPullLoadMoreTextColor(ss.getDividerColor());
                    // 文本类型
                    refreshHeader.setTextForLoading(ss.getTitle());
                    // 文本类型
                    refreshHeader.setTextForPreLoad(ss.getHint());
                    // 文本类型
                    refreshHeader.setTextForPulling(ss.getErrorText());
                    // 文本类
                    refreshHeader.setTextForNoMore(ss.getHintText());
                    refreshHeader.setHasMore(true);
                }

                return refreshHeader;

            }// end createRefreshHeader()

        };// end new ChatKitStyleHost()

    }// end createRefreshListener()

    /************************************************************************************************
     *
     *
     * 三. 注册软盘和工具盘的事件
     *
     *
     ************************************************************************************************/
    private void bindKeyboardListeners() {

        // Whenever the soft keyboard appears, the input bar goes back to text mode so it matches
        // the visible keyboard.
        KeyboardUtil.attach(this, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                Log.d("ChatKitTemplate001", String.format("Keyboard is %s", isShowing ? "showing" : "hiding") );

                if (isShowing == true)
                    toolsBarHelper.resetToTextInput();

            }
        });

        // Links panelRoot with the input field and two triggers: the expression button opens
        // expressionPanel and the plus button opens toolsPanel. Every switch then moves focus
        // between the input field and the panels.
        KPSwitchConflictUtil.attach(panelRoot, toolsBarHelper.getInputEdit(), new KPSwitchConflictUtil.SwitchClickListener() {

            @Override
            public void onClickSwitch(View view, boolean switchToPanel) {
                onPanelVisibilityChanged(switchToPanel);
                onPanelViewClicked(view);
            }

            private void onPanelVisibilityChanged(boolean isVisibility) {

                if (isVisibility == true) {

                    // 如果面板打开了，收起输入键盘
                    toolsBarHelper.getInputEdit().clearFocus();
                    toolsBarHelper.resetToTextInput();

                }else {
                    // 如果面板关闭了，让输入控件重新获得焦点
                    toolsBarHelper.getInputEdit().requestFocus();
                }

            }

            private void onPanelViewClicked(View view) {

            }

        }, new KPSwitchConflictUtil.SubPanelAndTrigger(expressionPanel, toolsBarHelper.getExpressionButton()), new KPSwitchConflictUtil.SubPanelAndTrigger(toolsPanel, toolsBarHelper.getPlusButton()));

    }// end bindKeyboardListeners()

    /************************************************************************************************
     *
     *
     * 四. KPSwitchFSPanelLinearLayout 里面的两右两个面板的操作方法
     *
     *
     ************************************************************************************************/
    @Override
    public GridConfig getToolsConfig () {
        // ChatToolsPanel reads this grid in setPanelSettings; it comes from the settings, so
        // settings must be populated first.
        return settings.getRefresh();
    }// end getToolsConfig()

    /**
     * 显示工具栏的小红点
     */
    @Override
    public void onNoToolChecked() {
        // Called by ChatToolsPanel.notifyIfEmpty when the tool grid has no checked item.
        toolsBarHelper.showBadge();
    }

    /**
     * 获取表情视图
     */
    @Override
    public ChatExpressionPanel getExpressionPanel() {
        return this.expressionPanel;
    }// end getExpressionPanel()

    /**
     * 收起面板
     */
    @Override
    public void initViews() {

        // The null check lets this run before onCreate has found panelRoot.
        if (panelRoot != null)
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);

    }

    /************************************************************************************************
     *
     *
     * 五. 监听手机返回键的事件，并且拦截掉
     *
     * 1）如果此时面板打开了，此事件可以拦截掉
     *
     * 2）如果此时面板本来就没有打开的，代码不能拦截
     *
     ************************************************************************************************/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the key-up of BACK is consumed, and only while the panel is visible; the matching
        // key-down and every other key go to super, as does BACK while the panel is hidden.
        if ((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (panelRoot.getVisibility() == View.VISIBLE)) {
            initViews();
            return true;
        }

        return super.dispatchKeyEvent(event);

    }// end dispatchKeyEvent()

    /************************************************************************************************
     *
     *
     * 六. 暴露对象的接口
     *
     *
     ************************************************************************************************/
    /**
     * 获取导航栏输入框的帮助对象
     */
    public InputBarController getInputHelper() {
        return this.inputHelper;
    }// end getInputHelper()

    /**
     * Creates the settings object on first use, so subclasses can call this from setSettings and
     * still get a non-null instance.
     */
    public Style001Settings getSettings() {
        if (settings == null)
            settings = new Style001Settings();

        return settings;
    }

    /**
     * 获取表情输入版下方的文件面板的帮助对象
     */
    public VoiceBoardPanel getAdapterHelper() {
        return this.adapterHelper;
    }

    /************************************************************************************************
     *
     *
     * 七. 生命周期
     *
     *
     ************************************************************************************************/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 首先加载规则
        setSettings( getSettings() );

        // 注册0：沉浸式状态栏
        if(settings.getTotal()!=-1){
            // The translucent flag is set before setContentView. fitsSystemWindows is applied
            // after the final setContentView, because it needs root_view to exist.
            applyTranslucentStatusBar(true);
            setContentView(R.layout.cjt_chat_kit_page_template002);
            StatusBarUtils.setColor(this,settings.getTotal(),settings.getCurrent());
        }else{
            // 状态栏颜色为 -1 时不启用沉浸式状态栏
            setContentView(R.layout.cjt_chat_kit_page_template002);
        }
        setContentView(R.layout.cjt_chat_kit_page_template001);
        applyFitsSystemWindows(settings.getTotal() != -1);

        // 注册1：注册自定义菜单栏
        navigationBanner = (FrameLayout)findViewById(R.id.custom_navigation_banner);
        // The subclass adds its own navigation views into this frame.
        setNavigationBanner(navigationBanner);

        // 注册2：注册输入栏帮助器
        this.inputHelper = new InputBarController(this, createRefreshListener());

        // 注册3：注册工具栏帮助器，显示面板
        toolsBarHelper = new InputBar(this);

        // panelRoot and both panels must be found before bindKeyboardListeners, because KPSwitch
        // is attached to these exact views.
        panelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);

        // 获取表情面板的视图
        expressionPanel = (ChatExpressionPanel) findViewById(R.id.expression_bar);
        // 获取工具面板的视图
        toolsPanel = (ChatToolsPanel) findViewById(R.id.tools_bar);
        // 注册工具栏
        toolsPanel.setPanelSettings(this);

        // 注册4：注册表情面板
        loadExpressions(ExpressionConfig.getInstance());
        // loadExpressions runs first so the shared ExpressionConfig instance is loaded before the
        // panel is configured and its helpers start.
        expressionPanel.setPanelSettings(this);
        expressionPanel.startHelpers();

        // 注册键盘面板监听类
        bindKeyboardListeners();

        // 获取底下面板的帮助类
        this.adapterHelper = new VoiceBoardPanel(this, getInputHelper().getMessageContainer());

        // This is the reverse of notifyIfEmpty: if at least one tool is checked at startup, the
        // plus-button badge is hidden.
        if (settings.getRefresh().countChecked() > 0)
            toolsBarHelper.hideBadge();

        // Runs last, after all helpers, panels and listeners exist.
        this.initData();

    }// end onCreate()

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 页面销毁时通知框架清理
        ResourceManager.release();

    }// end onDestroy()

    /************************************************************************************************
     *
     *
     * 八. 输入条的方法
     *
     *
     ************************************************************************************************/
    @Override
    public int getDividerColor() {
        return settings.getPanel().getDividerColor();
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {

        return settings.getInput();

    }// end getIndicatorConfig()

    /************************************************************************************************
     *
     *
     * 九. 语音板块的方法，录制语音完成的监听事件
     *
     *
     ************************************************************************************************/
    @Override
    public void onVoiceRecorded(String voicePath, long voiceTime) {
        sendVoice(voicePath, voiceTime);
    }

    /************************************************************************************************
     *
     *
     * 十. 构建标准适配器
     *
     *
     ************************************************************************************************/
    @Override
    public MageAdapterForActivity getAdapter() {

        // Takes the adapter type from the panel settings and registers each pair of view type and
        // ViewHolder class before build. The data source comes from the subclass's initPresenter.
        AdapterForActivity adapter = AdapterFactory.createAdapterForActivity(this, settings.getPanel().getAdapter());

        // 读取所有数据类型
        ArrayList<Pair<Integer, Class>> items = settings.getPanel().getItemTypes();
        for (int i = 0; i < items.size(); i++) {
            Pair<Integer, Class> item = items.get(i);
            adapter.registerViewHolder(item.first, item.second);
        }

        adapter.setDataSource(initPresenter());
        adapter.build();

        return adapter;

    }// end getAdapter()

    /************************************************************************************************
     *
     *
     * 十一. 表情盘的表情加载
     *
     *
     ************************************************************************************************/
    public void loadExpressions(ExpressionConfig config) {

        // Load failures are only printed, so onCreate keeps going and the expression panel is
        // still configured with whatever the config holds.
        try {
            config.load(this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

    }// end loadExpressions()

    @Override
    public void onInputExpressionClick(ExpressionItem expressionItem) {
        // 将表情塞进输入文本框里
        toolsBarHelper.insertExpression(expressionItem);

    }// end onInputExpressionClick()

}// end ChatKitTemplate001
