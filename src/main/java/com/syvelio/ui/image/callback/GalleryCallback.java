/*
 * Callback base class with empty hooks for a reset, a changed image list and changed supported
 * extensions; a subclass overrides only the hooks it needs, because each default does nothing.
 */
package com.syvelio.ui.image.callback;

import com.syvelio.ui.image.model.SelectedImage;

import java.util.ArrayList;

public class GalleryCallback
{

    /**
     * 当发生重置操作时
     */
    public void onReset()
    {

    }

    /**
     * 当图片列表发生变化时
     *
     * @param selectedImageList 变化后的图片列表
     */
    public void onPhotosChanged(ArrayList<SelectedImage> selectedImageList)
    {

    }

    /**
     * 当支持的extensions发生变化时
     *
     * @param extensions 已经支持的extensions
     */
    public void onExtensionsChanged(String[] extensions)
    {

    }

}
