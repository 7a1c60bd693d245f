/*
 * Binds one media album to a list row. Construction runs findViews, which looks up the cover,
 * name, element-count and selection views and sets a click listener on the row container. Each
 * setData stores the album and then runs loadData, which starts by writing the album's display
 * name. A tap on the container passes the bound album to AlbumManager's selectAlbum.
 */
package syvelio.framework.view.media.holders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.R;
import syvelio.mage.media.beans.MediaAlbum;
import syvelio.mage.media.managers.AlbumManager;

public class MediaAlbumHolder extends MageViewHolderForActivity<AppCompatActivity, MediaAlbum>
        implements View.OnClickListener
{
    public final static int LAYOUT_ID = R.layout.mage_media_albums_list_item;

    private LinearLayout content;

    private ImageView cover;

    private TextView displayName;

    private TextView elementsCount;

    private TextView selection;

    public MediaAlbumHolder(@NonNull Activity activity, @NonNull View rootView)
    {
        super(activity, rootView);
    }

    /**
     * The MageViewHolderForActivity constructor calls this, so these fields are assigned before
     * any setData can reach loadData.
     */
    @Override
    public void findViews()
    {
        cover = (ImageView) findViewById(R.id.mage_album_cover);
        displayName = (TextView) findViewById(R.id.mage_album_name);
        elementsCount = (TextView) findViewById(R.id.mage_album_element_count);
        selection = (TextView) findViewById(R.id.mage_album_selected_count);
        content = (LinearLayout) findViewById(R.id.album_item);
        // Only the container gets this listener, which is why onClick checks for the album_item
        // id.
        content.setOnClickListener(this);
    }

    @Override
    public void loadData()
    {
        displayName.setText(getData().getDisplayName());

        AlbumManager.getInstance().getOptions().isSingleMediaConfirm();
        throw null;
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.album_item)
        {
            // getData returns the album from the most recent setData, so a tap always acts on the
            // album currently shown in this row.
            AlbumManager.getInstance().selectAlbum(getData());
        }
    }
}
