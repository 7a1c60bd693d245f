package com.syvelio.ui.image;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.app.LoaderManager;
import android.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.activity.MageActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.loader.PhotoLoader;
import com.syvelio.ui.image.model.ImageItem;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.image.store.ImageStore;
import com.syvelio.ui.image.store.SelectedImageStore;
import com.syvelio.ui.image.store.SelectedImages;
import com.syvelio.ui.image.viewholders.PhotosViewHolder;

import java.util.ArrayList;

/**
 * 图片选择器：一个专辑里的照片（extra "albumId"）。不合格的照片带着原因显示，合格的可以选择；
 * 可以选多张时由标题栏的完成按钮结束选择，结果交给 GalleryCallback.onPhotosChanged。
 */
public class AlbumPhotos extends MageActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private PhotoLoader photoLoader = new PhotoLoader();

    private CJ_AdapterForActivity adapter;

    private TextView doneButton;

    // 专辑ID
    private int albumId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjt_image_gallery_photos);

        // 选择完成后关闭
        registerActions(AlbumList.ACTION_FINISH);

        albumId = getIntent().getIntExtra("albumId", 0);
        ImageItem album = ImageStore.getInstance().findById(albumId);
        AlbumList.applyPickerColors(this, album == null ? getString(R.string.cjt_image_albums) : album.getLabel());

        findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 可以选多张时，用完成按钮结束选择
        doneButton = (TextView) findViewById(R.id.gallery_done);
        if (ImagePicker.instance.getMaxCount() > 1) {
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    completeSelection();
                }
            });
            refreshDoneButton();
        }

        // 照片网格
        adapter = new CJ_AdapterForActivity(this) {
            @Override
            public int getViewType(int position) {
                return 0;
            }
        };
        adapter.setDataSource(SelectedImageStore.getInstance());
        adapter.registerViewHolder(0, PhotosViewHolder.class);
        adapter.build();

        RecyclerView list = (RecyclerView) findViewById(R.id.gallery_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);

        // 上一个专辑的照片不再显示
        SelectedImageStore.getInstance().clear();
        getLoaderManager().initLoader(0, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return photoLoader.createPhotoLoader(this, String.valueOf(albumId));
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (data != null)
            photoLoader.loadPhotos(this, data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /**
     * 选中一张照片
     */
    public void addSelectedPhoto(SelectedImage photo) {
        if (!SelectedImages.containsPath(photo))
            SelectedImages.add(photo);
        refreshDoneButton();
    }

    /**
     * 取消选中一张照片（按路径找到已选中的那一张）
     */
    public void removeSelectedPhoto(SelectedImage photo) {
        ArrayList<SelectedImage> items = SelectedImages.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(photo.getName())) {
                SelectedImages.remove(items.get(i));
                break;
            }
        }
        refreshDoneButton();
    }

    /**
     * 结束选择：把选中的照片交给回调，并关闭图片选择器的页面
     */
    public void completeSelection() {
        GalleryCallback callback = ImagePicker.instance.getCallback();
        if (callback != null)
            callback.onPhotosChanged(SelectedImages.getItems());
        finishPicker(this);
    }

    /**
     * 需要裁剪时，选中的照片交给裁剪页面
     */
    public void selectPhotoForCrop(SelectedImage photo) {
        Intent intent = new Intent();
        intent.setClass(this, ImageCropper.class);
        intent.putExtra("path", photo.getName());
        // 从相册进入裁剪，裁剪完成后相册页面也要关闭
        intent.putExtra("justCrop", false);
        startActivity(intent);
    }

    private void refreshDoneButton() {
        if (doneButton != null && ImagePicker.instance.getMaxCount() > 1)
            doneButton.setText(getString(R.string.cjt_image_done_count, SelectedImages.size(), ImagePicker.instance.getMaxCount()));
    }

    /**
     * 关闭图片选择器打开的页面
     */
    static void finishPicker(MageActivity activity) {
        Intent intent = new Intent(AlbumList.ACTION_FINISH);
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcastIntent(intent);
        activity.finish();
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        if (AlbumList.ACTION_FINISH.equals(action))
            finish();
    }

}
