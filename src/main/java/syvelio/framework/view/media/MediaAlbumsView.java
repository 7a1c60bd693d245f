/*
 * Provides an album list container. Once inflated from XML, it inflates its own layout with a
 * header slot, a footer slot and a RecyclerView, and adds that layout as a child. It exposes the
 * header and footer slots so callers can place their own content. Album selection callbacks are
 * not kept here; they are passed to the shared AlbumManager instance.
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

import syvelio.framework.view.media.callback.MediaAlbumSelectedListener;
import syvelio.mage.R;
import syvelio.mage.media.managers.AlbumManager;

public class MediaAlbumsView extends LinearLayout
{

    private int layoutId = R.layout.mage_media_albums_list;

    private FrameLayout headerLayout;

    private FrameLayout footerLayout;

    private RecyclerView albumList;

    public MediaAlbumsView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MediaAlbumsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Follows the ContextWrapper chain until an AppCompatActivity appears, so it still works under
     * a themed wrapper context. It returns null when the chain ends without an activity, for
     * example with an application context.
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

    public FrameLayout getFooterLayout()
    {
        return footerLayout;
    }

    public FrameLayout getHeaderLayout()
    {
        return headerLayout;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // The inflated root must be a LinearLayout or this cast throws. Inflating with
        // attachToRoot false and then calling addView attaches it exactly once. The three view
        // fields stay null until this runs.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(layoutId, this, false);

        // step1：找到头部布局
        headerLayout = (FrameLayout) layout.findViewById(R.id.mage_album_list_header);

        // step2：找到尾部布局
        footerLayout = (FrameLayout) layout.findViewById(R.id.mage_album_list_footer);

        // step3: 找到相册列表
        albumList = (RecyclerView) layout.findViewById(R.id.mage_album_list);

        addView(layout);

    }

    public void setMediaAlbumSelectedListener(MediaAlbumSelectedListener listener)
    {
        AlbumManager.getInstance().setAlbumSelectedListener(listener);
    }
}
