/*
 * Shows the list of people a user follows: the uid and qsex extras choose the toolbar title, and
 * the uid is passed on to NoticerFragment as its argument.
 */
package com.cyvaza.belriza.jya_features.feature;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import syvelio.mage.jump.IntentUtils;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.noticer.NoticerFragment;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

/**
 * 功能描述：
 * 关注过谁的人列表（我的偶像）
 */
public class NoticerActivity extends BaseActivity {
    private String uid, qsex;
    private Toolbar toolbar;

    /**
     * Shows a fragment already found under the tag without touching its arguments; otherwise it
     * builds one by reflection, which needs a public no-argument constructor, and gives it the
     * current uid.
     */
    private void showFragment(Class<? extends Fragment> tClass, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (targetFragment == null) {
            try {

                targetFragment = (Fragment) tClass.newInstance();
                Bundle args = new Bundle();
                args.putString("uid", uid);
                targetFragment.setArguments(args);
                transaction.add(R.id.fragment_container, targetFragment, tag);
            } catch (Exception e) {
                // A failed reflective creation is only logged, and the commit below then adds no
                // fragment.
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
        setContentView(R.layout.activity_noticer);

        uid = IntentUtils.getString("uid", getIntent());
        qsex = IntentUtils.getString("qsex", getIntent());
        toolbar = findViewById(R.id.toolBar);
        // An empty uid means the viewer's own list and ignores qsex; with a uid, "f" picks
        // jya_no_name_022 and every other value, null included, picks jya_no_name_020.
        if (TextUtils.isEmpty(uid)) {
            toolbar.setTitle(getStringRes(R.string.jya_features_notice));
        } else if ("f".equals(qsex)) {
            toolbar.setTitle(getStringRes(R.string.jya_no_name_022));
        } else {
            toolbar.setTitle(getStringRes(R.string.jya_no_name_020));
        }

        ToolbarUtils.setupToolbar(this, toolbar);

        showFragment(NoticerFragment.class, "NoticerFragment");
    }
}
