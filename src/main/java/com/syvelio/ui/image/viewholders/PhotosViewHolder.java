package com.syvelio.ui.image.viewholders;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.image.AlbumPhotos;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.store.SelectedImages;

import java.io.File;

public class PhotosViewHolder extends MageViewHolderForActivity<AlbumPhotos, SelectedImage>
        implements View.OnClickListener
{

    public static int LAYOUT_ID = R.layout.cjt_image_gallery_photos_item;

    private ImageView imageView;

    private ImageView checkIcon;

    private RelativeLayout imageCheck;

    private TextView imageMsg;

    public PhotosViewHolder(@NonNull Activity g, @NonNull View v)
    {
        super(g, v);
    }

    public void checkSelectStatus()
    {
        // Hides the message and makes the icon and overlay follow isCropped; loadData and onClick
        // both call this to refresh the cell.
        imageMsg.setVisibility(View.INVISIBLE);
        if (getData().isCropped())
        {
            checkIcon.setVisibility(View.VISIBLE);
            imageCheck.setVisibility(View.VISIBLE);
        } else
        {
            checkIcon.setVisibility(View.INVISIBLE);
            imageCheck.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void findViews()
    {
        imageView = (ImageView) findViewById(R.id.image_view);
        checkIcon = (ImageView) findViewById(R.id.check_icon);
        imageCheck = (RelativeLayout) findViewById(R.id.image_check);
        imageMsg = (TextView) findViewById(R.id.image_message);

        // Taps on either the image or the check overlay reach onClick.
        imageView.setOnClickListener(this);
        imageCheck.setOnClickListener(this);
    }

    @Override
    public void loadData()
    {
        Drawable doneDrawable = getActivity().getDrawable(R.drawable.ic_done_black_48dp);
        // getLimitTotal is used as the color int for the check icon's tint.
        doneDrawable = tintDrawable(doneDrawable, ColorStateList.valueOf(ImagePicker.instance.getLimitTotal()));
        doneDrawable.mutate();
        checkIcon.setImageDrawable(doneDrawable);

        // 不合格的图片显示提示信息
        if (getData().isOriginal())
        {
            imageMsg.setVisibility(View.INVISIBLE);
            imageCheck.setVisibility(View.INVISIBLE);

            // 更新图片的选择状态
            checkSelectStatus();
        } else
        {
            // For a photo whose isOriginal is false, the overlay stays visible and shows the
            // stored text, such as a rejection message written by PhotoLoader.
            imageCheck.setVisibility(View.VISIBLE);
            imageMsg.setVisibility(View.VISIBLE);
            imageMsg.setText(getData().getOutputPath());
        }

        Glide.with(getActivity())
                .load(new File(getData().getName()))
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void onClick(View view)
    {

        // 合格的图片才可以选择
        if (getData().isOriginal())
        {
            // 如果打开了裁剪开关，直接交给页面处理
            if (ImagePicker.instance.isNeedCrop())
            {
                // In crop mode, a tap never toggles the selection here; the activity receives the
                // photo instead.
                getActivity().selectPhotoForCrop(getData());
            } else
            {
                // 未选中时检查选择数量
                if (!getData().isCropped())
                {
                    // 只能选择一张时，选中后直接完成
                    if (ImagePicker.instance.getMaxCount() == 1)
                    {
                        // 修改选择状态
                        getData().setCropped(!getData().isCropped());

                        // With a limit of one, tapping an unselected photo selects it, adds it and
                        // completes at once, returning before checkSelectStatus because the
                        // selection is finished.
                        getActivity().addSelectedPhoto(getData());
                        getActivity().completeSelection();
                        return;
                    }

                    // 检查是不是已经到达最大
                    if (SelectedImages.size() >= ImagePicker.instance.getMaxCount())
                    {
                        // For example, with a limit of 9 and SelectedImages.size() at 9, tapping
                        // another photo shows the toast with "9" and leaves that photo unselected.
                        // Deselecting is never blocked, because this check runs only for
                        // unselected photos.
                        String message = String.format(getString(R.string.cjt_image_max_selection), "" + ImagePicker.instance.getMaxCount());
                        getActivity().showToast(message, Toast.LENGTH_SHORT);
                        return;
                    }
                }

                // 修改选择状态
                getData().setCropped(!getData().isCropped());
                // After the toggle, the new flag decides whether the photo is added to or removed
                // from the activity's selection.
                if (getData().isCropped())
                    getActivity().addSelectedPhoto(getData());
                else
                    getActivity().removeSelectedPhoto(getData());

                checkSelectStatus();
            }
        }
    }

    public Drawable tintDrawable(Drawable drawable, ColorStateList colors)
    {
        // Wrapping through DrawableCompat lets setTintList apply the tint on API levels where
        // Drawable has no tinting of its own.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

}
