/*
 * Compresses an image file and uploads the result, reporting through an UploadCallback.
 * startUpload calls compressAndUpload, which runs a CompressTask with the activity or the
 * fragment's context. On success, uploadToServer reads the compressed image's size and sends the
 * file through a BaseFileUploader built for the same page. A successful upload stores the second
 * returned string in the session user's name field and reports the first as the uploaded URL;
 * every compression or upload error ends in onPhotoUploadFailed.
 */
package com.cyvaza.belriza.jya_framework.feature.upload;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.fragment.MageFragment;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.compress.CompressListener;
import com.cyvaza.belriza.jya_framework.compress.CompressTask;
import com.cyvaza.belriza.jya_framework.feature.BaseFileUploader;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.ImageUtils;

import java.io.File;

/**
 * 上传工具
 */

public class PhotoUploader {

    /**
     * Each constructor sets only one of these, and the activity branch is tested first in both
     * compress and upload.
     */
    private MageActivity activity;
    private MageFragment fragment;

    private UploadCallback callback;

    //------------------------------------------------------------------------------------
    //
    //  构造方法
    //
    //------------------------------------------------------------------------------------


    public PhotoUploader(MageActivity activity, UploadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public PhotoUploader(MageFragment fragment, UploadCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    //------------------------------------------------------------------------------------
    //
    // 压缩图片
    //
    //------------------------------------------------------------------------------------

    private void compressAndUpload(String sourcePath) {

        if (activity != null) {

            // This branch and the fragment branch differ only in the context given to
            // CompressTask.with.
            CompressTask.Builder builder = CompressTask.with(activity);
            builder.setFile(new File(sourcePath));
            builder.setListener(new CompressListener() {

                @Override
                public void onSuccess(File file) {
                    // The compressed file's absolute path is uploaded, not the original source
                    // path.
                    uploadToServer(file.getAbsolutePath());
                }

                @Override
                public void onError(Throwable e) {
                    // Throwable.getMessage can return null, so the failure text passed on may be
                    // null.
                    callback.onPhotoUploadFailed(e.getMessage());
                }

                // Nothing happens when compression starts; loading is already shown by the caller.
                @Override
                public void onStart() {

                }
            });
            builder.launch();
        } else if (fragment != null) {

            CompressTask.Builder builder = CompressTask.with(fragment.getContext());
            builder.setFile(new File(sourcePath));
            builder.setListener(new CompressListener() {

                @Override
                public void onSuccess(File file) {
                    uploadToServer(file.getAbsolutePath());
                }

                @Override
                public void onError(Throwable e) {
                    callback.onPhotoUploadFailed(e.getMessage());
                }

                @Override
                public void onStart() {

                }
            });
            builder.launch();
        }

    }

    //------------------------------------------------------------------------------------
    //
    // 上传
    //
    //------------------------------------------------------------------------------------

    private void uploadToServer(String compressedImagePath) {

        // 获取图片尺寸
        int[] size = ImageUtils.getImageSize(compressedImagePath);

        // The size is read once before the branch; its two entries become the third and fourth
        // upload arguments, e.g. {800, 600} becomes "800" and "600".
        if (activity != null) {

            BaseFileUploader uploader = new BaseFileUploader(activity) {

                @Override
                public void onUploadSuccess(String bigAvatar, int uploadType, String smallAvatar) {

                    // The session user is read, changed and written back through setUser so later
                    // getUser calls see the new value.
                    UserInfo user = UserSession.getUser();
                    user.name = smallAvatar;
                    UserSession.setUser(user);

                    // The first returned string is what the callback receives as the avatar URL.
                    callback.onPhotoUploaded(bigAvatar);
                }

                @Override
                public void onUploadError(String s) {

                    callback.onPhotoUploadFailed(s);
                }

                @Override
                public void onFailure(String message) {
                    callback.onPhotoUploadFailed(message);
                }
            };
            // The first two arguments are fixed at "1" in both branches.
            uploader.uploadFile("1", "1", String.valueOf(size[0]), String.valueOf(size[1]), compressedImagePath);

        } else if (fragment != null) {

            BaseFileUploader uploader = new BaseFileUploader(fragment) {

                @Override
                public void onUploadSuccess(String bigAvatar, int uploadType, String smallAvatar) {

                    UserInfo user = UserSession.getUser();
                    user.name = smallAvatar;
                    UserSession.setUser(user);

                    callback.onPhotoUploaded(bigAvatar);
                }

                @Override
                public void onUploadError(String s) {

                    callback.onPhotoUploadFailed(s);
                }

                @Override
                public void onFailure(String message) {
                    callback.onPhotoUploadFailed(message);
                }
            };
            // Same arguments as the activity branch, so both page types upload the file the same
            // way.
            uploader.uploadFile("1", "1", String.valueOf(size[0]), String.valueOf(size[1]), compressedImagePath);
        }

    }


    // 开始上传图片
    public void startUpload(String uploadSrc) {
        // Entry point; the path is passed to compression unchecked, and compression errors reach
        // onPhotoUploadFailed.
        compressAndUpload(uploadSrc);
    }
}
