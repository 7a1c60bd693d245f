/*
 * Shows a swipeable full-screen pager of life photos and lets the user delete the one on screen.
 * onCreate takes the photo list and the starting page from the intent and hands the list to the
 * adapter. onPageSelected keeps currentIndex on the visible page. Deleting starts from either the
 * delete_layout click or the menu item. Both pass the width value of the LifePhotoManager entry at
 * currentIndex to a new DeletePhotoPresenter, which reports back through onPhotoDeleted, showError
 * or refresh. After a delete the adapter is reloaded from LifePhotoManager rather than from the
 * intent list, so both are expected to hold the same photos in the same order.
 */
package com.cyvaza.belriza.jya_profile.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_framework.views.HackyViewPager;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.adapter.PhotoViewPagerAdapter;
import com.cyvaza.belriza.jya_profile.callback.ProfileView;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoManager;
import com.cyvaza.belriza.jya_profile.presenter.DeletePhotoPresenter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.simple.eventbus.EventBus;

/**
 * 照片大图
 * Activity
 */
public class ProfileBigPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener,ProfileView,View.OnClickListener {
    private HackyViewPager photoPager;
    private CircleIndicator indicator;
    private PhotoViewPagerAdapter adapter;
    private List<LifePhotoBean> photoList;
    private int currentIndex;
    private RelativeLayout deleteLayout;
    /**
     * Mirrors the isShowToolbar intent extra; when false, onCreate hides delete_layout, so its
     * click handler cannot be reached.
     */
    private boolean showToolbar = false;

    /**
     * Starts empty, but onCreate replaces it with the lifePhotoList extra, which is null when that
     * extra was not put.
     */
    public ProfileBigPhotoActivity() {
        photoList = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_profile_big_photo);
        photoList = (List<LifePhotoBean>) getIntent().getSerializableExtra("lifePhotoList");
        // Defaults to page 0 when selectIndex is absent; it seeds currentIndex so that a delete
        // before any swipe targets the photo first shown.
        currentIndex = getIntent().getIntExtra("selectIndex", 0);
        showToolbar = syvelio.mage.jump.IntentUtils.getBoolean("isShowToolbar", this.getIntent(),false);

        deleteLayout = (RelativeLayout) findViewById(R.id.delete_layout);
        deleteLayout.setOnClickListener(this);
        initStatusView();
        if(showToolbar){
            deleteLayout.setVisibility(View.VISIBLE);
        }else {
            deleteLayout.setVisibility(View.GONE);
        }
        indicator = (CircleIndicator) findViewById(R.id.indicator);

        photoPager = (HackyViewPager) findViewById(R.id.photo_pager);

        adapter = new PhotoViewPagerAdapter(ProfileBigPhotoActivity.this, photoList);
        photoPager.setAdapter(adapter);
        // Bound after setAdapter so the indicator sees the populated pager.
        indicator.setViewPager(photoPager);
        photoPager.addOnPageChangeListener(this);
        // The jump to the start page comes after the listener is attached, which keeps
        // currentIndex in step with the pager.
        photoPager.setCurrentItem(currentIndex);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public void initStatusView() {
        // Below API 21 the default status bar is kept; from 21 on the layout extends under a
        // transparent bar with stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_big_photo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_photo) {

            // LifePhotoManager.getInstance().getSize()获取的是现在生活照的总长度
           // currentIndex获取的是当前查看的viewpager的位置
            if (LifePhotoManager.getInstance().getSize() == 0 || currentIndex >= LifePhotoManager.getInstance().getSize()) {
                return super.onOptionsItemSelected(item);
            }
            // Reached only when 0 <= currentIndex < size, for example index 2 with 3 cached
            // photos; the bean's width value is what the presenter receives to delete.
            int pid = LifePhotoManager.getInstance().get(currentIndex).width;
            // 请求删除当前照片
            DeletePhotoPresenter dp = new DeletePhotoPresenter(this);
            dp.deletePhoto(pid);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both delete paths and onPhotoDeleted read this, so it must always match the visible page.
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void refresh() {
        // As the presenter's callback here, this only shows the bad-network toast and reloads
        // nothing.
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
    }


    @Override
    public void onPhotoDeleted(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
        //从缓存中删除当前照片
        LifePhotoManager.getInstance().removeAt(currentIndex);
        // Posted in both branches below, even when this screen is about to close, so listeners of
        // this tag always learn the photo set changed.
        EventBus.getDefault().post("", "com.cyvaza.abroad.action.update.photo");
        // An empty cache closes the viewer instead of leaving a pager with no pages.
        if (LifePhotoManager.getInstance().getSize() == 0) {
            adapter.notifyDataSetChanged();
            finish();
        } else {
            //重新设置adapter的数据
            adapter.setPhotos(LifePhotoManager.getInstance().getItems());
            //更新数据
            adapter.notifyDataSetChanged();
            //如果删除的最后一位，就向前移动一个
            if(currentIndex == LifePhotoManager.getInstance().getSize()){
                // Deleting the last page leaves currentIndex equal to the new size, one past the
                // end: with 3 photos and currentIndex 2, size becomes 2, so currentIndex steps
                // back to 1. Any other index now points at the photo that slid into the deleted
                // slot.
                currentIndex-=1;
            }
            // Re-selecting makes the pager show the adjusted position after the data change.
            photoPager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void showError(String error) {
        showToast(error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.delete_layout) {
            // Requires currentIndex to be a valid index into LifePhotoManager's list, which holds
            // while the cache and the pager show the same photos.
            LifePhotoBean bean = LifePhotoManager.getInstance().get(currentIndex);
            DeletePhotoPresenter dp = new DeletePhotoPresenter(this);
            dp.deletePhoto(bean.width);
        }
    }
}
