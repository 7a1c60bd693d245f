/*
 * Hosts the second-level reminder list for one column. onCreate titles the toolbar from the
 * "title" intent extra, sets it up, then puts a CyvazaReminderListBFragment into the container. On
 * first creation switchFragment copies the "uid" intent extra into the fragment's arguments, and
 * the fragment uses it as the column type to query and request.
 */
package com.cyvaza.belriza.jya_message.reminder;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import syvelio.mage.jump.IntentUtils;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_message.R;

public class CyvazaReminderListBActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // --------------- H:父类的方法 ---------------

        super.onCreate(savedInstanceState);

        // --------------- H:引入内容布局 ---------------

        setContentView(R.layout.activity_reminder_list_b);

        // --------------- H:配置工具条 ---------------

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setTitle(IntentUtils.getString("title", getIntent()));
        ToolbarUtils.setupToolbar(this, toolbar);

        // --------------- H:切换内容Fragment ---------------

        switchFragment(CyvazaReminderListBFragment.class, "CyvazaReminderListBFragment");
    }

    /**
     * A new fragment is created and given arguments only when none is registered under tag. A
     * fragment found by tag is just shown and keeps the arguments it was created with.
     */
    private void switchFragment(Class<? extends Fragment> targetClass, String tag) {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment targetFragment = manager.findFragmentByTag(tag);
        if (targetFragment == null) {

            try {
                // --------------- H:将uid传递给二级列表 ---------------

                Fragment fragment = targetClass.newInstance();
                Bundle bundle = new Bundle();
                // The key must stay "uid", because CyvazaReminderListBFragment reads it with
                // getArguments().getInt("uid", 0).
                bundle.putInt("uid", IntentUtils.getInt("uid", getIntent()));
                fragment.setArguments(bundle);

                transaction.add(R.id.fragment_container_b, fragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            transaction.show(targetFragment);
        }
        // The commit runs on both branches, including after a failed instantiation, which then
        // commits nothing.
        transaction.commit();
    }
}
