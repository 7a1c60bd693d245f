package syvelio.mage.media.managers;

import syvelio.framework.view.media.callback.MediaAlbumSelectedListener;
import syvelio.mage.media.beans.MediaAlbum;
import syvelio.mage.media.options.MediaAlbumOptions;

/**
 * 相簿列表的参数和选择
 */
public class AlbumManager {

    private static AlbumManager instance;

    // 相簿参数
    private MediaAlbumOptions options = new MediaAlbumOptions();

    // 相簿被选中的监听
    private MediaAlbumSelectedListener listener;

    private AlbumManager() {
    }

    public static AlbumManager getInstance() {
        if (instance == null) {
            instance = new AlbumManager();
        }
        return instance;
    }

    public MediaAlbumOptions getOptions() {
        return options;
    }

    public void setAlbumSelectedListener(MediaAlbumSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 选中一个相簿，通知监听者
     */
    public void selectAlbum(MediaAlbum album) {
        if (listener != null) {
            listener.onAlbumSelected(album);
        }
    }
}
