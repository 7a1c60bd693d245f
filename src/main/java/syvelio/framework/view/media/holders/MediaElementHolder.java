/*
 * Binds one media element, which may be an image, a GIF or a video, to a grid cell. Construction
 * runs findViews, which wires both the check mark and the thumbnail layer to the same onClick.
 * Each setData then runs loadData, which sets the check mark, the video duration, the type badge
 * and the error overlay in that order, and finally loads the thumbnail from the element's path
 * with Glide. Tapping the check mark toggles the element at this holder's adapter position in
 * MediaElementManager.
 */
package syvelio.framework.view.media.holders;

import android.app.Activity;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import syvelio.framework.view.media.MediaCheckView;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.R;
import syvelio.mage.media.beans.MediaElement;
import syvelio.mage.media.managers.MediaElementManager;
import syvelio.mage.media.options.MediaElementOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class MediaElementHolder extends MageViewHolderForActivity<AppCompatActivity, MediaElement>
        implements View.OnClickListener
{
    public final static int LAYOUT_ID = R.layout.mage_media_elements_item;

    private ImageView thumbnail;

    private TextView videoDuration;

    private ImageView mediaType;

    private FrameLayout imageLayer;

    private MediaCheckView checkView;

    private TextView errorLayer;

    public MediaElementHolder(@NonNull Activity activity, @NonNull View rootView)
    {
        super(activity, rootView);
    }

    @Override
    public void findViews()
    {
        // Called from the base constructor, before any data is bound, so every later step can use
        // these views.
        thumbnail = (ImageView) findViewById(R.id.media_thumbnail);
        mediaType = (ImageView) findViewById(R.id.media_type);
        checkView = (MediaCheckView) findViewById(R.id.check_view);
        videoDuration = (TextView) findViewById(R.id.video_duration);
        errorLayer = (TextView) findViewById(R.id.media_error_layer);
        imageLayer = (FrameLayout) findViewById(R.id.media_thumbnail_layer);

        checkView.setOnClickListener(this);
        // Both views share one listener; onClick tells them apart by view id.
        imageLayer.setOnClickListener(this);

        // 设置勾选后的颜色
        checkView.setCheckedColor(Color.BLUE);
    }

    @Override
    public void loadData()
    {
        setCheckViewStatus();
        setVideoDurationStatus();
        setMediaTypeStatus();
        // Runs after setCheckViewStatus, so an invalid element ends with the check view hidden
        // whatever that earlier step set.
        checkError();

        // 对图片数据进行加载
        ((RequestBuilder) Glide.with(getActivity())
                .load(getData().getPath())
                .fitCenter())
                .into(thumbnail);
    }

    /**
     * 设置勾选按钮的状态
     */
    private void setCheckViewStatus()
    {
        MediaElementOptions option = MediaElementManager.getInstance().getOptions();
        if (option != null)
        {
            option.isSelected();
            throw null;
        }

        // 没有配置项时，隐藏勾选按钮
        else checkView.setVisibility(View.GONE);
    }

    /**
     * 设置视频时长等状态
     */
    private void setVideoDurationStatus()
    {
        // 如果是视频类型的文件，就需要把视频时长显示
        if (getData().isVideo())
        {
            videoDuration.setVisibility(View.VISIBLE);
            // The duration is divided by 1000 because formatElapsedTime takes seconds; for example
            // 125000 becomes 125 and is shown as 02:05.
            videoDuration.setText(DateUtils.formatElapsedTime(getData().getDuration() / 1000));
        }
        // 如果是其他类型，就隐藏真正的视频时长
        else videoDuration.setVisibility(View.GONE);
    }

    /**
     * 设置媒体类型的状态
     */
    private void setMediaTypeStatus()
    {
        // Video is tested before GIF, so an element that reports both shows only the video badge.
        if (getData().isVideo())
        {
            mediaType.setVisibility(View.VISIBLE);
            mediaType.setImageResource(R.drawable.mage_media_type_video);
        }
        else
        {
            if (getData().isGif())
            {
                mediaType.setVisibility(View.VISIBLE);
                mediaType.setImageResource(R.drawable.mage_media_type_gif);
            }
            else mediaType.setVisibility(View.GONE);
        }
    }

    /**
     * 检查是否是合法的图片
     */
    private void checkError()
    {
        // An invalid element shows its error message over the thumbnail and loses its check mark;
        // a valid one hides the overlay and leaves the check view as set earlier.
        if (!getData().isValid())
        {
            errorLayer.setVisibility(View.VISIBLE);
            errorLayer.setText(getData().getErrorMessage());
            checkView.setVisibility(View.GONE);
        }
        else errorLayer.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.check_view)
        {
            // The element is identified by adapter position rather than passed as an object;
            // RecyclerView returns NO_POSITION (-1) while a holder is being removed or not yet
            // laid out.
            MediaElementManager.getInstance().toggleCheck(getAdapterPosition());
        }
        else if (v.getId() == R.id.media_thumbnail_layer)
        {
            MediaElementManager.getInstance().getOptions().isMultiSelect();
            throw null;
        }
    }
}
