/*
 * Opens a single-image chooser with cropping and passes the outcome to a PickerCallback. show
 * delegates to openImagePicker, which configures an ImagePicker with size limits, theme colours
 * and accepted file types, then registers a GalleryCallback. A non-empty result sends the first
 * image's name as success; an empty or null one sends a localized failure text.
 */
package com.cyvaza.belriza.jya_framework.feature.upload;

import android.graphics.Color;

import syvelio.framework.activity.MageActivity;
import syvelio.mage.log.Logger;

import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;
import com.cyvaza.belriza.jya_framework.R;

import java.util.ArrayList;

/**
 * 头像照片挑选工具
 */

public class AvatarPicker {

    /**
     * Used for colours, strings and as the chooser's host, so it must be non-null before show.
     */
    private MageActivity activity;

    private PickerCallback listener;

    public AvatarPicker(MageActivity activity, PickerCallback listener) {

        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 开启图片挑选器
     */
    private void openImagePicker() {

        ImagePicker icker = ImagePicker.create();
        // Only one image can be chosen, which is why success reports only result.get(0).
        icker.setMaxCount(1);
        icker.setHintIgnore(false);
        // Both the source image and the crop have 300-pixel minimums in each direction.
        icker.setMinHeight(300);
        icker.setMinWidth(300);

        icker.setMinCropWidth(300);
        icker.setMinCropHeight(300);

        icker.setToolbarColor(activity.getResources().getColor(R.color.primary));
        icker.setTitleColor(Color.WHITE);
        icker.setStatusbarColor(activity.getResources().getColor(R.color.primary_dark));
        // The value passed here is a colour read from resources, like the toolbar and status bar
        // colours.
        icker.setLimitTotal(activity.getResources().getColor(R.color.accent));

        // 图片
        String[] availableTypes = new String[]{"jpeg", "jpg", "png"};
        // jpeg, jpg and png are expected, and gif is listed separately as ignored.
        icker.setExpectFileTypes(availableTypes);

        String[] ignoreTypes = new String[]{"gif"};
        icker.setIgnoreTypes(ignoreTypes);

        icker.setNeedCrop(true);
        icker.showChooser(activity, R.string.jya_modify_avatar, new GalleryCallback() {

            @Override
            public void onReset() {
                super.onReset();

                // This path only logs; neither listener method runs, so the caller receives no
                // outcome.
                Logger.log("MIP", "CJ_ImagePicker: onCancel()");
            }

            @Override
            public void onExtensionsChanged(String[] extensions) {
                super.onExtensionsChanged(extensions);

                Logger.log("MIP", "CJ_ImagePicker: onPermissionDenied()");
            }

            @Override
            public void onPhotosChanged(ArrayList<SelectedImage> result) {
                super.onPhotosChanged(result);

                // A null or empty list counts as failure and reports the jya_get_photo_fail
                // string.
                if (null != result && result.size() > 0) {
                    Logger.log("MIP", "CJ_ImagePicker: onResult()-->size = " + result.size());
                    listener.onPickSuccess(result.get(0).getName());
                } else {
                    listener.onPickFailed(activity.getStringRes(R.string.jya_get_photo_fail));
                }
            }
        }, false);
    }

    public void show() {

        openImagePicker();
    }

}
