/*
 * Gives the page image picking, preview and upload through JYImage, and avatar upload through
 * AvatarUploader. chooseImage opens a picker on the UI thread for one image of at least 300×300.
 * It stores the chosen path in chosenImagePaths and hands it to onChooseImageEnd.
 * uploadImageWithSrc accepts only those stored paths and uploads them with type 6. The avatar flow
 * either routes to the JY_PhotoFrame screen or starts PhotoUploadManager's picker, which reports
 * the photo id to the page's uploadSuccess.
 */
package com.cyvaza.belriza.browser;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import syvelio.framework.activity.MageActivity;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;

import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;
import com.cyvaza.belriza.browser.callback.JsonResponseCallback;
import com.cyvaza.belriza.browser.error.JsExceptionReporter;
import com.cyvaza.belriza.browser.preview.ImagePreview;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.feature.upload.PhotoUploadManager;
import com.cyvaza.belriza.jya_framework.feature.upload.UploadViewCallback;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JY_JS_Image extends JY_JS_Game {

    /**
     * 用户选择并交给网页的图片路径
     */
    private final Set<String> chosenImagePaths = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Must run on the UI thread. The page is notified only when at least one photo comes back, and
     * the same getName() value is stored and sent, so the path the page later uploads matches the
     * set.
     */
    public void chooseImage2() {
        ImagePicker picker = ImagePicker.create();
        picker.setMaxCount(1);
        picker.setMinHeight(300);
        picker.setMinWidth(300);
        picker.setMinCropWidth(300);
        picker.setMinCropHeight(300);
        picker.showChooserWithTitle(JY_JS_Image.this, "", new GalleryCallback() {
                    @Override
                    public void onPhotosChanged(ArrayList<SelectedImage> photos) {
                        super.onPhotosChanged(photos);
                        if (photos != null && photos.size() > 0) {
                            chosenImagePaths.add(photos.get(0).getName());
                            loadPageUrl("javascript:onChooseImageEnd('" + photos.get(0).getName() + "')");
                        }
                    }
                }, false);
    }

    /**
     * Loading is shown when the manager asks for it and dismissed on success or failure; on
     * failure the error text is shown as a toast.
     */
    private void uploadAvatarPhoto() {

        getActivity();
        MageActivity activity = this;
        PhotoUploadManager upload = new PhotoUploadManager(activity, new UploadViewCallback() {
            @Override
            public void needShowLoading() {
                showLoading();
            }

            @Override
            public void onUploadPhotoSuccess(String photoId) {
                Logger.log("onUploadAvatarSuccess()=" + photoId);
                dismissLoading();
                loadPageUrl("javascript:uploadSuccess('" + photoId + "')");
            }

            @Override
            public void onUploadPhotoFail(String error) {
                Logger.log("onUploadAvatarFail(): " + error);
                dismissLoading();
                showToast(error, Toast.LENGTH_SHORT);
            }
        });
        upload.startPicker();
    }


    public class JYImage {

        @JavascriptInterface
        public void chooseImage() {
            Logger.log("JY_WebBrowser", "Js--> JYImage.chooseImage()");
            // The bridge thread calls in; the chooser dialog opens on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chooseImage2();
                }
            });
        }


        /**
         * Both preview methods open ImagePreview, passing the value under the extra "path" for a
         * local file or "url" for a network image.
         */
        @JavascriptInterface
        public void previewLocalImage(String path) {
            Logger.log("JY_WebBrowser", "Js--> JYImage.previewLocalImage(): path = " + path);
            RouteBuilder rb = RouteIntentBuilder.create(ImagePreview.class);
            rb.putExtra("path", path);
            rb.go(JY_JS_Image.this);
        }

        @JavascriptInterface
        public void previewNetworkImage(String url) {
            Logger.log("JY_WebBrowser", "Js--> JYImage.previewNetworkImage(): url = " + url);
            RouteBuilder rb = RouteIntentBuilder.create(ImagePreview.class);
            rb.putExtra("url", url);
            rb.go(JY_JS_Image.this);
        }

        @JavascriptInterface
        public void uploadImage(String photoPath, boolean showProgress) {
            Logger.log("JY_WebBrowser", "Js--> JYImage.uploadImage(): path = " + photoPath + " , showProgress = " + showProgress);
            uploadImageWithSrc(photoPath, showProgress, "");
        }

        @JavascriptInterface
        public void uploadImageWithSrc(final String photoPath, boolean showProgress, String pageSrc) {
            Logger.log("JY_WebBrowser", "Js--> JYImage.uploadImageWithSrc(): path = " + photoPath + " , showProgress = " + showProgress + " , src = " + pageSrc);
            // Refuses null paths or paths not chosen through chooseImage, reporting 1002, the same
            // code as a failed upload.
            if (photoPath == null || !chosenImagePaths.contains(photoPath)) {
                JsExceptionReporter.reportError(webView, 1002);
                return;
            }
            // Type 6 marks an image; the server file id goes to onImageUploaded, so an id of 7
            // becomes onImageUploaded('7').
            uploadFile(6, pageSrc, photoPath, new JsonResponseCallback() {
                @Override
                public void onSuccess(long fid) {
                    Logger.log("JY_WebBrowser", "Js--> JYVoice.uploadImageWithSrc.uploadSuccess(): fid = " + fid);
                    loadPageUrl("javascript:onImageUploaded('" + fid + "')");
                }

                @Override
                public void onFailure() {
                    Logger.log("JY_WebBrowser", "Js--> JYVoice.uploadImageWithSrc.uploadFail()");
                    JsExceptionReporter.reportError(webView, 1002);
                }
            });
        }
    }

    public class AvatarUploader {

        @JavascriptInterface
        public void checkAvatar() {
            Logger.log("JY_WebBrowser", "JY_JS-->AvatarUploader.checkAvatar()");
            //值为1时先打开头像框页面，否则直接上传头像
            UserInfo uInfo = UserSession.getUser();
            if (uInfo.occupation == 1) {
                RouteIntentBuilder.build("JY_PhotoFrame").go(JY_JS_Image.this);
            } else {
                uploadAvatar();
            }
        }

        @JavascriptInterface
        public void uploadAvatar() {
            Logger.log("JY_WebBrowser", "JY_JS-->AvatarUploader.uploadAvatar()");
            // The upload manager starts a picker, so the call is moved from the bridge thread to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadAvatarPhoto();
                }
            });
        }

    }
}
