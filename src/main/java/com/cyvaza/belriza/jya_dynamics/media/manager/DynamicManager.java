/*
 * Lazily creates one shared DynamicManager, a BaseBuilder of MediaItem, and returns it on every
 * later call; the private constructor leaves getInstance as the only way in.
 */
package com.cyvaza.belriza.jya_dynamics.media.manager;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_dynamics.preview.MediaItem;

public class DynamicManager extends BaseBuilder<MediaItem,DynamicManager> {

    private static DynamicManager manager;

    private DynamicManager() {
        super();
    }

    public static DynamicManager getInstance() {
        if (manager == null) {
            manager = new DynamicManager();
        }
        return manager;
    }

}
