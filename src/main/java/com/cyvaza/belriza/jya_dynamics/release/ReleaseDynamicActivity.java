/*
 * Screen for composing and publishing a post made of text, a grid of picked images and a location
 * entry. onCreate builds the presenter first, then the views, then passes the intent's "mediaType"
 * extra to the presenter. Picked, replaced and deleted images change the shared ImageGridManager
 * singleton, after which each path calls mediaGridManager.attachView to redraw the grid and
 * updateReleaseButton to recompute the menu state. The publish menu item sends the trimmed text to
 * the presenter. An EventBus subscription re-prepares media when the tagged video event arrives.
 */
package com.cyvaza.belriza.jya_dynamics.release;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.framework.activity.MageActivity;
import syvelio.mage.log.Logger;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.DensityUtils;

import com.syvelio.ui.image.callback.GalleryCallback;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.media.imagegrid.ImageGridManager;
import com.cyvaza.belriza.jya_dynamics.media.manager.DynamicManager;
import com.cyvaza.belriza.jya_dynamics.preview.MediaItem;
import com.cyvaza.belriza.jya_dynamics.preview.MediaContainer;
import com.cyvaza.belriza.jya_dynamics.location.LocationActivity;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ImageUtils;
import com.cyvaza.belriza.jya_framework.utils.DrawableTintUtils;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 发表动态的界面
 */

public class ReleaseDynamicActivity extends BaseActivity implements ReleaseDynamicView, View.OnClickListener {

    private Toolbar toolbar;                    // 顶部工具栏
    private EditText contentEdit;               // 输入文字的输入框
    private TextView contentLengthText;         // 当前输入文字长度显示
    /**
     * Created in onCreate before initViews, because initViews reads its maxTextLength and
     * loadMediaType calls prepareMedia on it.
     */
    ReleaseDynamicPresenter presenter;
    /**
     * Stays null until showMediaList runs; the picker callbacks and the delete action call
     * attachView on it, so they rely on showMediaList having run first.
     */
    MediaContainer mediaGridManager;       // 图片宫格管理器
    private FrameLayout mediaContainer;         // 装图片宫格布局的容器
    /**
     * Read from the launching intent in loadMediaType and not changed afterwards in this class.
     */
    private String mediaType;                   // 当前编辑的媒体类型
    private TextView locationText;              // 当前位置
    private MenuItem releaseMenuItem;           // 发表按钮

    /**
     * 打开图片选择器，单图选择
     */
    private void openImagePicker() {
        // Configures and starts a one-image picker; the result is appended to the shared grid
        // rather than replacing what is there.
        ImagePicker picker = ImagePicker.create();
        // The single picker always allows exactly one image, at least 300 by 300 both to select
        // and to crop.
        picker.setMaxCount(1);
        picker.setHintIgnore(false);
        picker.setMinCropWidth(300);
        picker.setMinCropHeight(300);
        picker.setMinWidth(300);
        picker.setMinHeight(300);
        picker.setToolbarColor(getResources().getColor(R.color.primary));
        picker.setTitleColor(Color.WHITE);
        picker.setStatusbarColor(getResources().getColor(R.color.primary_dark));
        picker.setLimitTotal(getResources().getColor(R.color.accent));
        picker.setExpectFileTypes(new String[]{"jpeg", "jpg", "png"});
        picker.setIgnoreTypes(new String[]{"gif"});
        picker.start((MageActivity) getActivity(), new GalleryCallback() {
            // Only onPhotosChanged changes state; cancel and extension changes just log after
            // calling the base callback.
            @Override
            public void onReset() {
                super.onReset();
                Logger.debug("MIP", "CJ_ImagePicker: onCancel()");
            }

            @Override
            public void onExtensionsChanged(String[] extensions) {
                super.onExtensionsChanged(extensions);
                Logger.debug("MIP", "CJ_ImagePicker: onPermissionDenied()");
            }

            @Override
            public void onPhotosChanged(ArrayList<SelectedImage> list) {
                super.onPhotosChanged(list);
                Logger.debug("MIP", "CJ_ImagePicker: onResult()-->size = " + list.size());

                // 将图片插入图片宫格管理器
                for (SelectedImage image : list) {
                    // Each selected image is converted with toMediaBean and appended to the end of
                    // the singleton list, after any images already in the grid.
                    ImageGridManager.getInstance().add(toMediaBean(image));
                }

                // The grid is redrawn from the singleton's current contents, and then the publish
                // button is recomputed because the grid may no longer be empty.
                mediaGridManager.attachView();
                updateReleaseButton();
            }
        });
    }

    /**
     * 打开多图选择器
     */
    private void openMultiImagePicker() {
        ImagePicker picker = ImagePicker.create();
        // The picker may only fill the slots still free out of nine, so with 4 images already in
        // the grid it allows up to 5 more.
        picker.setMaxCount(9 - ImageGridManager.getInstance().getSize());
        picker.setHintIgnore(false);
        picker.setMinCropWidth(300);
        picker.setMinCropHeight(300);
        picker.setMinWidth(300);
        picker.setMinHeight(300);
        picker.setToolbarColor(getResources().getColor(R.color.primary));
        picker.setTitleColor(Color.WHITE);
        picker.setStatusbarColor(getResources().getColor(R.color.primary_dark));
        picker.setLimitTotal(getResources().getColor(R.color.accent));
        picker.setExpectFileTypes(new String[]{"jpeg", "jpg", "png"});
        picker.setIgnoreTypes(new String[]{"gif"});
        // Same settings as the single picker apart from the count limit; this one is started with
        // the activity itself instead of the cast getActivity result.
        picker.start(ReleaseDynamicActivity.this, new GalleryCallback() {
            @Override
            public void onReset() {
                super.onReset();
                Logger.debug("MIP", "CJ_ImagePicker: onCancel()");
            }

            @Override
            public void onExtensionsChanged(String[] extensions) {
                super.onExtensionsChanged(extensions);
                Logger.debug("MIP", "CJ_ImagePicker: onPermissionDenied()");
            }

            @Override
            public void onPhotosChanged(ArrayList<SelectedImage> list) {
                super.onPhotosChanged(list);
                Logger.debug("MIP", "CJ_ImagePicker: onResult()-->size = " + list.size());

                // 将图片插入图片宫格管理器
                for (SelectedImage image : list) {
                    ImageGridManager.getInstance().add(toMediaBean(image));
                }

                mediaGridManager.attachView();
                updateReleaseButton();
            }
        });
    }

    /**
     * 加载媒体类型
     */
    private void loadMediaType() {
        // Stores the "mediaType" extra and hands it to the presenter, which decides what media to
        // prepare.
        mediaType = IntentUtils.getString("mediaType", getIntent());
        presenter.prepareMedia(mediaType);
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // Sets the title before ToolbarUtils.setupToolbar is called with the toolbar.
        toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(getStringRes(R.string.jya_common_dynamic));
        ToolbarUtils.setupToolbar(this, toolbar);

        contentEdit = findViewById(R.id.edit_content);
        contentLengthText = findViewById(R.id.tv_content_length);

        mediaContainer = findViewById(R.id.media_container);

        locationText = findViewById(R.id.tv_location);

        // 限制输入内容的长度
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(presenter.maxTextLength)});
        // Only afterTextChanged does work; it runs after each edit, including edits trimmed by the
        // length filter.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows typed length against the limit; for example 12 characters with a limit of
                // 500 shows "12/500".
                contentLengthText.setText(s.length() + "/" + presenter.maxTextLength);
                updateReleaseButton();
            }
        });
        // Sets the starting counter, because the watcher only fires once the text changes.
        contentLengthText.setText("0/" + presenter.maxTextLength);

        Drawable locationDrawable = DrawableTintUtils.getTintedDrawable(this, R.drawable.ic_location_on_black_48dp);
        Drawable nextDrawable = DrawableTintUtils.tintDrawable(getDrawable(R.drawable.ic_navigate_next_black_48dp), Color.parseColor("#D0D0D2"));
        // Both icon sizes come from one 10dp base: 30dp square for the location icon and 20dp
        // square for the arrow.
        int pixelSquare = DensityUtils.dpToPx(this, 10.0F);
        locationDrawable.setBounds(0, 0, pixelSquare * 3, pixelSquare * 3);
        nextDrawable.setBounds(0, 0, pixelSquare * 2, pixelSquare * 2);
        // setCompoundDrawables draws using the bounds set above; the location icon goes to the
        // left of the text and the tinted arrow to the right.
        locationText.setCompoundDrawables(locationDrawable, null, nextDrawable, null);
        locationText.setOnClickListener(this);

    }



    /**
     * 打开图片选择器进行正文区域的图片替换
     */
    private void replaceImage(int position) {
        // toMediaBean stores the picked file's name in the video path field, so that field holds
        // the file to crop again.
        String imagePath = ImageGridManager.getInstance().get(position).getVideoPath();
        ImagePicker picker = ImagePicker.create();
        picker.setMinCropWidth(300);
        picker.setMinCropHeight(300);
        picker.setMinWidth(300);
        picker.setMinHeight(300);
        picker.setToolbarColor(getResources().getColor(R.color.primary));
        picker.setTitleColor(Color.WHITE);
        picker.setStatusbarColor(getResources().getColor(R.color.primary_dark));
        picker.setLimitTotal(getResources().getColor(R.color.accent));
        picker.cropPhotoDelayed(ReleaseDynamicActivity.this, imagePath, new GalleryCallback() {

            @Override
            public void onReset() {
                super.onReset();
                Logger.debug("MIP", "CJ_ImagePicker: onCancel()");
            }

            @Override
            public void onExtensionsChanged(String[] extensions) {
                super.onExtensionsChanged(extensions);
                Logger.debug("MIP", "CJ_ImagePicker: onPermissionDenied()");
            }

            @Override
            public void onPhotosChanged(ArrayList<SelectedImage> list) {
                super.onPhotosChanged(list);
                Logger.debug("MIP", "CJ_ImagePicker: onResult()-->size = " + list.size());

                // 将新的图片替换正文区域
                if (list.size() > 0) {
                    // Removing and then inserting at the same index keeps the new image in the old
                    // one's place without reordering the others.
                    ImageGridManager.getInstance().removeAt(position);
                    ImageGridManager.getInstance().insert(position, toMediaBean(list.get(0)));
                }

                mediaGridManager.attachView();
                updateReleaseButton();

            }
        });
    }



    /**
     * Returns whether the publish item ends up enabled; returns false without touching anything
     * while the menu has not been created.
     */
    public boolean updateReleaseButton() {
        if (releaseMenuItem == null) {
            return false;
        }

        // Disables publishing only when the trimmed text is empty and both the image grid and
        // DynamicManager hold no items; text of only spaces with no media counts as empty.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())
                && ImageGridManager.getInstance().getSize() == 0
                && DynamicManager.getInstance().getSize() == 0) {
            releaseMenuItem.setEnabled(false);
            return false;
        } else {
            // 更新发布按钮
            releaseMenuItem.setEnabled(true);
            return true;
        }
    }

    /**
     * Offers two ways to add images from a string array resource; the chosen index decides which
     * picker opens.
     */
    public void showImageSourceDialog() {
        String[] items = getResources().getStringArray(R.array.jya_dynamic_release_image);
        ListDialogBuilder dialog = DialogFactory.createListDialog(this);
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 opens the one-image picker and 1 the multi-image picker; any other index
                // does nothing.
                switch (which) {
                    case 0:
                        openImagePicker();
                        break;
                    case 1:
                        openMultiImagePicker();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the grid view once, using the presenter's release type, and reuses it on later calls;
     * each call redraws it and refreshes the publish button.
     */
    public void showMediaList() {
        // 将图片列表显示到宫格布局里
        if (mediaGridManager == null) {
            mediaGridManager = new MediaContainer(this, mediaContainer, presenter.getReleaseType());
        }

        mediaGridManager.attachView();

        updateReleaseButton();
    }

    /**
     * Position is the grid index of the tapped image and is captured for the dialog's click
     * handler.
     */
    public void showImageModifyDialog(final int position) {
        String[] items = getResources().getStringArray(R.array.jya_dynamic_image_modify);
        ListDialogBuilder dialog = DialogFactory.createListDialog(this);
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 starts the crop-based replacement; index 1 deletes the image at once and
                // redraws.
                switch (which) {
                    case 0:
                        // 替换
                        replaceImage(position);
                        break;
                    case 1:
                        // 删除
                        ImageGridManager.getInstance().removeAt(position);
                        mediaGridManager.attachView();
                        updateReleaseButton();
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the location text registers this activity as its click listener, so other views
        // never reach this branch.
        if (view.getId() == R.id.tv_location) {
            RouteIntentBuilder.create(LocationActivity.class).go(this);
        }
    }

    // --------------------------------------------------------------------------------------------------
    // 生命周期
    // --------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers before anything else so the tagged method updateVideo can receive events for
        // this instance.
        EventBus.getDefault().register(this);

        setContentView(R.layout.jya_activity_release_dynamic);

        presenter = new ReleaseDynamicPresenter(this);

        // Views are set up before the media type is loaded, so the grid container exists when the
        // presenter starts preparing media.
        initViews();
        loadMediaType();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu, including the publish item that updateReleaseButton toggles.
        getMenuInflater().inflate(R.menu.jya_dynamic_release_menu, menu);
        // The item is cached so that updateReleaseButton can enable or disable it. Until this runs,
        // updateReleaseButton does nothing.
        releaseMenuItem = menu.findItem(R.id.jya_dynamic_release);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hides the soft keyboard before handing the trimmed text to the presenter; other menu
        // items go to the base class.
        if (item.getItemId() == R.id.jya_dynamic_release) {
            ((InputMethodManager) getSystemService(getActivity().INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
            // 发表按钮
            presenter.publish(contentEdit.getText().toString().trim());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscriber(tag = "RecordVideoActivity.close.this")
    public void updateVideo(boolean b) {
        // Ignores the boolean payload and always re-prepares media with the fixed type "3", not
        // the type stored from the intent.
        presenter.prepareMedia("3");
    }

    // --------------------------------------------------------------------------------------------------
    // 工具方法
    // --------------------------------------------------------------------------------------------------

    /**
     * 将来自图片选择器的图片对象转换成在图片列表里需要显示的图片类型
     */
    private MediaItem toMediaBean(SelectedImage mediaImage) {
        // Builds a grid item whose video path holds the picked file name.
        MediaItem mediaItem = new MediaItem();

        mediaItem.setVideoPath(mediaImage.getName());
        // If either the page index or the index is zero, the file's size is read and stored as
        // decimal strings, for example {640, 480} becomes "640" in the remote URL field and "480"
        // in the cover URL field; otherwise those two fields stay unset.
        if (mediaImage.getPageIndex() == 0 || mediaImage.getIndex() == 0) {
            // 缺少尺寸信息时从图片文件中读取
            int[] imageData = ImageUtils.getImageSize(mediaImage.getName());
            mediaItem.setRemoteUrl(imageData[0] + "");
            mediaItem.setCoverUrl(imageData[1] + "");
        }

        return mediaItem;
    }

}
