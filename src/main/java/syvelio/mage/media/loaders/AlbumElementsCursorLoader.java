/*
 * Cursor loader for the media list of one album. It ignores content-change notices instead of
 * reloading.
 */
package syvelio.mage.media.loaders;

import androidx.loader.content.CursorLoader;

/**
 * 相簿内容（多媒体列表）的游标加载器
 */
public class AlbumElementsCursorLoader extends CursorLoader {

    @Override
    public void onContentChanged() {
    }

    protected AlbumElementsCursorLoader() {
        super(null);
    }
}
