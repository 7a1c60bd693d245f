/*
 * An abstract chat activity that builds the style-002 page. Subclasses supply the style settings,
 * navigation banner, trigger views and message sending, and this class wires the input bar, its
 * panels and the image picker around them. onCreate applies the styles, inflates the layout and
 * creates the input bar helpers. It then finds the tools, expression and audio panels, attaches
 * keyboard and panel switching, and binds the image triggers before calling initData. A panel
 * whose trigger is missing is removed from the panel root. Back presses, trigger clicks and image
 * picks close panels through initViews, while the adapter and refresh header are created once and
 * cached.
 */
package com.syvelio.ui.chatkit.style002;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import syvelio.framework.adapter.AdapterFactory;
import syvelio.framework.adapter.MageAdapterForActivity;
import syvelio.framework.adapter.template.AdapterForActivity;
import syvelio.framework.core.manager.ResourceManager;
import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.app.base.util.StatusBarUtils;
import syvelio.mage.log.Logger;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.config.GridConfig;
import com.syvelio.ui.chat.config.IndicatorConfig;
import com.syvelio.ui.kit.callback.ToolsPanel;
import com.syvelio.ui.kit.callback.ExpressionClassifyHost;
import com.syvelio.ui.chat.config2.ExpressionConfig;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chatkit.basekit.ChatUiKit;
import com.syvelio.ui.chatkit.panel.ChatAudioRecordPanel;
import com.syvelio.ui.chatkit.panel.ChatExpressionPanel;
import com.syvelio.ui.chatkit.panel.ChatToolsPanel;
import com.syvelio.ui.chatkit.style002.helper.ChatKitInputBar;
import com.syvelio.ui.chatkit.style002.helper.ChatKitInputBarWrapper;
import com.syvelio.ui.chatkit.style002.settings.ChatKitAdapterStyle;
import com.syvelio.ui.chatkit.style002.settings.ChatKitStyle;
import com.syvelio.ui.chatkit.widgets.ChatKitRefreshHeader;
import com.syvelio.ui.chatkit.widgets.TriggerView;
import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.refreshui.ChatKitStyleHost;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * ChatUiKit 样式002模板
 */
public abstract class ChatKitTemplate002<T> extends ChatUiKit<T> implements ExpressionClassifyHost, ToolsPanel
{

    /**
     * 键盘面板的根布局
     */
    private ViewGroup panelRoot;

    /**
     * 页面的自定义顶部头
     */
    private FrameLayout navigationBanner;

    /**
     * 表情板
     */
    private ChatExpressionPanel expressionPanel;

    /**
     * 音频面板
     */
    private ChatAudioRecordPanel audioRecordPanel;

    /**
     * 工具条
     */
    private ChatToolsPanel toolsPanel;

    /**
     * 输入框面板控制器
     */
    private ChatKitInputBar panelManager;

    /**
     * Built in onCreate with the refresh host from createRefreshListener; scrollToLatest is called
     * when the keyboard opens, when a panel switch shows a panel, and at the end of onCreate.
     */
    private ChatKitInputBarWrapper keyboardHelper;

    /**
     * 样式设置
     */
    private ChatKitStyle styleSettings;

    /**
     * 自定义刷新控件头部
     */
    private ChatKitRefreshHeader refreshHeader;

    /**
     * 聊天视图的适配器
     */
    private AdapterForActivity adapter;


    // ----------------------------------------------------------------
    //
    // 抽象回调
    //
    // ----------------------------------------------------------------

    /**
     * 设置自定义导航栏
     */
    public abstract void setNavigationBanner(FrameLayout view);

    /**
     * 自定义应用样式设置
     */
    public abstract void applyStyleSettings(ChatKitStyle styleSettings);

    /**
     * 向页面添加触发器
     */
    public abstract void setTriggerViews(ArrayList<TriggerView> views);

    /**
     * 设置导航栏高度
     */
    public abstract void setTitleBarHeight(int height);

    /**
     * 发送文字消息
     */
    public abstract void sendTextMessage(String text, long time);

    /**
     * 发送图片消息
     */
    public abstract void sendImageMessage(String imagePath, long time);

    /**
     * 触发器被点击
     *
     * @param index 触发器的序号，0 到 5
     */
    public void onTriggerClick(int index)
    {
    }


    // ----------------------------------------------------------------
    //
    // 输入框面板控制器的辅助设置
    //
    // ----------------------------------------------------------------

    /**
     * 绑定图片相关的触发器
     */
    private void bindImageTriggers()
    {
        // The trigger registered under action 5 opens openImagePicker. A null result means the bar
        // has no such trigger, and then no listener is set.
        ImageView btn_capture = panelManager.getTriggerByAction(5);
        if (btn_capture != null)
        {
            btn_capture.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openImagePicker();
                }
            });
        }

        // The action 4 trigger opens openImageGallery, which goes through
        // ImagePicker.requestCamera.
        ImageView btn_gallery = panelManager.getTriggerByAction(4);
        if (btn_gallery != null)
        {
            btn_gallery.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openImageGallery();
                }
            });
        }
    }

    /**
     * 自适应状态栏配置
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setFitStatusBar(boolean fitStatusBar)
    {
        // 根布局自动根据状态栏调整大小
        if (fitStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            findViewById(R.id.root_view).setFitsSystemWindows(true);
    }

    /**
     * 输入面板功能配置
     */
    private void setupInputPanels()
    {
        // 对键盘的显示和隐藏进行监听
        KeyboardUtil.attach(
                this,
                (IPanelHeightTarget) panelRoot,
                new KeyboardUtil.OnKeyboardShowingListener()
                {
                    @Override
                    public void onKeyboardShowing(boolean isOpen)
                    {
                        // Logs each keyboard visibility change under the class's tag.
                        Log.d("ChatKitTemplate002",
                                String.format("Keyboard is %s", isOpen ? "showing" : "hiding"));

                        // Only the opening of the keyboard is handled: the list scrolls to the
                        // latest item and, once panelRoot exists, the trigger selection is cleared
                        // and the audio panel is reset. Hiding the keyboard does nothing here.
                        if (isOpen)
                        {
                            keyboardHelper.scrollToLatest();
                            // 如果键盘弹起，则清除面板的选择
                            if (panelRoot != null)
                            {
                                panelManager.clearSelection();
                                audioRecordPanel.reset();
                            }
                        }
                    }
                }
        );

        // Collects one SubPanelAndTrigger for each panel that is kept, in the order tools,
        // expression, audio.
        ArrayList<KPSwitchConflictUtil.SubPanelAndTrigger> helpers = new ArrayList<>();

        // 获取各面板的触发器
        TriggerView triggerVoiceRecord = panelManager.getTriggerByAction(2);
        // Each lookup returns null when the bar has no trigger for that action, and the null tests
        // below then decide whether the matching panel stays in panelRoot.
        TriggerView triggerExpression = panelManager.getTriggerByAction(1);
        TriggerView triggerTools = panelManager.getTriggerByAction(3);

        // 是否设置工具栏
        if (triggerTools == null)
        {
            // Without its trigger, the tools panel is removed from panelRoot so no switch can show
            // it; the field still refers to the detached view.
            if (toolsPanel != null)
                panelRoot.removeView(toolsPanel);
        }
        else
        {
            if (toolsPanel != null)
            {
                // This activity implements ToolsPanel and is passed as the panel's settings
                // source; its getToolsConfig, getDividerColor and getIndicatorConfig read
                // styleSettings.
                toolsPanel.setPanelSettings(this);
                helpers.add(new KPSwitchConflictUtil.SubPanelAndTrigger(toolsPanel, triggerTools));
            }
        }

        // 是否设置表情板
        if (triggerExpression == null)
        {
            if (expressionPanel != null)
                panelRoot.removeView(expressionPanel);
        }
        else
        {
            // 拿到页面的配置对象，并处理加载表情面板
            if (expressionPanel != null)
            {
                // The expression config is loaded before the panel gets its settings and starts
                // its helpers. Load errors are only printed, so setup goes on even when loading
                // fails.
                loadExpressionConfig(ExpressionConfig.getInstance());
                expressionPanel.setPanelSettings(this);
                expressionPanel.startHelpers();
                helpers.add(new KPSwitchConflictUtil.SubPanelAndTrigger(expressionPanel, triggerExpression));
            }
        }

        // 是否设置录音器
        if (triggerVoiceRecord == null)
        {
            if (audioRecordPanel != null)
                panelRoot.removeView(audioRecordPanel);
        }
        else
        {
            if (audioRecordPanel != null)
            {
                // The audio panel gets this kit itself rather than a settings object.
                audioRecordPanel.setChatUiKit(this);
                helpers.add(new KPSwitchConflictUtil.SubPanelAndTrigger(audioRecordPanel, triggerVoiceRecord));
            }
        }

        // 转换为数组
        KPSwitchConflictUtil.SubPanelAndTrigger[] arr_helpers = new KPSwitchConflictUtil.SubPanelAndTrigger[helpers.size()];
        // KPSwitchConflictUtil.attach takes an array, so the list is copied in the same order and then
        // emptied.
        for (int i = 0; i < arr_helpers.length; i++)
            arr_helpers[i] = helpers.get(i);
        // Clearing the list does not affect the array, which keeps its own references.
        helpers.clear();

        // 将面板与输入框绑定
        KPSwitchConflictUtil.attach(
                panelRoot,
                panelManager.getInputEdit(),
                new KPSwitchConflictUtil.SwitchClickListener()
                {

                    // Holds the last switchToPanel value given to onClickSwitch. It starts false.
                    private boolean isKeyboardShown = false;

                    @Override
                    public void onClickSwitch(View triggerView, boolean switchToPanel)
                    {
                        // The switch is handled before the trigger, which reads the stored flag.
                        onPanelSwitch(switchToPanel);
                        onTriggerClick(triggerView);
                    }

                    // With a panel being shown, only the expression trigger (matched by view id)
                    // keeps focus in the input edit; every other trigger clears it, and the
                    // clicked trigger is then marked selected. When switching away from a panel,
                    // initViews hides the panel and the keyboard and clears the selection.
                    private void onTriggerClick(View triggerView)
                    {
                        if (isKeyboardShown)
                        {
                            View expressionTrigger = panelManager.getTriggerByAction(1);
                            // If the bar has no expression trigger, every trigger takes the
                            // clear-focus branch.
                            if (expressionTrigger == null || triggerView.getId() != expressionTrigger.getId())
                                panelManager.getInputEdit().clearFocus();
                            else
                                panelManager.getInputEdit().requestFocus();

                            panelManager.selectTrigger(triggerView);
                        }
                        else
                        {
                            // 否则清除面板显示
                            initViews();
                        }
                    }

                    private void onPanelSwitch(boolean isKeyboardShown)
                    {
                        this.isKeyboardShown = isKeyboardShown;

                        // A switch to a panel scrolls to the latest item. A switch away puts focus
                        // back in the edit box and resets the audio panel if it exists.
                        if (isKeyboardShown)
                        {
                            keyboardHelper.scrollToLatest();
                        }
                        else
                        {
                            // 焦点设置到编辑框
                            panelManager.getInputEdit().requestFocus();

                            // 重置录音按钮状态
                            if (audioRecordPanel != null)
                                audioRecordPanel.reset();
                        }
                    }

                },
                arr_helpers
        );
    }


    // ----------------------------------------------------------------
    //
    // 沉浸式设置
    //
    // ----------------------------------------------------------------

    /**
     * 状态栏沉浸式处理
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBar(boolean on)
    {
        // 沉浸式状态栏
        if (on && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }


    // ----------------------------------------------------------------
    //
    // 定制配置区域
    //
    // ----------------------------------------------------------------

    public ChatKitStyle getStyleSettings()
    {
        // Created once on first call. onCreate reaches it through applyStyleSettings, so the
        // styleSettings field is non-null for every later method that reads it directly.
        if (styleSettings == null)
            styleSettings = new ChatKitStyle(this);

        return styleSettings;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The subclass's applyStyleSettings runs before any view exists, so it can only change
        // style values and not views.
        super.onCreate(savedInstanceState);

        // 用户独立配置
        applyStyleSettings(getStyleSettings());

        // A getTotal value other than -1 turns on the translucent status bar before the layout is
        // inflated. After inflation, the root view is fitted to system windows and the status bar
        // color is set from getTotal and getCurrent. With -1, only the layout is inflated.
        if (styleSettings.getTotal() != -1)
        {
            // 沉浸式配置（状态栏）
            setTranslucentStatusBar(true);
            setContentView(R.layout.cjt_chat_kit_page_template002);
            // 根布局适配状态栏
            setFitStatusBar(true);
            StatusBarUtils.setColor(this, styleSettings.getTotal(), styleSettings.getCurrent());
        }
        else
        {
            // Same layout as the other branch, with no window or status bar changes.
            setContentView(R.layout.cjt_chat_kit_page_template002);
        }

        // 导航栏配置
        navigationBanner = (FrameLayout) findViewById(R.id.custom_navigation_banner);
        // The banner is handed to the subclass right after it is found in the inflated layout.
        setNavigationBanner(navigationBanner);

        //---------------------------------------------------------------------------------------
        // 框架运行的初始化
        //---------------------------------------------------------------------------------------

        keyboardHelper = new ChatKitInputBarWrapper(this, createRefreshListener());

        // 创建面板管理器
        panelManager = new ChatKitInputBar(this);

        // 找到键盘面板的根布局
        panelRoot = (ViewGroup) findViewById(R.id.panel_root);

        // 加载不同的面板
        toolsPanel = (ChatToolsPanel) findViewById(R.id.tools_bar);
        // The three panels are looked up by id. setupInputPanels null-checks each one before use,
        // while panelRoot must implement IPanelHeightTarget for its cast there to succeed.
        expressionPanel = (ChatExpressionPanel) findViewById(R.id.expression_bar);
        audioRecordPanel = (ChatAudioRecordPanel) findViewById(R.id.audio_record_bar);

        // 传递面板触发器
        setTriggerViews(panelManager.getTriggerViews());

        // 设置输入面板功能的初始化
        setupInputPanels();

        // 设置图片相关的触发器
        bindImageTriggers();

        // 绑定触发器点击事件
        panelManager.bindTriggerClicks();

        // 业务数据初始化
        this.initData();

        // The last step scrolls the list to the latest item once initData has run.
        keyboardHelper.scrollToLatest();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Static release called after the framework's own teardown, each time this activity is
        // destroyed.
        ResourceManager.release();
    }

    // ----------------------------------------------------------------
    //
    // 实现父类方法
    //
    // ----------------------------------------------------------------

    @Override
    public GridConfig getToolsConfig()
    {
        // This method and those below read styleSettings directly, so they depend on onCreate
        // having run.
        return styleSettings.getMessageStyle();
    }

    @Override
    public int getDividerColor()
    {
        // The header style supplies both this divider color (its normal color) and the indicator
        // config below.
        return styleSettings.getHeaderStyle().getNormalColor();
    }

    @Override
    public IndicatorConfig getIndicatorConfig()
    {
        return styleSettings.getHeaderStyle();
    }

    @Override
    public void onImageExpressionClick(String path, long time)
    {
        // An image expression is sent as an ordinary image message with the time it was given.
        sendImageMessage(path, time);
    }

    /**
     * On first call, builds the adapter from the adapter style's template and registers each (view
     * type, class) pair in list order. It then sets the data source from initPresenter and calls
     * build, in that order. Later calls return the cached adapter, so changes made to the
     * view-type list after that are not applied.
     */
    @Override
    public MageAdapterForActivity getAdapter()
    {
        // 初始化适配器
        if (adapter == null)
        {
            adapter = AdapterFactory.createAdapterForActivity(this, styleSettings.getAdapterStyle().getAdapterTemplate());
            ArrayList<Pair<Integer, Class>> values = styleSettings.getAdapterStyle().getViewTypes();
            for (int i = 0; i < values.size(); i++)
            {
                Pair value = values.get(i);
                adapter.registerViewHolder((Integer) value.first, (Class) value.second);
            }
            adapter.setDataSource(initPresenter());
            adapter.build();
        }

        return adapter;

    }

    @Override
    public ChatExpressionPanel getExpressionPanel()
    {
        return expressionPanel;
    }

    @Override
    public void onInputExpressionClick(ExpressionItem item)
    {
        // A text expression is inserted into the input bar rather than sent.
        panelManager.insertExpression(item);
    }

    /**
     * 加载表情配置
     */
    public void loadExpressionConfig(ExpressionConfig config)
    {
        try
        {
            // Each of the three checked exceptions is printed and swallowed, so callers always
            // continue.
            config.load(this);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 创建下拉刷新的回调
     */
    private ChatKitStyleHost createRefreshListener()
    {
        // Builds the host that the input bar wrapper uses for pull-to-refresh and its header.
        return new ChatKitStyleHost()
        {

            @Override
            public Context getContext()
            {
                return ChatKitTemplate002.this;
            }

            @Override
            public void onRefresh()
            {
                // A pull-to-refresh runs initListeners.
                initListeners();
            }

            @Override
            public MageRefreshHeader createRefreshHeader()
            {
                // The header is built and styled once from the adapter style's load-more colors
                // and texts, then starts with hasMore set to true. Later calls return the same
                // header without restyling it.
                if (refreshHeader == null)
                {
                    // 设置刷新头
                    refreshHeader = new ChatKitRefreshHeader(ChatKitTemplate002.this);

                    ChatKitAdapterStyle adapterStyle = styleSettings.getAdapterStyle();

                    // 加载更多的背景色
                    refreshHeader.setPullLoadMoreBackgroundColor(adapterStyle.getLoadMoreBackgroundColor());
                    // 加载更多面板的提示文字颜色
                    refreshHeader.setPullLoadMoreTextColor(adapterStyle.getLoadMoreTextColor());
                    // 加载中的提示语
                    refreshHeader.setTextForLoading(adapterStyle.getLoadingText());
                    // 拖动到可以加载更多距离的提示语
                    refreshHeader.setTextForPreLoad(adapterStyle.getPreLoadText());
                    // 未到达可以加载更多距离的提示语
                    refreshHeader.setTextForPulling(adapterStyle.getPullingText());
                    // 最后已经没有更多的提示语
                    refreshHeader.setTextForNoMore(adapterStyle.getNoMoreText());
                    // 默认有更多
                    refreshHeader.setHasMore(true);
                }

                return refreshHeader;
            }

            // Nothing happens when a refresh finishes.
            @Override
            public void onRefreshFinished()
            {
            }

        };
    }

    /**
     * 用于清除表情面板，工具栏
     */
    @Override
    public void initViews()
    {
        // Does nothing before onCreate sets panelRoot. Otherwise it hides panels and keyboard,
        // clears the trigger selection and resets the audio panel if one exists.
        if (panelRoot != null)
        {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
            panelManager.clearSelection();
            if (audioRecordPanel != null)
                audioRecordPanel.reset();
        }

    }

    /**
     * 拦截返回事件
     * 如果当前面板显示，则不关闭Activity，而是关闭面板
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the key-up of Back is checked. While panelRoot is visible, that event closes the
        // panels and is consumed, so it never reaches the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            if (panelRoot.getVisibility() == View.VISIBLE)
            {
                initViews();
                Logger.debug("ChatKitTemplate002", "dispatchKeyEvent ACTION = " + event.getKeyCode());
                return true;
            }
        return super.dispatchKeyEvent(event);
    }


    // ----------------------------------------------------------------
    //
    // 用户面板触发器的点击事件
    //
    // ----------------------------------------------------------------

    /**
     * 调用图像选择器
     */
    private void openImageGallery()
    {
        // Passes the bar style's visibility flag as the third argument, then calls initViews right
        // after the request so the panels close.
        ImagePicker.create().requestCamera(
                this,
                imageCallback,
                styleSettings.getBarStyle().isVisible()
        );
        // 重置视图
        initViews();
    }

    /**
     * 开启图像选择器
     */
    private void openImagePicker()
    {
        // Allows one image of type jpeg, jpg or png and ignores gif. Colors come from the text
        // style: the toolbar takes the text color, the title takes the background color and the
        // status bar takes the hint color. initViews follows the start call.
        ImagePicker picker = ImagePicker.create();
        picker.setMaxCount(1);
        picker.setLimitTotal(styleSettings.getTextStyle().getLimitTotal());
        picker.setToolbarColor(styleSettings.getTextStyle().getTextColor());
        picker.setTitleColor(styleSettings.getTextStyle().getBackgroundColor());
        picker.setStatusbarColor(styleSettings.getTextStyle().getHintColor());
        picker.setExpectFileTypes(new String[]{"jpeg", "jpg", "png"});
        picker.setIgnoreTypes(new String[]{"gif"});
        picker.start(this, imageCallback);
        // 重置视图
        initViews();
    }

    /**
     * 相册选择器回调
     */
    private GalleryCallback imageCallback = new GalleryCallback()
    {
        // Only defers to GalleryCallback.
        @Override
        public void onReset()
        {
            super.onReset();
        }

        @Override
        public void onExtensionsChanged(String[] extensions)
        {
            super.onExtensionsChanged(extensions);
            // Any change of extensions shows the cjt_on_permission_denied toast after the default
            // handling.
            showToast(R.string.cjt_on_permission_denied, Toast.LENGTH_SHORT);
        }

        @Override
        public void onPhotosChanged(ArrayList<SelectedImage> photos)
        {
            super.onPhotosChanged(photos);
            // Only the first photo is used, and its getName value serves as the image path,
            // stamped with the current time. A null or empty list shows the cjt_image_get_pic_fail
            // toast instead.
            if (photos != null && photos.size() > 0)
            {
                // 获得选择的图片路径
                String imagePath = photos.get(0).getName();
                // 根据路径制作一条图片类型的消息
                sendImageMessage(imagePath, System.currentTimeMillis());
            }
            else
            {
                showToast(R.string.cjt_image_get_pic_fail, Toast.LENGTH_SHORT);
            }
        }
    };

}
