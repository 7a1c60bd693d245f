/*
 * Header row of the user's post list, bound to the signed-in user from UserSession. It fills the
 * avatar, info text, a registration-time line, a member icon and a sex icon, and shows an
 * empty-state panel when MyDynamicCache has no items. The publish button opens a list dialog.
 * Choice 1 clears the SelectedImages store and starts the camera picker with one image; choice 2
 * clears it and opens the gallery picker with up to nine images. Any picker result opens
 * ReleaseDynamicActivity with mediaType "2". The empty panel is decided only when the header
 * binds, so it changes only when the header is rebound.
 */
package com.cyvaza.belriza.jya_dynamics.my.viewholder;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.log.Logger;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.store.SelectedImages;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.image.callback.GalleryCallback;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.my.cache.MyDynamicCache;
import com.cyvaza.belriza.jya_dynamics.my.fragment.MyDynamicListFragment;
import com.cyvaza.belriza.jya_dynamics.release.ReleaseDynamicActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.MemberIconUtils;

import org.apache.commons.lang3.time.DateFormatUtils;

import java.util.ArrayList;

public class MyDynamicListHeader
        extends MageViewHolderForFragment<MyDynamicListFragment, UserInfo>
        implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.jya_layout_per_dnmc_header;

    private CircleImageView circleAvatar;
    private TextView tvInfo;
    private TextView tvRegisterTime;
    private ImageView ivService;
    private ImageView ivSex;
    private LinearLayout emptyLayout;
    private LinearLayout mJumpPublishBtn;

    public MyDynamicListHeader(@NonNull Fragment fragment, @NonNull View rootView) {
        super(fragment, rootView);
    }

    /**
     * 从相机拍摄
     */
    private void chooseFromCamera() {
        // Camera capture uses the same size, colour and file-type limits as the gallery path, but
        // caps the selection at one image.
        ImagePicker picker = ImagePicker.create();
        // 设置最大可以选取的数量
        picker.setMaxCount(1);
        // Images and crops smaller than 300 pixels in width or height fall below these limits.
        picker.setHintIgnore(false);
        picker.setMinHeight(300);
        picker.setMinWidth(300);
        picker.setMinCropWidth(300);
        picker.setMinCropHeight(300);
        picker.setToolbarColor(getFragment().getResources().getColor(R.color.primary));
        picker.setTitleColor(Color.WHITE);
        picker.setStatusbarColor(getFragment().getResources().getColor(R.color.primary_dark));
        picker.setLimitTotal(getFragment().getResources().getColor(R.color.accent));
        // 预期的文件类型
        picker.setExpectFileTypes(new String[]{"jpeg", "jpg", "png"});
        // 排除的文件类型
        picker.setIgnoreTypes(new String[]{"gif"});
        // The cast requires the host activity to be a MageActivity, otherwise it throws
        // ClassCastException.
        picker.requestCamera((MageActivity) getFragment().getActivity(), new GalleryCallback() {
            @Override
            public void onReset() {
                super.onReset();
                Logger.log("MIP", "CJ_ImagePicker: onCancel()");
            }

            @Override
            public void onExtensionsChanged(String[] types) {
                super.onExtensionsChanged(types);
                Logger.log("MIP", "CJ_ImagePicker: onPermissionDenied()");
            }

            @Override
            public void onPhotosChanged(ArrayList<SelectedImage> result) {
                super.onPhotosChanged(result);
                Logger.log("MIP", "CJ_ImagePicker: onResult()-->size = " + result.size());
                // Opens the release screen with mediaType "2" whatever the result count; result
                // must not be null or size() throws first.
                RouteBuilder routeBuilder = RouteIntentBuilder.create(ReleaseDynamicActivity.class);
                routeBuilder.putExtra("mediaType", "2");
                routeBuilder.go(getFragment());
            }
        }, false);
    }

    /**
     * 从相册选择
     */
    private void chooseFromGallery() {
        // 调用图片选择器
        ImagePicker picker = ImagePicker.create();
        // Gallery selection allows up to nine images, against one for the camera.
        picker.setMaxCount(9);
        picker.setHintIgnore(false);
        picker.setMinHeight(300);
        picker.setMinWidth(300);
        picker.setMinCropWidth(300);
        picker.setMinCropHeight(300);
        picker.setToolbarColor(getFragment().getResources().getColor(R.color.primary));
        picker.setTitleColor(Color.WHITE);
        picker.setStatusbarColor(getFragment().getResources().getColor(R.color.primary_dark));
        picker.setLimitTotal(getFragment().getResources().getColor(R.color.accent));
        // 预期的文件类型
        picker.setExpectFileTypes(new String[]{"jpeg", "jpg", "png"});
        // 排除的文件类型
        picker.setIgnoreTypes(new String[]{"gif"});
        // Unlike the camera path, this passes the activity without a cast.
        picker.start(getFragment().getActivity(), new GalleryCallback() {
            @Override
            public void onReset() {
                super.onReset();
                Logger.log("MIP", "CJ_ImagePicker: onCancel()");
            }

            @Override
            public void onExtensionsChanged(String[] types) {
                super.onExtensionsChanged(types);
                Logger.log("MIP", "CJ_ImagePicker: onPermissionDenied()");
            }

            @Override
            public void onPhotosChanged(ArrayList<SelectedImage> result) {
                super.onPhotosChanged(result);
                Logger.log("MIP", "CJ_ImagePicker: onResult()-->size = " + result.size());
                RouteBuilder routeBuilder = RouteIntentBuilder.create(ReleaseDynamicActivity.class);
                routeBuilder.putExtra("mediaType", "2");
                routeBuilder.go(getFragment());
            }
        });
    }

    /**
     * 显示 pop dialog
     */
    private void showReleaseDialog() {
        // Only indices 1 and 2 of this array are handled; index 0 and any others close the dialog
        // with no action.
        String[] items = getFragment().getResources().getStringArray(R.array.jya_dynamic_release);

        ListDialogBuilder builder = DialogFactory.createListDialog(getFragment().getContext());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 1:
                        // Clearing the shared selection first keeps images from an earlier pick
                        // out of the new release.
                        SelectedImages.clear();
                        chooseFromCamera();
                        break;
                    case 2:
                        SelectedImages.clear();
                        chooseFromGallery();
                        break;
                }
            }
        });
        builder.show();
    }

    private String translateTimeStamp(long timeStamp) {
        // Formats milliseconds since the epoch as zero-padded year.month.day, in the default time
        // zone.
        return DateFormatUtils.format(timeStamp, "yyyy.MM.dd");
    }

    @Override
    public void findViews() {
        circleAvatar = (CircleImageView) findViewById(R.id.circle_avatar);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvRegisterTime = (TextView) findViewById(R.id.tv_register_time);
        ivService = (ImageView) findViewById(R.id.iv_service);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        // INVISIBLE hides the follow button while keeping its space in the layout.
        findViewById(R.id.tv_follow).setVisibility(View.INVISIBLE);

        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        // Starts hidden; loadData decides its final visibility.
        emptyLayout.setVisibility(View.GONE);

        mJumpPublishBtn = (LinearLayout) findViewById(R.id.jump_publish_layout);
        mJumpPublishBtn.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        UserInfo userInfo = UserSession.getUser();
        // With no signed-in user the views keep their layout defaults and the empty panel stays
        // hidden.
        if (userInfo == null) {
            return;
        }


        // The user fields are used exactly as mapped here: name feeds the avatar image, avatar the
        // info text, income the member icon and city the sex icon.
        loadImage(circleAvatar, userInfo.name);
        tvInfo.setText(userInfo.avatar);
        tvRegisterTime.setText(getString(R.string.jya_register_time_colon)
                + translateTimeStamp(userInfo.lastActiveTime));
        ivService.setImageResource(MemberIconUtils.getMemberIcon(userInfo.income));

        // Only the exact string "m" picks the male icon; any other value, including null, shows
        // the female one.
        if ("m".equals(userInfo.city)) {
            ivSex.setImageResource(R.drawable.icon_sex_male);
        } else {
            ivSex.setImageResource(R.drawable.icon_sex_female);
        }


        // The panel shows when the cache is empty at bind time; the fragment rebinds the whole
        // list after deleting the last item so this check runs again.
        if (MyDynamicCache.getInstance().getSize() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the publish layout has this listener, so other ids are never seen here.
        if (v.getId() == R.id.jump_publish_layout) {
            // 发布.
            showReleaseDialog();
        }
    }

}
