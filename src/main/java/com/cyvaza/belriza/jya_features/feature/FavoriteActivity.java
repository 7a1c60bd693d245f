/*
 * Shows the current user's list of liked people: it sets up the toolbar with its title and places
 * FavoriteFragment in the container under the tag "AdmirerFragment".
 */
package com.cyvaza.belriza.jya_features.feature;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.favorite.FavoriteFragment;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

/**
 * 功能描述：我喜欢的人列表
 */

public class FavoriteActivity extends BaseActivity {
    private Toolbar toolbar;

    /**
     * Reuses a fragment already registered under the tag, for example after recreation, or else
     * creates one by reflection, which needs a public no-argument constructor; if creation throws,
     * the trace is printed and an empty transaction is still committed.
     */
    private void showFragment(Class<? extends Fragment> tClass, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (targetFragment == null) {
            try {
                targetFragment = (Fragment) tClass.newInstance();
                transaction.add(R.id.fragment_container, targetFragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            transaction.show(targetFragment);
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admirer);

        toolbar = findViewById(R.id.toolBar);

        toolbar.setTitle(getStringRes(R.string.jya_i_like));

        ToolbarUtils.setupToolbar(this, toolbar);

        showFragment(FavoriteFragment.class, "AdmirerFragment");
    }

}
