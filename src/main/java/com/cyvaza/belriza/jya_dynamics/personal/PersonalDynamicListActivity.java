/*
 * Hosts one user's dynamics list: it sets up the toolbar, places a single PerDnmcListFragment in
 * the fragment container, passes new intents on to it, and lets the fragment push the loaded user
 * into the toolbar title.
 */
package com.cyvaza.belriza.jya_dynamics.personal;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.PerDnmcListFragment;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.store.UserInfoManager;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

/**
 * 个人动态列表
 */
public class PersonalDynamicListActivity extends BaseActivity implements PersonalDynamicBehavior {

    private Toolbar toolbar;
    private PerDnmcListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jya_fragment_dynamics);
        initViews();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolBar);
        ToolbarUtils.setupToolbar(this, toolbar);

        //创建一个Fragment
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so it is reused rather than added a second time.
        fragment = (PerDnmcListFragment) fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = new PerDnmcListFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_container, fragment);
            ft.commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls see the new extras, including
        // the presenter's constructor if it runs after this.
        setIntent(intent);
        if (intent != null && fragment != null){
            fragment.handleIntent(intent);
        }
    }

    public void updateTitle(){
        // Reads the user that the presenter stores at index 0. An empty store or a null entry
        // leaves the title unchanged.
        if (UserInfoManager.getInstance().getSize() > 0 && UserInfoManager.getInstance().get(0) != null){
            UserInfo userInfo = UserInfoManager.getInstance().get(0);
            toolbar.setTitle(userInfo.avatar);
        }
    }
}
