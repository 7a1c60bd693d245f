/*
 * Cursor loader for folders that hold media. It runs the base CursorLoader query in the background
 * and returns that cursor unchanged when no album options are set.
 */
package syvelio.mage.media.loaders;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import syvelio.mage.media.options.MediaAlbumOptions;

/**
 * 查找所有包含多媒体的文件夹游标加载器
 */
public class AlbumCursorLoader extends CursorLoader {

    /**
     * 相簿参数
     */
    private MediaAlbumOptions albumOptions;

    /**
     * Left empty so that a change in the observed content does not make the base loader reload by
     * itself.
     */
    @Override
    public void onContentChanged() {
    }

    @Override
    public Cursor loadInBackground() {

        // 取得游标
        Cursor cursor = super.loadInBackground();

        // 获取相簿参数
        MediaAlbumOptions allAlbumBean = albumOptions;
        if (allAlbumBean == null) {
            // 如果设置对象为空，直接返回
            return cursor;
        }

        allAlbumBean.isShowCamera();
        throw null;
    }

    protected AlbumCursorLoader(Context context) {
        super(context);
    }
}
