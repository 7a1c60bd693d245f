/*
 * Adds one life photo. The user picks camera or gallery from a list dialog, and the picked file is
 * compressed and uploaded. The chosen image's path goes to uploadPhoto, which shows loading and
 * inserts a placeholder bean at index 0 of the shared LifePhotoManager. It then notifies the
 * callback and starts compression. Compression success leads to uploadToServer, and every failure
 * path hides loading, removes index 0 and reports through the callback. Because both success and
 * failure touch index 0 directly, that slot must still hold this upload's placeholder until it
 * finishes.
 */
package com.cyvaza.belriza.jya_profile.presenter;

import android.content.DialogInterface;
import android.graphics.Color;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.BaseDialogBuilder;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.store.loading.MageLoading;

import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.image.store.SelectedImages;
import com.cyvaza.belriza.jya_framework.compress.CompressListener;
import com.cyvaza.belriza.jya_framework.compress.CompressTask;
import com.cyvaza.belriza.jya_framework.feature.BaseFileUploader;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_framework.utils.ImageUtils;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.callback.PhotoUploadCallback;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能描述：资料展示-编辑-生活照-增加生活照
 */

public class PhotoUploadPresenter {
    private MageActivity activity;
    /**
     * Receives onGetLocalPath as soon as the placeholder is inserted, then exactly one of
     * onUploadPhotoSuccess or onUploadPhotoFail for each path that reaches compression or upload.
     */
    private PhotoUploadCallback callback;

    /**
     * 构造方法
     *
     * @param activity 应用环境
     */
    public PhotoUploadPresenter(MageActivity activity, PhotoUploadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Limits selection to one image of at least 300 by 300 px, expecting jpeg, jpg or png and
        // ignoring gif.
        ImagePicker.create()
                .setMaxCount(1)
                .setHintIgnore(false)
                .setMinHeight(300)
                .setMinWidth(300)
                .setMinCropWidth(300)
                .setMinCropHeight(300)
                .setToolbarColor(activity.getResources().getColor(R.color.primary))
                .setTitleColor(Color.WHITE)
                .setStatusbarColor(activity.getResources().getColor(R.color.primary_dark))
                .setLimitTotal(activity.getResources().getColor(R.color.accent))
                .setExpectFileTypes(new String[]{"jpeg", "jpg", "png"})
                .setIgnoreTypes(new String[]{"gif"})
                .requestCamera(activity, new GalleryCallback() {

                    @Override
                    public void onReset() {
                        super.onReset();
                        Logger.e("MIP", "CJ_ImagePicker: onCancel()");
                    }

                    @Override
                    public void onExtensionsChanged(String[] extensions) {
                        super.onExtensionsChanged(extensions);
                        Logger.e("MIP", "CJ_ImagePicker: onPermissionDenied()");
                    }

                    @Override
                    public void onPhotosChanged(ArrayList<SelectedImage> imageUrls) {
                        super.onPhotosChanged(imageUrls);

                        // A null or empty result is reported as a failure without touching
                        // LifePhotoManager, since no placeholder exists yet.
                        if (imageUrls != null && imageUrls.size() > 0) {
                            Logger.e("MIP", "CJ_ImagePicker: onResult()" + "-->size = " + imageUrls.size());
                            // Only the first image is used, which matches the maximum count of 1.
                            uploadPhoto(imageUrls.get(0).getName());
                        } else {
                            callback.onUploadPhotoFail(activity.getString(R.string.jya_get_photo_fail));
                        }
                    }
                }, false);
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Uses the same constraints as the camera picker, but starts gallery browsing instead of
        // requestCamera.
        ImagePicker.create()
                .setMaxCount(1)
                .setHintIgnore(false)
                .setMinHeight(300)
                .setMinWidth(300)
                .setMinCropWidth(300)
                .setMinCropHeight(300)
                .setToolbarColor(activity.getResources().getColor(R.color.primary))
                .setTitleColor(Color.WHITE)
                .setStatusbarColor(activity.getResources().getColor(R.color.primary_dark))
                .setLimitTotal(activity.getResources().getColor(R.color.accent))
                .setExpectFileTypes(new String[]{"jpeg", "jpg", "png"})
                .setIgnoreTypes(new String[]{"gif"})
                .start(activity, new GalleryCallback() {
                    @Override
                    public void onReset() {
                        super.onReset();
                        Logger.e("MIP", "CJ_ImagePicker: onCancel()");
                    }

                    @Override
                    public void onExtensionsChanged(String[] extensions) {
                        super.onExtensionsChanged(extensions);
                        Logger.e("MIP", "CJ_ImagePicker: onPermissionDenied()");
                    }

                    @Override
                    public void onPhotosChanged(ArrayList<SelectedImage> imageUrls) {
                        super.onPhotosChanged(imageUrls);
                        Logger.e("MIP", "CJ_ImagePicker: onResult()" + "-->size = " + (imageUrls == null ? 0 : imageUrls.size()));

                        if (imageUrls != null && imageUrls.size() > 0) {
                            Logger.e("MIP", "CJ_ImagePicker: onResult()" + "-->size = " + imageUrls.size());
                            uploadPhoto(imageUrls.get(0).getName());
                        } else {
                            callback.onUploadPhotoFail(activity.getString(R.string.jya_get_photo_fail));
                        }
                    }
                });
    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        // MageLoading is a shared singleton, so dismissing here closes whatever dialog it is
        // currently showing.
        if (activity != null) {
            MageLoading.getInstance().dismissDialog();
        }
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        if (activity != null) {
            MageLoading.getInstance().show(activity);
        }

    }

    /**
     * 显示弹框样式
     */
    public void showChooser() {
        //弹框内容
        final String[] items = activity.getResources().getStringArray(R.array.jya_select_image_option);
        //显示弹框
        BaseDialogBuilder dialogBuilder = DialogFactory.createListDialog(activity);
        dialogBuilder.setTitleRes(R.string.jya_upload_photo);
        ListDialogBuilder listDialogBuilder = (ListDialogBuilder) dialogBuilder;
        listDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only indexes 0 and 1 of jya_select_image_option are handled, and any
                        // other item does nothing.
                        switch (which) {
                            case 0:
                                //相机
                                SelectedImages.clear();
                                openCamera();
                                break;
                            case 1:
                                //相册
                                SelectedImages.clear();
                                openGallery();
                                break;
                        }

                    }
                });
        listDialogBuilder.show();
    }

    /**
     * 上传照片到服务器
     *
     * @param uploadPath 本地路径
     */
    public void uploadPhoto(String uploadPath) {
        //显示加载框
        showLoading();
        Logger.i("compressPath=====" + uploadPath);
        // The bean holds the local path so the list can show the photo before the upload finishes;
        // height 4 and photoId 1 are the values the placeholder is created with.
        LifePhotoBean headBean = new LifePhotoBean();
        headBean.url = uploadPath;
        headBean.height = 4;
        headBean.photoId = 1;
        // Inserted at index 0 before compression starts, and every later success or failure step
        // addresses this same index.
        LifePhotoManager.getInstance().insert(0, headBean);
        callback.onGetLocalPath();
        CompressTask.Builder builder = CompressTask.with(activity);
        builder.setFile(new File(uploadPath));
        builder.setListener(new CompressListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Loading stays visible here and is only hidden once the server upload finishes.
                uploadToServer(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the placeholder so the list returns to its state before the pick.
                hideLoading();
                LifePhotoManager.getInstance().removeAt(0);
                callback.onUploadPhotoFail(activity.getString(R.string.jya_get_photo_fail));
            }
        });
        builder.launch();
    }

    /**
     * 上传服务器
     *
     * @param compressPath 处理之后的路径
     */
    private void uploadToServer(String compressPath) {
        //上传
        Logger.i("compressPath=====" + compressPath);
        // Measures the compressed file, not the original, so the dimensions sent match the
        // uploaded bytes.
        int[] imageSize = ImageUtils.getImageSize(compressPath);
        BaseFileUploader uploadFileRequest = new BaseFileUploader(activity) {
            @Override
            public void onUploadSuccess(String path, int pid, String msg) {
                hideLoading();
                // On success the placeholder at index 0 is updated in place rather than replaced,
                // so list positions stay the same.
                LifePhotoManager.getInstance().get(0).height = 1;
                LifePhotoManager.getInstance().get(0).width = pid;
                callback.onUploadPhotoSuccess(path);
            }

            @Override
            public void onUploadError(String msg) {
                hideLoading();
                // Upload errors and request failures both undo the placeholder the same way, and
                // only the message passed to the callback differs.
                LifePhotoManager.getInstance().removeAt(0);
                callback.onUploadPhotoFail(msg);
            }

            @Override
            public void onFailure(String errorInfo) {
                hideLoading();
                LifePhotoManager.getInstance().removeAt(0);
                callback.onUploadPhotoFail(errorInfo);
            }
        };
        // The two values from getImageSize are passed as decimal strings, in array order, together
        // with the compressed path.
        uploadFileRequest.uploadFile("2", "1", String.valueOf(imageSize[0]), String.valueOf(imageSize[1]), compressPath);
    }
}
