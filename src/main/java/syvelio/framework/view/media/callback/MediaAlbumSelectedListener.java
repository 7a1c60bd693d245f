/*
 * Callback interface through which a chosen media album is handed to its receiver.
 */
package syvelio.framework.view.media.callback;

import syvelio.mage.media.beans.MediaAlbum;

/**
 * 当选择了某个专辑
 */
public interface MediaAlbumSelectedListener
{
    void onAlbumSelected(MediaAlbum album);
}
