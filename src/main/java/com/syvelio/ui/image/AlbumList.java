package com.syvelio.ui.image;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.app.LoaderManager;
import android.content.Loader;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.activity.a.PermissionCallback;

import com.syvelio.ui.R;
import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.loader.AlbumLoader;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.image.store.ImageStore;
import com.syvelio.ui.image.store.SelectedImages;
import com.syvelio.ui.image.viewholders.AlbumsViewHolder;

/**
 * 图片选择器：专辑列表。点击一个专辑进入 AlbumPhotos；返回时通知 GalleryCallback.onReset。
 * 选择完成（AlbumPhotos 或 ImageCropper 发出 ACTION_FINISH）后关闭。
 */
public class AlbumList extends MageActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * 选择完成后关闭图片选择器各个页面的广播
     */
    public static final String ACTION_FINISH = "com.syvelio.ui.image.action.FINISH";

    private AlbumLoader albumLoader = new AlbumLoader();

    private CJ_AdapterForActivity adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjt_image_gallery_albums);

        // 选择完成后关闭
        registerActions(ACTION_FINISH);

        // 每次打开相册只返回这一次选择的图片
        if (ImagePicker.instance.isUseNewResult())
            SelectedImages.clear();

        applyPickerColors(this, getString(R.string.cjt_image_albums));
        findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 专辑列表
        adapter = new CJ_AdapterForActivity(this) {
            @Override
            public int getViewType(int position) {
                return 0;
            }
        };
        adapter.setDataSource(ImageStore.getInstance());
        adapter.registerViewHolder(0, AlbumsViewHolder.class);
        adapter.build();

        RecyclerView list = (RecyclerView) findViewById(R.id.gallery_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        checkStoragePermission();
    }

    /**
     * 读取相册需要存储权限，拒绝时通知回调并关闭
     */
    private void checkStoragePermission() {
        PermissionCallback permissionCallback = new PermissionCallback(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}) {
            @Override
            public void onPermissionsDenied(String[] permissions) {
                GalleryCallback callback = ImagePicker.instance.getCallback();
                if (callback != null)
                    callback.onExtensionsChanged(permissions);
                showToast(R.string.cjt_on_permission_denied, Toast.LENGTH_SHORT);
                finish();
            }

            @Override
            public void onPermissionsGranted() {
                getLoaderManager().initLoader(0, null, AlbumList.this);
            }
        };
        permissionCallback.setFinishOnDenied(false);
        checkPermissions(permissionCallback);
    }

    /**
     * 按 ImagePicker 的设置给标题栏和状态栏上色
     */
    static void applyPickerColors(MageActivity activity, String title) {
        ImagePicker picker = ImagePicker.instance;
        activity.findViewById(R.id.gallery_bar).setBackgroundColor(picker.getToolbarColor());
        TextView titleView = (TextView) activity.findViewById(R.id.gallery_title);
        titleView.setText(title);
        titleView.setTextColor(picker.getTitleColor());
        ((TextView) activity.findViewById(R.id.gallery_done)).setTextColor(picker.getTitleColor());
        ((ImageView) activity.findViewById(R.id.gallery_back)).setColorFilter(picker.getTitleColor(), PorterDuff.Mode.SRC_IN);
        activity.getWindow().setStatusBarColor(picker.getStatusbarColor());
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return albumLoader.createAlbumLoader(this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        albumLoader.loadAlbums(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /**
     * 取消选择
     */
    @Override
    public void onBackPressed() {
        GalleryCallback callback = ImagePicker.instance.getCallback();
        if (callback != null)
            callback.onReset();
        super.onBackPressed();
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        if (ACTION_FINISH.equals(action))
            finish();
    }

}
