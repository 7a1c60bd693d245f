package com.syvelio.ui.image.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import syvelio.mage.util.StringUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.store.SelectedImageStore;
import com.syvelio.ui.image.store.SelectedImages;

import java.io.File;

public class PhotoLoader
{

    /**
     * 检查一张照片是否符合要求
     */
    private boolean checkPhoto(Context context, SelectedImage selectedImage, ImagePicker imagePicker)
    {
        // 只解码边界，获取宽高
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills outWidth, outHeight and outMimeType
        // without allocating pixels; the file path is the name that loadPhotos set.
        BitmapFactory.decodeFile(selectedImage.getName(), opts);
        int w = opts.outWidth;
        int h = opts.outHeight;
        // The size must be stored before checkSize and checkCropSize run, because both read it
        // back from the SelectedImage rather than from opts.
        selectedImage.setIndex(w);
        selectedImage.setPageIndex(h);

        // 检查图片是不是在包含列表中
        if (!checkIncludedTypes(context, opts, selectedImage, imagePicker))
            return false;

        // 检查图片是不是在排除列表中
        if (!checkExcludedTypes(context, opts, selectedImage, imagePicker))
            return false;

        // 检查图片的尺寸是不是满足APP的最大最小要求
        if (!checkSize(context, selectedImage, imagePicker))
            return false;

        // 检查图片的尺寸是不是满足裁剪的最大最小要求
        if (!checkCropSize(context, selectedImage, imagePicker))
            return false;

        // Reached when every check passed, or when isHintIgnore made rejectPhoto return true; in
        // that case the later checks still run, and each new rejection writes its own message, so
        // the text from the last failing check is what remains.
        return true;
    }

    /**
     * 检查图片的尺寸是不是符合要求
     */
    private boolean checkSize(Context context, SelectedImage selectedImage, ImagePicker imagePicker)
    {
        // 获取图片的基础信息
        int w = selectedImage.getIndex();
        // A limit of -1 means no limit. Each test returns whatever rejectPhoto gives, so only the
        // first failing limit is reported: with minWidth 300 and a 200-pixel-wide image, only the
        // width-too-small message is written.
        int h = selectedImage.getPageIndex();

        // 检查图片宽高是否在允许的范围内
        if (imagePicker.getMinWidth() != -1 && w < imagePicker.getMinWidth())
            return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_width_too_small), imagePicker);
        if (imagePicker.getMinHeight() != -1 && h < imagePicker.getMinHeight())
            return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_height_too_small), imagePicker);
        if (imagePicker.getMaxWidth() != -1 && w > imagePicker.getMaxWidth())
            return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_width_too_large), imagePicker);
        if (imagePicker.getMaxHeight() != -1 && h > imagePicker.getMaxHeight())
            return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_height_too_large), imagePicker);
        return true;
    }

    public Loader<Cursor> createPhotoLoader(Context context, String galleryID)
    {
        // 声明一个查询的Uri
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // 指定专辑时只查询该专辑的图片
        String selection = galleryID == null ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        // A null galleryID queries every external image; otherwise the bucket ID is bound as a
        // selection argument rather than concatenated into the SQL.
        String[] selectionArgs = galleryID == null ? null : new String[]{galleryID};

        // 声明CursorLoader要查询的列
        String[] gal_Project = new String[]{
                MediaStore.Images.Media.DATA,            // 照片的地址
                MediaStore.Images.Media._ID            // 照片的ID
        };

        // 按修改时间倒序
        String sortString = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        return new CursorLoader(context, queryUri, gal_Project,
                selection, selectionArgs, sortString);
    }

    public void loadPhotos(final Context context, final Cursor cursor)
    {
        // An empty cursor returns before the store is cleared, so the photos loaded earlier
        // remain.
        if (cursor.getCount() <= 0) return;

        // 清空之前加载的图片
        SelectedImageStore.getInstance().clear();

        // Rewinding to -1 makes moveToNext start at the first row even if the cursor was moved
        // earlier.
        cursor.moveToPosition(-1);

        while (cursor.moveToNext())
        {
            final SelectedImage selectedImage = new SelectedImage();

            // 先装载基础信息
            selectedImage.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            // The MediaStore _ID is passed to resetOutputPath; if the photo is rejected,
            // rejectPhoto later calls setOutputPath with the message.
            selectedImage.resetOutputPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)));

            // 只添加通过检查的图片
            if (checkPhoto(context, selectedImage, ImagePicker.instance))
            {
                // 已经选中过的图片标记为选中
                if (SelectedImages.containsPath(selectedImage))
                    selectedImage.setCropped(true);

                // Photos already in SelectedImages are marked with setCropped(true), so
                // PhotosViewHolder shows them as checked.
                SelectedImageStore.getInstance().add(selectedImage);
            }
        }

        cursor.close();
    }

    private boolean checkExcludedTypes(Context context, BitmapFactory.Options opts,
                                       SelectedImage selectedImage, ImagePicker imagePicker)
    {
        // 检查是不是在排除列表中，只要在里面就拒绝
        if (imagePicker.getIgnoreTypes() != null && imagePicker.getIgnoreTypes().length > 0)
        {
            // Any ignored type that the MIME type ends with, ignoring case, rejects the photo; a
            // null or empty ignore list skips this check.
            boolean isReject = false;

            if (!StringUtils.isEmpty(opts.outMimeType))
            {
                // 如果MIME类型不为空，直接比较MIME类型
                for (String excludedType : imagePicker.getIgnoreTypes())
                {
                    // This is a suffix match: "png" matches "image/png", but "jpg" does not match
                    // "image/jpeg".
                    if (opts.outMimeType.toLowerCase().endsWith(excludedType.toLowerCase()))
                    {
                        // 类型相同，拒绝
                        isReject = true;
                        break;
                    }
                }

                // 直接拒绝
                if (isReject)
                    return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_not_support), imagePicker);

            } else
            {
                // 如果MIME类型为空，直接创建文件比较后缀名

                File file = new File(selectedImage.getName());

                // 根据文件名后缀判断
                for (String excludedType : imagePicker.getIgnoreTypes())
                {
                    // When no MIME type was decoded, the file name suffix is checked instead, so
                    // "IMG_1.PNG" matches "png".
                    if (file.getName().toLowerCase().endsWith(excludedType.toLowerCase()))
                    {
                        isReject = true;
                        break;
                    }
                }

                // 直接拒绝
                if (isReject)
                    return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_not_support), imagePicker);
            }
        }

        return true;
    }

    private boolean checkCropSize(Context context, SelectedImage selectedImage, ImagePicker imagePicker)
    {
        // Crop limits apply only when cropping is enabled.
        if (!imagePicker.isNeedCrop())
            return true;

        // 获取图片的基础信息
        int w = selectedImage.getIndex();
        int h = selectedImage.getPageIndex();

        int cropWidth = imagePicker.getMinCropWidth();
        int cropHeight = imagePicker.getMinCropHeight();

        // 如果有固定的裁剪比例，根据裁出的图的宽和高来找到允许的最小图片尺寸
        Pair<Integer, Integer> cropRatio = imagePicker.getCropRatio();

        // 指定了裁剪比例时，用已知的一边按比例算出另一边
        if (cropRatio != null)
        {
            // When exactly one crop limit is set, the other is derived from the ratio; when both
            // or neither are set, the ratio is not used.
            int ratioWidth = cropRatio.first;
            int ratioHeight = cropRatio.second;

            // With a 16:9 ratio and minCropHeight 90, the minimum width becomes ceil(90 * 16 / 9)
            // = 160. Double arithmetic keeps the fraction, so a 4:3 ratio with height 100 gives
            // ceil(133.33) = 134 rather than 133.
            if (cropWidth == -1 && cropHeight != -1)
            {
                // 只限制了高度，按比例算出宽度
                cropWidth = (int) Math.ceil((double) cropHeight * ratioWidth / ratioHeight);
            } else if (cropWidth != -1 && cropHeight == -1)
            {
                // 只限制了宽度，按比例算出高度
                cropHeight = (int) Math.ceil((double) cropWidth * ratioHeight / ratioWidth);
            }
        }

        // Following the example, a 150-pixel-wide image fails the 160 requirement and gets the
        // crop width-too-small message.
        if (cropWidth != -1 && cropWidth > w)
            return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_crop_error_width_too_small), imagePicker);
        if (cropHeight != -1 && cropHeight > h)
            return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_crop_error_height_too_small), imagePicker);

        return true;
    }

    private boolean checkIncludedTypes(Context context, BitmapFactory.Options opts,
                                       SelectedImage selectedImage, ImagePicker imagePicker)
    {
        // 检查是不是在包含列表中，不在里面就拒绝
        if (imagePicker.getExpectFileTypes() != null && imagePicker.getExpectFileTypes().length > 0)
        {
            // This is the inverse of checkExcludedTypes: the photo is rejected unless some
            // expected type matches the MIME suffix, or the file name suffix when no MIME type was
            // decoded; a null or empty list accepts every photo.
            boolean isIncluded = false;

            if (!StringUtils.isEmpty(opts.outMimeType))
            {
                // 如果MIME类型不为空，直接比较MIME类型
                for (String includedType : imagePicker.getExpectFileTypes())
                {
                    if (opts.outMimeType.toLowerCase().endsWith(includedType.toLowerCase()))
                    {
                        // 类型相同，支持这个类型的图片
                        isIncluded = true;
                        break;
                    }
                }

                // 直接拒绝
                if (!isIncluded)
                    return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_not_support), imagePicker);

            } else
            {
                // 如果MIME类型为空，直接创建文件比较后缀名

                File file = new File(selectedImage.getName());

                // 根据文件名后缀判断
                for (String includedType : imagePicker.getExpectFileTypes())
                {
                    if (file.getName().toLowerCase().endsWith(includedType.toLowerCase()))
                    {
                        isIncluded = true;
                        break;
                    }
                }

                // 直接拒绝
                if (!isIncluded)
                    return rejectPhoto(selectedImage, getResourceString(context, R.string.cjt_image_not_support), imagePicker);
            }
        }

        return true;
    }

    private boolean rejectPhoto(SelectedImage selectedImage, String message, ImagePicker imagePicker)
    {
        // The message is recorded whether or not the photo is kept.
        selectedImage.setOutputPath(message);
        // 不显示不合格的图片时，直接过滤掉
        if (!imagePicker.isHintIgnore())
            return false;
        // With isHintIgnore set, returning true keeps the rejected photo in the list with its
        // message attached; otherwise returning false makes loadPhotos drop it.
        return true;
    }

    private String getResourceString(Context context, @StringRes int resId)
    {
        return context.getResources().getString(resId);
    }

}
