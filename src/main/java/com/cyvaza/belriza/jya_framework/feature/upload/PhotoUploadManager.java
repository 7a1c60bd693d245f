/*
 * Chains picking, compressing and uploading an avatar for a screen given as an activity or a
 * fragment, reporting to an UploadViewCallback. startPicker creates an AvatarPicker with this
 * manager as its PickerCallback. A picked path goes to startUpload, which shows loading and hands
 * the path to a new PhotoUploader with this manager as its UploadCallback. Pick and upload
 * failures both end in onUploadPhotoFail, and success passes the uploaded URL to
 * onUploadPhotoSuccess.
 */
package com.cyvaza.belriza.jya_framework.feature.upload;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.fragment.MageFragment;

/**
 * 上传图片管理器。
 */

public class PhotoUploadManager implements PickerCallback, UploadCallback {

    /**
     * Each constructor sets only one of these; wherever both are checked, the activity branch
     * comes first.
     */
    private MageActivity activity;
    private MageFragment fragment;

    private AvatarPicker picker;
    private PhotoUploader uploader;

    private UploadViewCallback listener;

    //------------------------------------------------------------------------------------
    //
    //  构造方法
    //
    //------------------------------------------------------------------------------------

    public PhotoUploadManager(MageActivity activity, UploadViewCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public PhotoUploadManager(MageFragment fragment, UploadViewCallback listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    //------------------------------------------------------------------------------------
    //
    // 挑选图片
    //
    //------------------------------------------------------------------------------------

    // 开始挑选图片
    public void startPicker() {

        if (activity != null) {
            picker = new AvatarPicker(activity, this);
        } else if (fragment != null) {
            // Uses the fragment's host activity, cast to MageActivity, so the fragment must be
            // attached to one.
            picker = new AvatarPicker((MageActivity) fragment.getActivity(), this);
        }

        // Requires a non-null activity or fragment; otherwise picker is never assigned.
        picker.show();
    }

    //------------------------------------------------------------------------------------
    //
    // 图片挑选回调
    //
    //------------------------------------------------------------------------------------

    @Override
    public void onPickSuccess(String pickedPhotoPath) {

        // A picked path is uploaded at once, with no confirmation step.
        startUpload(pickedPhotoPath);
    }

    @Override
    public void onPickFailed(String errorMsg) {

        listener.onUploadPhotoFail(errorMsg);
    }

    //------------------------------------------------------------------------------------
    //
    // 开始上传图片
    //
    //------------------------------------------------------------------------------------

    public void startUpload(String uploadSrc) {

        // Loading is requested before the uploader is made; startUpload can also be called
        // directly with a path, skipping the picker.
        listener.needShowLoading();

        // 开始上传头像
        if (activity != null) {
            // A new uploader is created for every upload, bound to the same page the manager was
            // built with.
            uploader = new PhotoUploader(activity, this);
        } else if (fragment != null) {
            uploader = new PhotoUploader(fragment, this);
        }

        uploader.startUpload(uploadSrc);
    }

    //------------------------------------------------------------------------------------
    //
    //  上传图片回调
    //
    //------------------------------------------------------------------------------------

    @Override
    public void onPhotoUploaded(String avatarURL) {

        listener.onUploadPhotoSuccess(avatarURL);
    }

    @Override
    public void onPhotoUploadFailed(String errorMsg) {

        listener.onUploadPhotoFail(errorMsg);
    }
}
