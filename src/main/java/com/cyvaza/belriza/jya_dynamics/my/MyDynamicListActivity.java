/*
 * Hosts the user's own dynamics list: onCreate sets the layout, titles the toolbar, then places a
 * MyDynamicListFragment in the fragment container.
 */
package com.cyvaza.belriza.jya_dynamics.my;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.my.fragment.MyDynamicListFragment;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

public class MyDynamicListActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic_list);

        // 初始化Toolbar
        toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(R.string.jya_profile_item_my_circle);
        ToolbarUtils.setupToolbar(this, toolbar);

        // 初始化ListFragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager already holds the fragment in the
        // container, so it is reused. A new one is added only when none is found, which keeps two
        // lists from stacking.
        listFragment = (MyDynamicListFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (listFragment == null) {
            listFragment = new MyDynamicListFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, listFragment);
            fragmentTransaction.commit();
        }
    }

    MyDynamicListFragment listFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return the newest launch
        // intent rather than the first one.
        this.setIntent(intent);
    }
}
