package com.syvelio.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import syvelio.framework.activity.MageActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.image.store.SelectedImages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片选择器：裁剪一张照片（extra "path"）。裁剪框保持 ImagePicker 的裁剪比例，可以拖动；
 * 完成后把裁出的图片写到 ImagePicker 的输出目录，结果交给 GalleryCallback.onPhotosChanged；
 * 返回时通知 GalleryCallback.onReset。extra "justCrop" 为 false 时由相册进入，完成后相册页面一起关闭。
 */
public class ImageCropper extends MageActivity {

    // 原图路径
    private String path;

    // 只做裁剪，不是由相册进入
    private boolean justCrop;

    private CropView cropView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjt_image_cropper);

        path = getIntent().getStringExtra("path");
        justCrop = getIntent().getBooleanExtra("justCrop", true);

        AlbumList.applyPickerColors(this, getString(R.string.cjt_image_crop));
        findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView doneButton = (TextView) findViewById(R.id.gallery_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            showToast(R.string.cjt_image_get_pic_fail, Toast.LENGTH_SHORT);
            onBackPressed();
            return;
        }

        Pair cropRatio = ImagePicker.instance.getCropRatio();
        cropView = new CropView(this, bitmap, (Integer) cropRatio.first, (Integer) cropRatio.second);
        ((FrameLayout) findViewById(R.id.cropper_container)).addView(cropView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 按裁剪框裁出图片，写入输出目录并交给回调
     */
    private void crop() {
        Rect area = cropView.getCropArea();
        ImagePicker picker = ImagePicker.instance;

        // 裁出的图片不能小于要求的最小尺寸
        if (picker.getMinCropWidth() != -1 && area.width() < picker.getMinCropWidth()) {
            showToast(R.string.cjt_image_crop_error_width_too_small, Toast.LENGTH_SHORT);
            return;
        }
        if (picker.getMinCropHeight() != -1 && area.height() < picker.getMinCropHeight()) {
            showToast(R.string.cjt_image_crop_error_height_too_small, Toast.LENGTH_SHORT);
            return;
        }

        Bitmap cropped = Bitmap.createBitmap(cropView.getBitmap(), area.left, area.top, area.width(), area.height());

        File dir = new File(picker.getOutputDir());
        if (!dir.exists()) dir.mkdirs();
        File output = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            e.printStackTrace();
            showToast(R.string.cjt_image_get_pic_fail, Toast.LENGTH_SHORT);
            return;
        }

        // 结果里只有这一张裁出的图片
        SelectedImage image = new SelectedImage();
        image.setName(output.getAbsolutePath());
        image.setCropped(true);
        if (picker.isUseNewResult())
            SelectedImages.clear();
        SelectedImages.add(image);

        GalleryCallback callback = picker.getCallback();
        if (callback != null)
            callback.onPhotosChanged(SelectedImages.getItems());

        if (justCrop)
            finish();
        else
            AlbumPhotos.finishPicker(this);
    }

    /**
     * 取消裁剪
     */
    @Override
    public void onBackPressed() {
        GalleryCallback callback = ImagePicker.instance.getCallback();
        if (callback != null)
            callback.onReset();
        super.onBackPressed();
    }

    /**
     * 显示整张图片，上面是一个固定比例、可以拖动的裁剪框
     */
    private static class CropView extends View {

        private Bitmap bitmap;

        // 裁剪比例
        private int ratioWidth;
        private int ratioHeight;

        // 图片在视图里的显示区域和缩放
        private RectF imageRect = new RectF();
        private float scale;

        // 裁剪框（视图坐标）
        private RectF frame = new RectF();

        private float lastX;
        private float lastY;

        private Paint shadePaint = new Paint();
        private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CropView(Context context, Bitmap bitmap, int ratioWidth, int ratioHeight) {
            super(context);
            this.bitmap = bitmap;
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
            shadePaint.setColor(0x99000000);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // 图片按比例缩放到视图里居中显示
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale;
            float ih = bitmap.getHeight() * scale;
            imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);

            // 裁剪框取图片里能放下的最大的比例区域，居中
            float fw = imageRect.width();
            float fh = fw * ratioHeight / ratioWidth;
            if (fh > imageRect.height()) {
                fh = imageRect.height();
                fw = fh * ratioWidth / ratioHeight;
            }
            frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                    imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        }

        /**
         * 裁剪框在原图上的区域
         */
        Rect getCropArea() {
            if (scale <= 0) {
                // 还没有布局时，取原图中央能放下的最大的比例区域
                int w = bitmap.getWidth();
                int h = w * ratioHeight / ratioWidth;
                if (h > bitmap.getHeight()) {
                    h = bitmap.getHeight();
                    w = h * ratioWidth / ratioHeight;
                }
                int left = (bitmap.getWidth() - w) / 2;
                int top = (bitmap.getHeight() - h) / 2;
                return new Rect(left, top, left + w, top + h);
            }
            int left = Math.round((frame.left - imageRect.left) / scale);
            int top = Math.round((frame.top - imageRect.top) / scale);
            int right = Math.min(bitmap.getWidth(), Math.round((frame.right - imageRect.left) / scale));
            int bottom = Math.min(bitmap.getHeight(), Math.round((frame.bottom - imageRect.top) / scale));
            return new Rect(Math.max(0, left), Math.max(0, top), right, bottom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, imageRect, null);
            // 裁剪框外面盖一层阴影
            canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
            canvas.drawRect(frame, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // 拖动裁剪框，不超出图片
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                    dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                    frame.offset(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

}
