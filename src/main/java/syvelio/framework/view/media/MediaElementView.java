/*
 * Provides the media element list container. On inflation from XML, it inflates its own
 * LinearLayout holding a header slot, a footer slot and a RecyclerView, and adds it as a child. It
 * also holds configuration values that other code reads through getters: minimum and maximum play
 * duration and a selection colour. The preview listener is handed to the shared
 * MediaElementManager instance rather than stored in this view.
 */
package syvelio.framework.view.media;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.view.media.callback.MediaPreviewListener;
import syvelio.mage.R;
import syvelio.mage.media.managers.MediaElementManager;

public class MediaElementView extends FrameLayout
{

    private int layoutId = R.layout.mage_media_elements;

    private FrameLayout headerLayout;

    private FrameLayout footerLayout;

    private RecyclerView elementList;

    // 媒体文件的最小播放时长
    private int minPlayDuring = -1;

    // 媒体文件的最大播放时长
    private int maxPlayDuring = -1;

    // 点击选择栏目后的颜色
    private int selectColor = 0xFFFF0000;

    public MediaElementView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MediaElementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks the ContextWrapper base contexts until an AppCompatActivity is found, and returns null
     * if the chain ends without one.
     */
    public AppCompatActivity getActivity()
    {
        Context context = getContext();
        while (context instanceof ContextWrapper)
        {
            if (context instanceof AppCompatActivity)
                return (AppCompatActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public int getMediaMaxPlayDuring()
    {
        return maxPlayDuring;
    }

    public int getMediaMinPlayDuring()
    {
        return minPlayDuring;
    }

    public int getSelectColor()
    {
        return selectColor;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // The inflated root must be a LinearLayout or the cast fails. Inflating with attachToRoot
        // false and then calling addView attaches it once. The header, footer and list fields
        // remain null until this runs.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(layoutId, this, false);

        // step1：找到头部布局
        headerLayout = (FrameLayout) layout.findViewById(R.id.mage_element_list_header);

        // step2：找到尾部布局
        footerLayout = (FrameLayout) layout.findViewById(R.id.mage_element_list_footer);

        // step3: 找到元素列表
        elementList = (RecyclerView) layout.findViewById(R.id.mage_element_list);

        addView(layout);

    }

    public void setImageMaxHeight(int imageMaxHeight)
    {

    }

    public void setImageMaxWidth(int imageMaxWidth)
    {

    }

    public void setImageMinHeight(int imageMinHeight)
    {

    }

    public void setImageMinWidth(int imageMinWidth)
    {

    }

    public void setMediaMaxPlayDuring(int maxPlayDuring)
    {
        this.maxPlayDuring = maxPlayDuring;
    }

    public void setMediaMinPlayDuring(int minPlayDuring)
    {
        this.minPlayDuring = minPlayDuring;
    }

    /**
     * The listener is stored on the shared MediaElementManager instance, not on this view.
     */
    public void setPreviewListener(MediaPreviewListener listener)
    {
        MediaElementManager.getInstance().setPreviewListener(listener);
    }

    public void setSelectColor(int selectColor)
    {
        this.selectColor = selectColor;
    }

}
