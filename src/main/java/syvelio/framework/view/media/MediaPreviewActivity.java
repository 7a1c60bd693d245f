/*
 * Shows a full-screen, swipeable image preview of either every element held by MediaElementManager
 * or a snapshot of the current selections. The screen has a title counter, a check marker, a done
 * button and an optional function button. onCreate reads the options from intent extras, sets up a
 * ViewPager whose pages load each element's path into a zoomable image view, and calls refreshView
 * for the first page. Page changes and check taps call refreshView again. User actions and state
 * changes go out as broadcasts on one action string carrying an integer event code from 1 to 4.
 */
package syvelio.framework.view.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.framework.activity.MageActivity;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import syvelio.mage.R;
import syvelio.mage.media.managers.MediaElementManager;
import syvelio.mage.media.beans.MediaElement;
import syvelio.mage.media.helpers.MediaSelectionHelper;
import syvelio.mage.util.StringUtils;

import java.util.ArrayList;

public class MediaPreviewActivity extends MageActivity implements View.OnClickListener, ViewPager.OnPageChangeListener
{

    private ViewPager viewPager;

    private ImageView backButton;

    private TextView titleIndex;

    private MediaCheckView checkView;

    private TextView functionButton;

    private TextView doneButton;

    private boolean functionEnable = false;

    // 当预览结束后，底部的「确定」按钮是否带上选中的数量
    private boolean showCountInDone = true;

    // 当功能栏按钮「functionButton」被点击后，是否要终止当前界面
    private boolean finishOnFunctionBtnClicked = false;

    // 当功能栏按钮「确定」被点击后，是否要终止当前界面
    private boolean finishOnDoneBtnClicked = true;

    //只有当图片被勾选时，才展示功能栏
    private boolean showFunBtnWhenSelected = false;

    //只显示已选择的元素
    private boolean onlyShowSelected = false;

    /**
     * Filled in onCreate only when onlyShowSelected is set. It is a separate list, so toggling a
     * selection during the preview does not change its size or order.
     */
    private ArrayList<MediaElement> elements;

    // 功能按钮的文字
    private String functionText = "";

    // 完成按钮的文字
    private String doneBtnText = "";

    /**
     * The index is a snapshot position when onlyShowSelected is set, and otherwise a position in
     * the manager's full list.
     */
    private MediaElement getElement(int index)
    {
        if (onlyShowSelected)
            return elements.get(index);
        else
            return MediaElementManager.getInstance().getElement(index);
    }

    /**
     * Called at the end of every refreshView, so it reports the first page, each page change and
     * each check toggle. It carries the element's ID and bucket ID alongside the index.
     */
    private void broadcastElementEvent(int index)
    {
        Intent intent = new Intent("mage.media.preview.action");
        // 事件 4：预览的元素发生变化
        intent.putExtra("event", 4);
        intent.putExtra("index", index);
        MediaElement element = getElement(index);
        intent.putExtra("elementID", element.getId());
        intent.putExtra("elementBucketId", element.getBucketId());
        intent.putExtra("onlyShowSelected", onlyShowSelected);
        sendBroadcastIntent(intent);
    }

    private void broadcastEvent(int event)
    {
        Intent intent = new Intent("mage.media.preview.action");
        intent.putExtra("event", event);
        sendBroadcastIntent(intent);
    }

    private void refreshView(int index)
    {
        MediaElement current = getElement(index);

        // The counter is 1-based: index 0 of 12 elements shows 1/12.
        if (onlyShowSelected)
            titleIndex.setText((index + 1) + "/" + elements.size());
        else
            titleIndex.setText((index + 1) + "/" + MediaElementManager.getInstance().getElementCount());

        int selectedCount = MediaSelectionHelper.getInstance().getSelectedCount();
        // With 3 selected and the text Done, the button reads Done(3); a count of zero shows the
        // bare text.
        if (showCountInDone && selectedCount > 0)
            doneButton.setText(doneBtnText + "(" + MediaSelectionHelper.getInstance().getSelectedCount() + ")");
        else
            doneButton.setText(doneBtnText);

        if (current.isCheckable())
        {
            checkView.setVisibility(View.VISIBLE);
            checkView.setCheckedNum(current.getCheckedNum());
        }
        else
        {
            checkView.setVisibility(View.GONE);
        }

        // Visibility changes here only when both flags are set; otherwise the state chosen in
        // onCreate stands. INVISIBLE keeps the button's layout space.
        if (functionEnable && showFunBtnWhenSelected)
        {
            if (current.isSelected())
                functionButton.setVisibility(View.VISIBLE);
            else
                functionButton.setVisibility(View.INVISIBLE);
        }

        broadcastElementEvent(index);
    }

    @Override
    public void finish()
    {
        // 事件 3：预览界面关闭
        broadcastEvent(3);
        // Event 3 goes out before super.finish on every path that calls finish, including the
        // back, done and function buttons.
        super.finish();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btn_back)
        {
            finish();
        }
        else if (v.getId() == R.id.btn_done)
        {
            // 事件 2：点击了完成按钮
            broadcastEvent(2);
            if (finishOnDoneBtnClicked)
                finish();
        }
        else if (v.getId() == R.id.check_view)
        {
            // Toggles the element on the current page, then refreshes that same page so the marker
            // number, done count and function button follow the new state.
            MediaElementManager.getInstance().toggleSelected(getElement(viewPager.getCurrentItem()));
            refreshView(viewPager.getCurrentItem());
        }
        else if (v.getId() == R.id.btn_function)
        {
            // 事件 1：点击了功能按钮
            broadcastEvent(1);
            if (finishOnFunctionBtnClicked)
                finish();

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mage_media_preview);

        Intent intent = getIntent();

        // 默认不启用选择功能按钮
        functionEnable = intent.getBooleanExtra("functionEnable", false);
        // 当预览结束后，底部的「确定」按钮是否带上选中的数量
        showCountInDone = getIntent().getBooleanExtra("showCountInDone", false);
        // 当功能栏按钮被点击后，是否要终止当前界面
        finishOnFunctionBtnClicked = getIntent().getBooleanExtra("finishOnFunctionBtnClicked", false);
        // 当功能栏按钮「确定」被点击后，是否要终止当前界面
        finishOnDoneBtnClicked = getIntent().getBooleanExtra("finishOnDoneBtnClicked", true);
        // 只有当图片被勾选时，才展示功能栏
        showFunBtnWhenSelected = getIntent().getBooleanExtra("showFunBtnWhenElementSelected", false);
        // 只显示被选择的元素
        onlyShowSelected = getIntent().getBooleanExtra("onlyShowSelected", false);


        // 功能按钮名称
        functionText = getIntent().getStringExtra("functionText");
        // 完成按钮的名称
        doneBtnText = getIntent().getStringExtra("doneBtnText");


        elements = new ArrayList<>();
        if (onlyShowSelected)
            elements.addAll(MediaSelectionHelper.getInstance().getSelections());

        backButton = (ImageView) findViewById(R.id.btn_back);
        titleIndex = (TextView) findViewById(R.id.title_index);
        checkView = (MediaCheckView) findViewById(R.id.check_view);
        functionButton = (TextView) findViewById(R.id.btn_function);
        doneButton = (TextView) findViewById(R.id.btn_done);
        doneButton.setText(doneBtnText);

        // The function button gets its text and click listener only when it is enabled and given
        // text; otherwise it stays INVISIBLE with no listener.
        if (!functionEnable || StringUtils.isEmpty(functionText))
            functionButton.setVisibility(View.INVISIBLE);
        else
        {
            functionButton.setVisibility(View.VISIBLE);
            functionButton.setText(functionText);
            functionButton.setOnClickListener(this);
        }

        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        checkView.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.pager);

        viewPager.setAdapter(new PagerAdapter()
        {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                container.removeView((View) object);
            }

            @Override
            public int getCount()
            {
                return onlyShowSelected ? elements.size() : MediaElementManager.getInstance().getElementCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {

                // 获取原始图片的地址
                String originalPath = onlyShowSelected ? elements.get(position).getPath() : MediaElementManager.getInstance().getElement(position).getPath();

                // 定义图片视图
                SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(MediaPreviewActivity.this);
                // Each page gets a new zoomable view loaded from the element's path, and
                // destroyItem removes it again, so only the pages the ViewPager keeps alive hold
                // image views.
                imageView.setImage(ImageSource.uri(originalPath));

                container.addView(imageView);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object)
            {
                // The page view itself is the object returned by instantiateItem, so an identity
                // comparison is enough.
                return view == object;
            }
        });

        // 如果只需要显示被选择的图片，那么ViewPager接收的其实是selections的下标
        int viewPagerChecked = onlyShowSelected ? 0 : getIntent().getIntExtra("elementIndex", 0);
        viewPager.setCurrentItem(viewPagerChecked);

        // The listener is added after the start page is set, so the first refresh comes from the
        // explicit refreshView call below rather than from onPageSelected.
        viewPager.addOnPageChangeListener(this);
        refreshView(viewPagerChecked);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        refreshView(position);
    }
}
