/*
 * Holds the list of picked media items for the image grid as one lazily created shared instance,
 * so the adapter and the holders' activity work on the same list.
 */
package com.cyvaza.belriza.jya_dynamics.media.imagegrid;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_dynamics.preview.MediaItem;

public class ImageGridManager extends BaseBuilder<MediaItem, ImageGridManager> {

    /**
     * 单例对象
     */
    private static ImageGridManager instance;

    /**
     * 相册管理器是一个无参构造
     */
    private ImageGridManager() {
        super();
    }

    /**
     * 创建单例对象，单例对象为懒汉模式。
     */
    public static ImageGridManager getInstance() {
        if (instance == null) {
            instance = new ImageGridManager();
        }

        return instance;
    }
}
