/*
 * Option object for one media element, exposing the album it belongs to, its selected state and
 * whether multi-select applies.
 */
package syvelio.mage.media.options;

import syvelio.mage.media.beans.MediaAlbum;

/**
 * 图片参数
 */
public class MediaElementOptions {

    public @interface SelectionType {
    }

    public MediaElementOptions() {

    }

    public MediaAlbum getAlbum() {
        throw null;
    }

    public boolean isSelected() {
        throw null;
    }

    public boolean isMultiSelect() {
        throw null;
    }

}
