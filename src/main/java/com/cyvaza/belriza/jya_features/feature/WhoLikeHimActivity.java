/*
 * Shows who likes a given user: the qsex extra chooses the toolbar title, and the uid extra is
 * passed to AdmirerFragment as its argument.
 */
package com.cyvaza.belriza.jya_features.feature;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import syvelio.mage.jump.IntentUtils;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.admirer.AdmirerFragment;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

/**
 * 功能描述：
 * 谁喜欢他
 */
public class WhoLikeHimActivity extends BaseActivity {

    private String uid, qsex;
    private Toolbar toolbar;
    /**
     * A fragment already in the manager under the tag is only shown and keeps the uid it was given
     * before; a new one gets the current uid through its arguments.
     */
    private void showFragment(Class<? extends Fragment> tClass,String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (targetFragment == null){
            try {

                targetFragment=(Fragment) tClass.newInstance();
                Bundle args = new Bundle();
                args.putString("uid",uid);
                targetFragment.setArguments(args);
                transaction.add(R.id.fragment_container, targetFragment, tag);
            }catch (Exception e){
                // A failed reflective creation is only logged, and the commit below then adds
                // nothing.
                e.printStackTrace();
            }
        }else {
            transaction.show(targetFragment);
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jya_features_activity_who_like_him);

        uid = IntentUtils.getString("uid",getIntent());
        qsex = IntentUtils.getString("qsex",getIntent());
        toolbar = findViewById(R.id.toolBar);
        // There is no empty-uid branch here: only qsex "f" gives jya_no_name_004, and any other
        // value, null included, gives jya_no_name_001.
        if ("f".equals(qsex)) {
            toolbar.setTitle(getStringRes(R.string.jya_no_name_004));
        } else {
            toolbar.setTitle(getStringRes(R.string.jya_no_name_001));
        }

        ToolbarUtils.setupToolbar(this, toolbar);

        showFragment(AdmirerFragment.class, "AdmirerFragment");
    }

}
