/*
 * A vertical panel that shows the keyboard-input expressions as swipeable pages, with a dot
 * indicator below. On inflation it drops any child views, adds a ViewPager and a MagicIndicator,
 * and fetches the input classify from ClassifyManager, loading the config first when needed. Once
 * the ViewPager has a real size, PanelBuilder splits the classify into pages, the pager adapter
 * shows them, and the dots are bound to the pager. The panel is handed to buildPages as a click
 * listener. onClick reads the tapped InputExpression from the view tag and forwards it to the
 * registered OnExpressionClickListener.
 */
package syvelio.app.effect.expressions.panels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.app.effect.R;
import syvelio.app.effect.classify.ClassifyManager;
import syvelio.app.effect.config.ConfigLoader;
import syvelio.app.effect.classify.page.ExpressionPageView;
import syvelio.app.effect.panel.PanelBuilder;
import syvelio.app.effect.expressions.classify.input.InputClassify;
import syvelio.app.effect.expressions.classify.input.InputExpression;
import syvelio.app.effect.indicator.magicindicator.MagicIndicator;
import syvelio.app.effect.indicator.magicindicator.MagicIndicatorBinder;
import syvelio.app.effect.indicator.magicindicator.ext.navigator.ScaleCircleNavigator;
import syvelio.mage.exceptions.MageRuntimeException;
import syvelio.mage.util.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 可输入表情的分页面板。
 */
public class AEPagerInputExpressionPanel extends LinearLayout
        implements View.OnClickListener {

    // 表情被点击的回调
    private OnExpressionClickListener listener;

    // 分类对象
    private InputClassify inputClassify;


    // PageView集合
    private ArrayList<ExpressionPageView> expressionPages;

    // ViewPager
    private ViewPager viewPager;

    // 底部分页导航指示器
    private MagicIndicator indicator;

    // 底部分页导航
    private ScaleCircleNavigator navigator;

    // 小圆圈的未选中颜色
    private int unselectedColor = 0xFF888888;

    // 小圆圈的选中颜色
    private int selectedColor = 0xFFFFFFFF;


    /**
     * Setup happens only in onFinishInflate, so it runs when the panel is inflated from XML.
     */
    public AEPagerInputExpressionPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public AEPagerInputExpressionPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @ColorInt
    public int getIndicatorSelectedColor() {
        return this.selectedColor;
    }

    @ColorInt
    public int getIndicatorUnSelectColor() {
        return this.unselectedColor;
    }

    @Override
    public void onClick(View v) {
        // Views without an ae_input_expression tag are ignored, so clicks on anything else that
        // reaches this listener do nothing.
        if (v.getTag(R.id.ae_input_expression) == null) {
            return;
        }

        InputExpression expression = (InputExpression) v.getTag(R.id.ae_input_expression);

        // With no listener registered, a tap is dropped silently.
        if (listener != null) {
            this.listener.onExpressionClick(expression);
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // Children declared inside the panel in XML are removed, since the panel builds its own
        // pager and indicator.
        removeAllViews();
        setOrientation(VERTICAL);

        setupViews();

    }

    /**
     * 设置指示器选中的颜色。
     *
     * @param selectedColor 选中的颜色
     */
    public void setIndicatorSelectedColor(@ColorInt int selectedColor) {
        // Only the field changes. The navigator copies the colors when setupViews creates it
        // during inflation, so a later call does not recolor the existing dots.
        this.selectedColor = selectedColor;
    }

    /**
     * 设置指示器未选中颜色。
     *
     * @param unselectedColor 未选中的颜色
     */
    public void setIndicatorUnSelectColor(@ColorInt int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    /**
     * 设置表情被点击的监听
     *
     * @param listener 监听器
     */
    public void setOnExpressionClickedListener(OnExpressionClickListener listener) {
        this.listener = listener;
    }

    /**
     * 读取配置，找不到可输入表情时抛出异常。
     */
    private void loadConfig()
            throws ParserConfigurationException, SAXException, IOException {

        // The manager may already hold the classify from an earlier load, and in that case the
        // config is not read again.
        inputClassify = ClassifyManager.getInstance().getInputClassify();

        // 没有加载过配置就加载配置
        if (inputClassify == null) {
            // The load fills the manager as a side effect, and the classify is then fetched again.
            ConfigLoader.getInstance().load(getContext());
        }

        // 如果还是没有找到，视为无效输入方案。
        inputClassify = ClassifyManager.getInstance().getInputClassify();

        if (inputClassify == null) {
            // MageRuntimeException is unchecked, so the catches in setupViews do not stop it. It
            // leaves onFinishInflate and fails the inflation.
            throw new MageRuntimeException("您是否忘记在assets/expressions/ae_expression_config.xml中配置可输入表情？");
        }

    }


    private void setupViews() {

        // 创建指示器
        indicator = new MagicIndicator(getContext());

        // 加载默认属性，为了使用view的margin和gravity
        LayoutParams indicatorLayoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // 指示器参数需要留出更多的margin
        int py = DensityUtils.dpToPx(getContext(), 10);
        // The bottom margin is twice the top one, giving 10dp above the dots and 20dp below.
        indicatorLayoutParams.setMargins(0, py, 0, py * 2);

        // 重新设置指示器的Gravity的值
        indicatorLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        // 重新设置布局参数
        indicator.setLayoutParams(indicatorLayoutParams);

        // 创建导航指示器属性
        navigator = new ScaleCircleNavigator(getContext());
        navigator.setSelectedCircleColor(this.selectedColor);
        navigator.setNormalCircleColor(this.unselectedColor);

        // 创建ViewPager
        viewPager = new ViewPager(getContext());

        // 创建ViewPager的布局属性
        LayoutParams viewPagerLayoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 lets the pager take all the height that the indicator does not use.
        viewPagerLayoutParams.weight = 1;
        viewPager.setLayoutParams(viewPagerLayoutParams);

        // 添加ViewPager和指示器
        addView(viewPager);
        // The pager is added before the indicator, so in this vertical layout the dots sit below
        // the pages.
        addView(indicator);

        // 加载表情属性
        try {
            // Parse and IO failures are only printed. If inputClassify is still null afterwards,
            // no pages are built.
            loadConfig();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Without a classify, the pager gets no adapter and shows nothing.
        if (inputClassify == null) {
            return;
        }

        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int width = viewPager.getWidth();
                int height = viewPager.getHeight();

                // Before the first layout pass the pager measures 0 by 0, so pages built then
                // would have no space to divide. The listener stays registered until a real size
                // appears.
                if (width == 0 || height == 0) {
                    return;
                }

                // Removing the listener at once means pages are built only one time, even if later
                // layouts change the size.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 创建视图
                // 更新页面项目
                expressionPages = PanelBuilder
                        .getInstance()
                        .buildPages((AppCompatActivity) getContext(), inputClassify, viewPager, AEPagerInputExpressionPanel.this);

                // 创建ViewPager的适配器
                ExpressionPagerAdapter pagerAdapter = new ExpressionPagerAdapter();
                viewPager.setAdapter(pagerAdapter);

                // 设置小圆圈的数量
                navigator.setCircleCount(expressionPages.size());
                indicator.setNavigator(navigator);
                MagicIndicatorBinder.bind(indicator, viewPager);

            }
        });

    }

    class ExpressionPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is zero until pages exist, so an adapter set early shows nothing.
            return expressionPages == null ? 0 : expressionPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(expressionPages.get(position).getView());
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return expressionPages.get(position).getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The same view is removed again by position, while the page objects stay in
            // expressionPages for reuse.
            container.removeView(expressionPages.get(position).getView());
        }

    }


    /**
     * The host registers this callback with setOnExpressionClickedListener to learn which
     * InputExpression was tapped.
     */
    public interface OnExpressionClickListener {

        /**
         * 当表情图片被点击的时候激发的事件
         *
         * @param pathAndPosition 所点击的表情对象。
         */
        void onExpressionClick(InputExpression pathAndPosition);

    }


}
