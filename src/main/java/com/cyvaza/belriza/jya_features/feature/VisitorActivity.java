/*
 * Shows who has visited the user's profile by setting the toolbar title and adding VisitorFragment
 * to the container.
 */
package com.cyvaza.belriza.jya_features.feature;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.visitor.fragment.VisitorFragment;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

/**
 * 功能描述：
 * 谁来看过我Activity
 */

public class VisitorActivity extends BaseActivity{

    /**
     * Looks up the tag first, so a fragment the FragmentManager has already restored is shown
     * instead of being added twice; otherwise it is created by reflection, and a failure only
     * prints the trace before an empty commit.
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);

        // The toolbar stays local here because nothing else in the class reads it after setup.
        Toolbar toolbar = findViewById(R.id.toolBar);

        toolbar.setTitle(getStringRes(R.string.jya_features_visitor));

        ToolbarUtils.setupToolbar(this, toolbar);

        showFragment(VisitorFragment.class, "VisitorFragment");


    }
}
