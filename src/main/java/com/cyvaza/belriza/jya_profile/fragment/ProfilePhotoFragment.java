/*
 * Shows the signed-in user's life photos in a three-column grid. initViews clears the shared
 * LifePhotoManager list and wires up ProfilePhotoAdapter; onActivityCreated then subscribes to
 * EventBus and requests user info, whose reply in showUserInfo refills that list and redraws the
 * grid. An update-photo event only redraws, without a new request.
 */
package com.cyvaza.belriza.jya_profile.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoPresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoView;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.adapter.ProfilePhotoAdapter;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoManager;
import syvelio.mage.log.Logger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ProfilePhotoFragment extends BaseFragment implements UserInfoView {

    private RecyclerView photoRecycler;
    private ProfilePhotoAdapter photoAdapter;

    public static ProfilePhotoFragment newInstance() {
        return new ProfilePhotoFragment();
    }


    @Override
    public void onRequestFailed() {
        // Network failures give a short localized bad-network toast, while showError shows the
        // server's message instead.
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

        // Clearing before addAll replaces the list, so repeated replies do not pile up duplicate
        // photos.
        LifePhotoManager.getInstance().clear();
        LifePhotoManager.getInstance().addAll(userInfo.lifePhotos);


        //刷新
        photoAdapter.notifyDataSetChanged();;
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage,Toast.LENGTH_SHORT);
    }


    @Override
    protected void initViews() {

        // Emptied so the grid starts blank until showUserInfo fills it.
        LifePhotoManager.getInstance().clear();

        photoRecycler = (RecyclerView) findViewById(R.id.rv_profile_photo);

        photoRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        photoAdapter = new ProfilePhotoAdapter(this);
        photoRecycler.setAdapter(photoAdapter);

    }




    /**
     * 更新生活照相册
     * @param tag
     */
    @Subscriber(tag = "com.cyvaza.abroad.action.update.photo")
    public void updateLifePhoto(String tag){

        Logger.log("updateLifePhoto=====");

        // Only redraws; whoever posts this tag must already have changed the photo data.
        photoAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);

        // showUserInfo uses photoAdapter, so initViews must have run before the reply arrives;
        // this request passes pushMessageTypes, where the profile page passes mediaMessageTypes.
        UserInfoPresenter presenter = new UserInfoPresenter(this);
        presenter.loadUserInfo(this, UserSession.getUserId(), MessageTypeLists.pushMessageTypes());

    }
}
