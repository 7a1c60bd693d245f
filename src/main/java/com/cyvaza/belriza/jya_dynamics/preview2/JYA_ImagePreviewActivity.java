/*
 * Shows a full-screen, swipeable preview of the image addresses passed in the launching intent.
 * onCreate reads the photoList extra and the selected_index extra (default 0), hands the list to a
 * PhotoPreviewAdapter, then jumps to the selected page. The adapter finishes this activity when a
 * photo or its loading view is tapped.
 */
package com.cyvaza.belriza.jya_dynamics.preview2;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import syvelio.mage.jump.IntentUtils;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;

import java.util.ArrayList;

public class JYA_ImagePreviewActivity extends BaseActivity {

    private PhotoPreviewAdapter adapter;
    private JYA_HackyViewPager viewPager;

    private ArrayList<String> photoList;
    private int selectedIndex;

    public void initStatusView() {
        // The status-bar changes need API 21 or later; on older devices the window keeps its
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 内容延伸到透明状态栏下
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            // Together with the layout-fullscreen flag, the transparent bar lets the content show
            // beneath it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, or the pager lookup returns null.
        setContentView(R.layout.jya_image_preview);

        initStatusView();

        photoList = IntentUtils.getSerializableList("photoList", getIntent());
        selectedIndex = getIntent().getIntExtra("selected_index", 0);

        viewPager = (JYA_HackyViewPager) this.findViewById(R.id.view_pager);
        adapter = new PhotoPreviewAdapter(this, photoList);
        viewPager.setAdapter(adapter);

        // setCurrentItem comes after setAdapter because the pager can only move to a page the
        // adapter reports. ViewPager clamps an index beyond the count to the last page.
        viewPager.setCurrentItem(selectedIndex);
    }
}
