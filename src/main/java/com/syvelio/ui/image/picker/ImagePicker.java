/*
 * Configures and launches image picking, either from the album screen or from the camera,
 * optionally followed by a crop step. create() builds a new picker, stores it in the static
 * instance and returns it, and the chained setters then adjust that object. showChooser offers
 * gallery or camera. The gallery path stores the callback in a field and opens AlbumList. The
 * camera path checks permissions, registers a result listener, then starts the capture intent with
 * a fixed output file. When the camera returns, the file is either cropped through ImageCropper
 * after a short delay or added to the shared SelectedImages list and reported to the callback.
 */
package com.syvelio.ui.image.picker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.activity.a.PermissionCallback;
import syvelio.framework.activity.c.ActivityBehavior;
import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.image.AlbumList;
import com.syvelio.ui.image.ImageCropper;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.store.SelectedImages;
import com.syvelio.ui.image.callback.GalleryCallback;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class ImagePicker {

    /**
     * Evaluated once when the class loads. takePhoto builds its file under this path, and
     * outputDir starts with the same value.
     */
    public static final String saveDir = Environment.getExternalStorageDirectory() + "/syvelio";

    /**
     * Holds the object made by the most recent create() call, and each call replaces it. Settings
     * from an earlier picker are no longer reachable here once create runs again.
     */
    public static ImagePicker instance ;

    /**
     * A raw Pair of 1 and 1, shared by every picker as the starting cropRatio.
     */
    public static final Pair defaultCropRatio = new Pair(1,1) ;

    public static ImagePicker create(){
        instance = new ImagePicker() ;
        return instance;
    }

    /**
     * Assigned by start(Activity, GalleryCallback) and cropPhotoDelayed and exposed through
     * getCallback. The camera path without cropping calls its own callback argument instead of
     * this field.
     */
    private GalleryCallback callback ;

    /**
     * Milliseconds cropPhotoDelayed waits before it opens the cropper.
     */
    private int delayMillis = 10;

    /**
     * Starts at 1 and is forced back to 1 whenever cropping is switched on.
     */
    private int maxCount = 1 ;

    private int minCount = 0 ;

    private boolean needCrop = false ;

    private boolean useNewResult = true ;

    private String[] ignoreTypes = null ;

    private boolean hintIgnore = true ;

    private String[] expectFileTypes = null ;

    private int maxWidth = -1 ;

    private int maxHeight = -1 ;

    private int minWidth = -1 ;

    private int minHeight = -1 ;

    private int maxCropWidth = -1;

    private int maxCropHeight = -1;

    private int minCropWidth = -1;

    private int minCropHeight = -1;

    private Pair cropRatio = defaultCropRatio ;

    private String outputDir = saveDir ;

    private int toolbarColor = Color.BLACK ;

    private int titleColor = Color.WHITE ;

    private int statusbarColor = Color.BLACK;

    private int limitTotal = -1 ;

    private ImagePicker() {
    }

    public int getMinCropHeight() {
        return minCropHeight;
    }

    public int getMinCropWidth() {
        return minCropWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public GalleryCallback getCallback() {
        return callback;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public int getStatusbarColor() {
        // Logs on every read, as the setter below does on every write.
        Logger.log("getStatusbarColor:   " + statusbarColor);
        return statusbarColor ;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public ImagePicker setTitleColor(@ColorInt int titleColor) {
        this.titleColor = titleColor;
        return this ;
    }

    public ImagePicker setToolbarColor(@ColorInt int toolbarColor) {
        this.toolbarColor = toolbarColor;
        return this ;
    }

    public ImagePicker setStatusbarColor(@ColorInt int statusbarColor) {
        Logger.log("setStatusbarColor:   " + statusbarColor);
        this.statusbarColor = statusbarColor;
        return this ;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public Pair getCropRatio() {
        return cropRatio;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public boolean isUseNewResult() {
        return useNewResult;
    }

    public ImagePicker setMinCropHeight(int minCropHeight) {
        this.minCropHeight = minCropHeight;
        return this ;
    }

    public ImagePicker setMinCropWidth(int minCropWidth) {
        this.minCropWidth = minCropWidth;
        return this ;
    }

    public ImagePicker setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this ;
    }

    public ImagePicker setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        return this ;
    }

    public ImagePicker setLimitTotal(int limitTotal) {
        this.limitTotal = limitTotal ;
        return this ;
    }

    public int getLimitTotal() {
        return limitTotal;
    }

    public ImagePicker setExpectFileTypes(String[] expectFileTypes) {
        this.expectFileTypes = expectFileTypes;
        return this ;
    }

    public ImagePicker setHintIgnore(boolean hintIgnore) {
        this.hintIgnore = hintIgnore;
        return this ;
    }

    /**
     * Turning cropping on also resets maxCount to 1. Turning it off leaves maxCount unchanged.
     */
    public ImagePicker setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
        if(this.needCrop){
            maxCount = 1;
        }
        return this ;
    }

    /**
     * The two setters keep cropping and multi-select apart. For example, setMaxCount(3) calls
     * setNeedCrop(false), which leaves maxCount at 3 and ends the chain. setMaxCount(1) or less
     * leaves needCrop as it was.
     */
    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        if(this.maxCount>1){
            setNeedCrop(false);
        }
        return this ;
    }

    public ImagePicker setIgnoreTypes(String[] ignoreTypes) {
        this.ignoreTypes = ignoreTypes;
        return this ;
    }

    public String[] getExpectFileTypes() {
        return expectFileTypes;
    }

    public String[] getIgnoreTypes() {
        return ignoreTypes;
    }

    public boolean isHintIgnore() {
        return hintIgnore;
    }

    /**
     * 弹出选择图片的对话框
     * @param activity 调用的Activity
     * @param frontCamera 使用前置摄像头
     * @param titleResId 标题资源ID
     * @param callback 回调函数
     */
    public void showChooser(
        @NonNull final MageActivity activity,
        @StringRes int titleResId,
        @NonNull final GalleryCallback callback,
        final boolean frontCamera){

        // Resolves the title resource to text, then uses the same dialog path as a caller that
        // passes a string directly.
        String title = activity.getStringRes(titleResId);

        showChooserWithTitle(
            activity,
            title,
            callback,
            frontCamera);

    }

    /**
     * 弹出选择图片的对话框
     * @param activity 调用的Activity
     * @param frontCamera 使用前置摄像头
     * @param title 标题
     * @param callback 回调函数
     */
    public void showChooserWithTitle(
        @NonNull final MageActivity activity,
        String title,
        @NonNull final GalleryCallback callback,
        final boolean frontCamera){

        // The order of the two labels below must match the switch cases: index 0 is the gallery
        // and index 1 is the camera.
        ListDialogBuilder builder = DialogFactory.createListDialog(activity);

        builder.setItems(
            new String[]{
                activity.getStringRes(R.string.cjt_image_from_gallery),
                activity.getStringRes(R.string.cjt_image_from_camera)
            },
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // 从图库选图
                        case 0:
                            // Stores the callback in the field before opening the album.
                            start(activity,callback);
                            break;
                        // 拍照
                        case 1:
                            // The camera is only launched from inside the permission callback,
                            // never directly from here.
                            checkCameraPermission(activity, callback,frontCamera);
                            break;
                        // 没有
                        default:
                            break;
                    }
                }
            });

        builder.setTitle(title);
        builder.setCancelable(true);
        builder.showWithWidth(300);

    }

    /**
     * Goes straight to the camera permission check without showing the chooser dialog.
     */
    public void requestCamera(final MageActivity activity, final GalleryCallback callback, final boolean frontCamera){
        checkCameraPermission(activity, callback,frontCamera);
    }

    private void checkCameraPermission(
        @NonNull final MageActivity activity,
        @NonNull final GalleryCallback callback,
        final boolean frontCamera) {

        // 请求权限
        String[] requestPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // 回调
        PermissionCallback permissionCallback = new PermissionCallback(requestPermissions) {
            @Override
            public void onPermissionsDenied(String[] permissions) {
                // On denial, the denied permission names go to the callback and a toast is shown.
                // takePhoto is not reached.
                callback.onExtensionsChanged(permissions);
                activity.showToast(R.string.cjt_on_permission_denied, Toast.LENGTH_SHORT);
            }

            @Override
            public void onPermissionsGranted() {
                takePhoto(activity, callback, frontCamera);
            }
        };

        permissionCallback.setFinishOnDenied(false);

        // 检查权限
        activity.checkPermissions(permissionCallback);

    }

    private void takePhoto(final MageActivity activity, final GalleryCallback callback, final boolean frontCamera) {

        // If a file, not a directory, already has this name, it is deleted so that mkdirs can
        // create the directory in its place.
        File saver = new File(saveDir);
        if (!saver.isDirectory()) saver.delete();
        if (!saver.exists()) saver.mkdirs();

        // The name embeds the current time in milliseconds, giving img_<millis>.jpg. Two shots
        // started in the same millisecond would get the same name.
        final File imageFile = new File(saver , "img_"
            + System.currentTimeMillis() + ".jpg");

        // 回调获取拍照后的照片
        activity.addActivityListener(new ActivityBehavior() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // 拍照的请求码
                if (requestCode == 3113) {
                    if(resultCode == Activity.RESULT_CANCELED){
                        callback.onReset();
                        return ;
                    }
                    // If the camera returned without writing the file, nothing is reported to the
                    // callback.
                    if (!imageFile.exists()) {
                        return;
                    }
                    if(ImagePicker.this.isNeedCrop()){
                        // The crop branch hands the file path to cropPhotoDelayed, which also
                        // replaces the callback field with this callback.
                        cropPhotoDelayed(activity,imageFile.getAbsolutePath(),callback);
                    }else{
                        // When useNewResult is true (the default), earlier selections are dropped
                        // so that the list holds only this photo. When it is false, the photo is
                        // appended to them.
                        if(ImagePicker.this.useNewResult){
                            SelectedImages.clear();
                        }
                        SelectedImage added = new SelectedImage();
                        added.setName(imageFile.getAbsolutePath());
                        SelectedImages.add(added) ;
                        // Passes the shared static list itself, so the callback sees later changes
                        // to SelectedImages.
                        callback.onPhotosChanged(SelectedImages.getItems());
                    }
                    // 只能使用一次，使用完后将监听移除
                    activity.removeActivityListener(this);
                }
            }
        });

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 前置摄像头
        if(frontCamera){
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(imageFile));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        // Asks the camera app to return only locally stored content.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        activity.startActivityForResult(intent, 3113);

    }

    /**
     * The callback must be stored before the album opens, because startAlbum sends the album
     * screen nothing but the intent.
     */
    public void start(Activity releaseActivity,GalleryCallback galleryCallback) {
        callback = galleryCallback ;
        startAlbum(releaseActivity);
    }

    /**
     * Opens the cropper on an existing photo right away and leaves the callback field untouched.
     */
    public void start(Activity releaseActivity, String photo){
        startCropper(releaseActivity,photo);
    }

    public void cropPhotoDelayed(final Activity activity, final String path, GalleryCallback cameraCallback){
        callback = cameraCallback ;
        // RxJava's delay operator emits on its computation scheduler by default, so startCropper
        // runs on a background thread about 10 ms after this call.
        Observable.just("delay").delay(delayMillis , TimeUnit.MILLISECONDS).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                startCropper(activity,path);
            }
        });
    }

    /**
     * Uses a plain startActivity with no extras and no result code, so no picker settings travel
     * in this intent.
     */
    private void startAlbum(Context releaseActivity){
        if(canStart()) {
            Intent intent = new Intent();
            intent.setClass(releaseActivity, AlbumList.class);
            releaseActivity.startActivity(intent);
        }
    }

    private void startCropper(Context releaseActivity, String path){

        // A null or empty path opens nothing, and no callback is made.
        if(StringUtils.isEmpty(path)){
            return ;
        }

        if(canStart()){
            // 剪裁的情况下，maxCount必需为1
            Intent intent = new Intent();
            // The cropper receives the image path and a justCrop flag set to true.
            intent.putExtra("path", path);
            intent.putExtra("justCrop", true);
            intent.setClass(releaseActivity, ImageCropper.class);
            releaseActivity.startActivity(intent);
        }
    }

    /**
     * Both startAlbum and startCropper check this gate. Here it returns true for every call, so
     * neither is blocked.
     */
    public boolean canStart(){
        return true ;
    }

    @Override
    public String toString(){
        // Produces one name = value line per setting. Array settings are formatted through
        // joinArray.
        String statement = "" ;
        statement += "maxCount = " + maxCount + "\n" ;
        statement += "minCount = " + minCount + "\n" ;
        statement += "needCrop = " + needCrop + "\n" ;
        statement += "useNewResult = " + useNewResult + "\n" ;
        statement += "ignoreType = " + joinArray(ignoreTypes) + "\n" ;
        statement += "hintIgnore = " + hintIgnore + "\n" ;
        statement += "expectFileType = " + joinArray(expectFileTypes) + "\n" ;
        statement += "maxWidth = " + maxWidth + "\n" ;
        statement += "maxHeight = " + maxHeight + "\n" ;
        statement += "minWidth = " + minWidth + "\n" ;
        statement += "minHeight = " + minHeight + "\n" ;
        statement += "maxCropWidth = " + maxCropWidth + "\n" ;
        statement += "maxCropHeight = " + maxCropHeight + "\n" ;
        statement += "minCropWidth = " + minCropWidth + "\n" ;
        statement += "minCropHeight = " + minCropHeight + "\n" ;
        statement += "cropRatio = " + cropRatio.toString() + "\n" ;
        return statement;
    }

    /**
     * A null array gives "{}". {"gif","png"} gives "{gif,png}", and an empty array also gives
     * "{}".
     */
    private String joinArray(String[] array){
        if(array == null){
            return "{}" ;
        }
        String start = "{";
        String end = "}" ;
        int off = 0;

        int len = array.length;
        StringBuilder buf = new StringBuilder(0);

        buf.append(start);
        for ( int i = off; i < len; i++ )
        {
            if ( i != off)
            {
                buf.append(",");
            }
            buf.append(array[i]);
        }
        buf.append(end);
        return buf.toString();
    }

}
