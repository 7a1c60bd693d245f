/*
 * Hosts the search screen. onCreate sets the content view, then sets up the toolbar, whose
 * navigation click finishes the activity, and places a SearchFragment in the container.
 */
package com.cyvaza.belriza.jya_search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

public class SearchActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        initToolBar();
    }

    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolBar);

        // The toolbar becomes the support action bar first, and its title and title color are then
        // set directly on it.
        getActivity().setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.jya_search));
        toolbar.setTitleTextColor(Color.WHITE);
        ToolbarUtils.setupToolbar(this, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭当前页面
                finish();
            }
        });

        // A new fragment is created on every onCreate, and replace swaps out any fragment already
        // in the container. commitAllowingStateLoss does not throw if state was already saved.
        SearchFragment fragment = new SearchFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();

    }
}
