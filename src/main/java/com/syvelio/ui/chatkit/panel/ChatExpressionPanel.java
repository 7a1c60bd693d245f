/*
 * Expression panel that ties a ViewPager, a circle indicator, a classify strip and an
 * add-expression area to one ExpressionClassifyHost. setPanelSettings supplies the host and needs
 * the divider found during inflation, so it must follow onFinishInflate. The three helpers are
 * built in onFinishInflate if the host is already set, and otherwise lazily in startHelpers.
 * startHelpers must therefore follow setPanelSettings; it loads the classifies and registers this
 * panel as the classify selection listener. onClassifySelected then passes each selected index on
 * to the classify helper.
 */
package com.syvelio.ui.chatkit.panel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.syvelio.ui.R;
import com.syvelio.ui.kit.callback.ExpressionClassifyHost;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chatkit.helper.AddExpressionButtonHelper;
import com.syvelio.ui.chatkit.helper.ExpressionClassifyHelper;
import com.syvelio.ui.chatkit.helper.ExpressionUiHelperMultipleClassify;
import me.relex.circleindicator.CircleIndicator;

public class ChatExpressionPanel extends LinearLayout implements ExpressionUiHelperMultipleClassify.OnClassifySelectedListener {

    /**
     * 表情面板设置
     */
    private ExpressionClassifyHost panelSettings;

    /**
     * 表情翻页控件
     */
    private ViewPager expressionPager;

    /**
     * 表情辅助指示器
     */
    private CircleIndicator indicator;

    /**
     * 表情分类控件
     */
    private LinearLayout classifyLayout;

    /**
     * 表情分类分隔线
     */
    private View divider;

    /**
     * 表情分类扩展控件
     */
    private LinearLayout addExpressionLayout;

    /**
     * 表情多分类辅助器
     */
    private ExpressionUiHelperMultipleClassify multipleClassifyHelper;

    /**
     * 表情分类辅助器
     */
    private ExpressionClassifyHelper classifyHelper;

    /**
     * 添加表情按钮辅助器
     */
    private AddExpressionButtonHelper addExpressionHelper;


    public ChatExpressionPanel(Context context) {
        super(context);
    }

    public ChatExpressionPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatExpressionPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ChatExpressionPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 初始化翻页控件
        expressionPager = findViewById(R.id.expression_pager);

        // 初始化翻页指示器
        indicator = findViewById(R.id.expression_indicator);

        // 初始化分类控件及其分隔线
        classifyLayout = findViewById(R.id.expression_classify_ll);
        divider = findViewById(R.id.expression_divider);

        // 初始化添加表情控件及其容器
        addExpressionLayout = findViewById(R.id.add_expression_ll);

        // The helpers are built here only when setPanelSettings has already run; otherwise
        // startHelpers creates them.
        if (panelSettings != null) {
            // 初始化表情多分类辅助器
            multipleClassifyHelper = new ExpressionUiHelperMultipleClassify(panelSettings, expressionPager, indicator);

            // 初始化表情分类辅助器
            classifyHelper = new ExpressionClassifyHelper(panelSettings, classifyLayout);
            classifyHelper.initClassifies();

            // 初始化添加表情按钮辅助器
            addExpressionHelper = new AddExpressionButtonHelper(panelSettings, addExpressionLayout);
        }
    }

    public void setPanelSettings(ExpressionClassifyHost panelSettings) {
        this.panelSettings = panelSettings;
        // Both the argument and divider are dereferenced, so panelSettings must be non-null and
        // the panel already inflated.
        setBackgroundColor(panelSettings.getIndicatorConfig().getBackgroundColor());
        divider.setBackgroundColor(panelSettings.getDividerColor());
    }

    /**
     * 开始加载表情辅助器
     */
    public void startHelpers() {

        // Each helper is created only if it does not exist yet, so repeated calls reuse the
        // helpers while still reloading the classifies and registering the listener again.
        if (multipleClassifyHelper == null) {
            // 初始化表情多分类辅助器
            multipleClassifyHelper = new ExpressionUiHelperMultipleClassify(panelSettings, expressionPager, indicator);
        }

        if (classifyHelper == null) {
            // 初始化表情分类辅助器
            classifyHelper = new ExpressionClassifyHelper(panelSettings, classifyLayout);
            // initClassifies runs only when the classify helper is first created, not on later
            // calls.
            classifyHelper.initClassifies();
        }

        if (addExpressionHelper == null) {
            // 初始化添加表情按钮辅助器
            addExpressionHelper = new AddExpressionButtonHelper(panelSettings, addExpressionLayout);
        }

        // 加载表情数据
        multipleClassifyHelper.loadClassifies();

        // 设置表情分类控件联动事件
        multipleClassifyHelper.setOnClassifySelectedListener(this);
    }

    /**
     * 选择一个特定的表情分类
     */
    public void selectClassify(ExpressionClassify expressionClassify) {
        // A null classify is ignored; a non-null one needs startHelpers to have run, since
        // multipleClassifyHelper is otherwise null.
        if (expressionClassify != null) {
            multipleClassifyHelper.selectClassify(expressionClassify);
        }
    }

    /**
     * 选中的分类控件发生变化了
     */
    @Override
    public void onClassifySelected(int index) {
        // The index is forwarded unchanged. classifyHelper exists by now, because this listener is
        // only registered in startHelpers after the helper is created.
        classifyHelper.onClassifyChanged(index);
    }

}
