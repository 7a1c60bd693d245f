package com.syvelio.ui.image.viewholders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.image.AlbumList;
import com.syvelio.ui.image.AlbumPhotos;
import com.syvelio.ui.image.model.ImageItem;

import java.io.File;

public class AlbumsViewHolder extends MageViewHolderForActivity<AlbumList, ImageItem>
        implements View.OnClickListener
{

    public static int LAYOUT_ID = R.layout.cjt_image_gallery_albums_item;

    private ImageView cover;

    private TextView albumName;

    private TextView totalCount;

    private TextView selectedCount;

    public AlbumsViewHolder(@NonNull Activity g, @NonNull View v)
    {
        super(g, v);
    }

    @Override
    public void findViews()
    {
        cover = (ImageView) findViewById(R.id.album_cover);
        albumName = (TextView) findViewById(R.id.album_name);
        totalCount = (TextView) findViewById(R.id.total_count);
        selectedCount = (TextView) findViewById(R.id.selected_count);

        // The whole row is the click target, handled by onClick.
        getItemView().setOnClickListener(this);
    }

    @Override
    public void loadData()
    {
        albumName.setText(getData().getLabel());
        // A width of 12 is shown as "(12)".
        totalCount.setText("(" + getData().getWidth() + ")");

        // The cover is decoded at 200 by 200 and center-cropped, not at the photo's full size.
        Glide.with(getActivity())
                .load(new File(getData().getPath()))
                .centerCrop()
                .override(200, 200)
                .into(cover);

        // The selected-count label is made visible with its count here. Its text is cleared only
        // when it is hidden.
        if (getData().getRotation() > 0)
        {
            selectedCount.setVisibility(View.VISIBLE);
            selectedCount.setText(String.valueOf(getData().getRotation()));
        }
        else
        {
            selectedCount.setVisibility(View.INVISIBLE);
            selectedCount.setText("");
        }

    }

    @Override
    public void onClick(View view)
    {
        Intent photos = new Intent();
        photos.setClass(getActivity(), AlbumPhotos.class);
        // The bucket ID that AlbumLoader stored through setPosition is passed under the "albumId"
        // key.
        photos.putExtra("albumId", getData().getPosition());
        getActivity().startActivity(photos);
    }

}
