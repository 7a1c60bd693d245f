/*
 * Hosts the dynamics screen. It installs its toolbar as the action bar, puts a DynamicListFragment
 * in its child container and adds a menu action for releasing a post. That action opens a list
 * dialog: one choice records a video, another takes one photo with the camera, and a third picks
 * up to nine images from the gallery. When one of these succeeds, it opens ReleaseDynamicActivity
 * with mediaType "3" for video or "2" for images. Video playback is released whenever the fragment
 * is hidden or paused. A guide overlay appears over the toolbar once when the host intent carries
 * the fromGuide flag.
 */
package com.cyvaza.belriza.jya_dynamics;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.store.SelectedImages;
import com.syvelio.ui.image.picker.ImagePicker;
import com.syvelio.ui.image.callback.GalleryCallback;
import com.cyvaza.belriza.jya_dynamics.presenter.GuideOverlay;
import com.cyvaza.belriza.jya_dynamics.list.DynamicListFragment;
import com.cyvaza.belriza.jya_dynamics.release.ReleaseDynamicActivity;
import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.belriza.jya_framework_video.RecordController;
import com.belriza.jya_framework_video.callback.ConfirmListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

/**
 * The host activity must be an AppCompatActivity for the toolbar setup and a MageActivity for the
 * camera and recorder calls, because getActivity() is cast to both.
 */
public class DynamicsFragment extends BaseFragment {
    private Toolbar toolbar;
    @Override
    protected void initViews() {
        // initToolbar, onCreateOptionsMenu and onResume all use toolbar, so they rely on this
        // having run first.
        toolbar = (Toolbar) findViewById(R.id.toolBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jya_fragment_dynamics;
    }

    /**
     * Opens the camera through ImagePicker for a single image, with minimum width and height and
     * minimum crop size all set to 300, expected types jpeg, jpg and png, and gif ignored. Only
     * onPhotosChanged leads anywhere: it routes to ReleaseDynamicActivity with mediaType "2",
     * which MediaContainer shows as an image grid. The other two callbacks just log.
     */
    private void takePhoto() {
        ImagePicker cjImagePicker = ImagePicker.create();
        cjImagePicker.setMaxCount(1);
        cjImagePicker.setHintIgnore(false);
        cjImagePicker.setMinHeight(300);
        cjImagePicker.setMinWidth(300);
        cjImagePicker.setMinCropWidth(300);
        cjImagePicker.setMinCropHeight(300);
        cjImagePicker.setToolbarColor(getResources().getColor(R.color.primary));
        cjImagePicker.setTitleColor(Color.WHITE);
        cjImagePicker.setStatusbarColor(getResources().getColor(R.color.primary_dark));
        cjImagePicker.setLimitTotal(getResources().getColor(R.color.accent));
        cjImagePicker.setExpectFileTypes(new String[]{"jpeg", "jpg", "png"});
        cjImagePicker.setIgnoreTypes(new String[]{"gif"});
        cjImagePicker.requestCamera((MageActivity) getActivity(), new GalleryCallback() {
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
                    public void onPhotosChanged(ArrayList<SelectedImage> selectImages) {
                        super.onPhotosChanged(selectImages);
                        Logger.debug("MIP", "CJ_ImagePicker: onResult()-->size = " + selectImages.size());

                        RouteBuilder builder = RouteIntentBuilder.create(ReleaseDynamicActivity.class);
                        builder.putExtra("mediaType","2");
                        builder.go(DynamicsFragment.this);
                    }
                }, false);
    }

    /**
     * Uses the same picker settings as takePhoto except that up to nine images may be chosen. It
     * opens with start on the plain activity instead of requestCamera, and a result routes the
     * same way with mediaType "2".
     */
    private void pickMultipleImages() {
        ImagePicker cjImagePicker = ImagePicker.create();
        cjImagePicker.setMaxCount(9);
        cjImagePicker.setHintIgnore(false);
        cjImagePicker.setMinHeight(300);
        cjImagePicker.setMinWidth(300);
        cjImagePicker.setMinCropWidth(300);
        cjImagePicker.setMinCropHeight(300);
        cjImagePicker.setToolbarColor(getResources().getColor(R.color.primary));
        cjImagePicker.setTitleColor(Color.WHITE);
        cjImagePicker.setStatusbarColor(getResources().getColor(R.color.primary_dark));
        cjImagePicker.setLimitTotal(getResources().getColor(R.color.accent));
        cjImagePicker.setExpectFileTypes(new String[]{"jpeg", "jpg", "png"});
        cjImagePicker.setIgnoreTypes(new String[]{"gif"});
        cjImagePicker.start(getActivity(), new GalleryCallback() {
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
                    public void onPhotosChanged(ArrayList<SelectedImage> selectImages) {
                        super.onPhotosChanged(selectImages);
                        Logger.debug("MIP", "CJ_ImagePicker: onResult()-->size = " + selectImages.size());
                        RouteBuilder builder = RouteIntentBuilder.create(ReleaseDynamicActivity.class);
                        builder.putExtra("mediaType","2");
                        builder.go(DynamicsFragment.this);

                    }
                });
    }

    /**
     * Sets up the toolbar colour and title, makes it the support action bar, then adds the list
     * fragment under the tag "dynamic_list". onHiddenChanged uses the same tag later to find that
     * fragment again.
     */
    private void initToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getStringRes(R.string.jya_common_dynamic));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        switchFragment(DynamicListFragment.class, "dynamic_list");
    }


    /**
     * The dialog indices follow the order of the jya_dynamic_release string array. Index 0 opens
     * the recorder and, on confirm, the release screen with mediaType "3". Index 1 takes one photo
     * and index 2 picks up to nine. Any other index does nothing.
     */
    private void showReleaseOptions(){
        String[] items = getResources().getStringArray(R.array.jya_dynamic_release);
        ListDialogBuilder builder = DialogFactory.createListDialog(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        RecordController.create().open((MageActivity) getActivity(), new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                RouteBuilder builder = RouteIntentBuilder.create(ReleaseDynamicActivity.class);
                                builder.putExtra("mediaType","3");
                                builder.go(DynamicsFragment.this);
                            }
                        });
                        break;
                    case 1:
                        // Empties the static SelectedImages store before the picker opens, so each
                        // release starts from an empty selection.
                        SelectedImages.clear();
                        takePhoto();
                        break;
                    case 2:
                        // 图片
                        SelectedImages.clear();
                        pickMultipleImages();
                        break;
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        // Called after initToolbar, so onCreateOptionsMenu can fill a toolbar that is already the
        // action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the toolbar's menu before inflating because this can run more than once; without
        // the clear, the items would be added again each time.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.jya_dynamic_list_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.jya_dynamic_edit) {
                    showReleaseOptions();
                }
                // Every click is reported as handled, but only jya_dynamic_edit does anything.
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Adds a new instance under the tag only when the child manager has none; otherwise it shows
     * the existing one, so repeated calls never stack copies. The instance comes from the
     * no-argument constructor by reflection. If that throws, the stack trace is printed and the
     * empty transaction is still committed.
     */
    private void switchFragment(Class<? extends Fragment> fragmentClass, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            try {
                Fragment f = fragmentClass.newInstance();
                transaction.add(R.id.fragment_container, f, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }





    /**
     * Hiding stops all JCVideoPlayer playback and returns. Becoming visible shows the list
     * fragment again through switchFragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            JCVideoPlayer.releaseAllVideos();
            return;
        }
        switchFragment(DynamicListFragment.class, "dynamic_list");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also releasing on pause stops videos when the screen leaves the foreground without being
        // hidden.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume, and the extra is removed once the overlay is shown. The
        // overlay is placed using the toolbar's on-screen bounds.
        if (getActivity().getIntent().getBooleanExtra("fromGuide",false)){
            getActivity().getIntent().removeExtra("fromGuide");
            Logger.print("显示引导");
            Rect targetRect = new Rect();
            toolbar.getGlobalVisibleRect(targetRect);
            GuideOverlay menuOverlay = new GuideOverlay(getActivity(), targetRect);
            menuOverlay.show();
        }
    }
}
