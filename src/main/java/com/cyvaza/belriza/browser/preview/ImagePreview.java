/*
 * Full-screen viewer that shows one image in a zoomable PhotoView, taking its source from the
 * launching intent. A local file path under "path" takes precedence over a remote address under
 * "url". With neither, the activity closes itself.
 */
package com.cyvaza.belriza.browser.preview;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import syvelio.mage.jump.IntentUtils;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyvaza.belriza.browser.R;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;

import java.io.File;

public class ImagePreview extends BaseActivity
{

    private PhotoView photoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jy_web_image_preview);

        photoView = (PhotoView) findViewById(R.id.photo_view);

        String imagePath = IntentUtils.getString("path", getIntent());
        String imageUrl = IntentUtils.getString("url", getIntent());

        // 统一处理图片URI
        Uri imageUri = null;
        // When both extras are set, the file is used and the URL is ignored.
        if (!StringUtils.isEmpty(imagePath))
        {
            imageUri = Uri.fromFile(new File(imagePath));
        }
        else if (!StringUtils.isEmpty(imageUrl))
        {
            imageUri = Uri.parse(imageUrl);
        }
        if (imageUri == null)
        {
            // With nothing to show the screen closes at once; the return keeps Glide from being
            // asked to load a null URI.
            finish();
            return;
        }

        Glide.with(ImagePreview.this)
                .load(imageUri)
                .fitCenter()
                .into(photoView);
    }
}
