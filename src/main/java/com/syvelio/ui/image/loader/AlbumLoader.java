package com.syvelio.ui.image.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvelio.ui.image.model.ImageItem;
import com.syvelio.ui.image.store.ImageStore;

public class AlbumLoader
{

    public Loader<Cursor> createAlbumLoader(final Context context)
    {
        // 声明一个查询的Uri
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // where 默认无条件
        String selection = "1=1";

        // 查询条件会被包在括号中，这里先闭合括号并加上 GROUP BY bucket_id，
        // 再用 -- 把后面补上的 ) 注释掉，从而按专辑分组
        selection = selection + ") GROUP BY bucket_id -- (";

        // 声明CursorLoader要查询的列
        String[] gal_Project = new String[]{
                "count(1) length",                        // 专辑的计数
                MediaStore.Images.Media.BUCKET_ID,        // 专辑ID
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,        // 专辑名
                MediaStore.Images.Media.DATA,            // 照片的地址
                MediaStore.Images.Media._ID            // 照片的ID
        };

        // 按专辑名升序，再按修改时间倒序
        String sortString = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC," +
                MediaStore.Images.Media.DATE_MODIFIED + " DESC";

        return new CursorLoader(context, queryUri, gal_Project,
                selection, null, sortString);
    }

    public void loadAlbums(Cursor cursor)
    {
        // A null or empty cursor returns here, before the clear, so the previous album list in
        // ImageStore stays as it was.
        if (cursor == null || cursor.getCount() <= 0) return;

        ImageStore.getInstance().clear();

        cursor.moveToPosition(-1);

        while (cursor.moveToNext())
        {
            int bucketID = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
            String dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

            String folderPath = dataPath;
            // Cutting at the last slash gives the folder: "/sdcard/DCIM/a.jpg" gives
            // "/sdcard/DCIM", while a path whose only slash is at index 0, or that has no slash,
            // is kept whole.
            int lastPosition = dataPath.lastIndexOf('/');

            if (lastPosition > 0)
                folderPath = dataPath.substring(0, lastPosition);

            // 创建专辑信息
            final ImageItem mageAlbum = new ImageItem();

            // 设置基础信息
            mageAlbum.setLabel(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
            mageAlbum.setPath(dataPath);
            mageAlbum.notifyFailed(folderPath);
            // The group's count(1) value, read through its "length" alias, is stored as the width,
            // and AlbumsViewHolder shows it as the album's total.
            mageAlbum.setWidth(cursor.getInt(cursor.getColumnIndex("length")));
            // Rotation starts at 0, which AlbumsViewHolder reads as no selected photos, so it
            // hides the selected-count label.
            mageAlbum.setRotation(0);

            // 专辑ID
            mageAlbum.setPosition(bucketID);

            // 加入专辑列表
            ImageStore.getInstance().add(mageAlbum);
        }

        cursor.close();
    }

}
