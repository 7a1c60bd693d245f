/*
 * Hosts the first-level reminder list. onCreate inflates the layout, titles the toolbar and sets
 * it up, then puts a CyvazaReminderListAFragment into the container through switchFragment. The
 * fragment is looked up by tag first, so a fragment the manager already holds (for example after
 * recreation) is shown instead of being added a second time.
 */
package com.cyvaza.belriza.jya_message.reminder;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_message.R;

public class CyvazaReminderListAActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // --------------- H:父类的方法 ---------------

        super.onCreate(savedInstanceState);

        // --------------- H:引入内容布局 ---------------

        setContentView(R.layout.activity_reminder_list_a);

        // --------------- H:配置工具条 ---------------

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setTitle(getStringRes(R.string.jya_message_reminder));
        ToolbarUtils.setupToolbar(this, toolbar);

        // --------------- H:切换内容Fragment ---------------

        switchFragment(CyvazaReminderListAFragment.class, "CyvazaReminderListAFragment");

    }

    /**
     * Adds a fresh instance of targetClass under tag, or shows the one already registered under
     * tag. newInstance needs a public no-argument constructor; if it throws, the trace is printed
     * and the empty transaction is still committed, which leaves the container blank.
     */
    private void switchFragment(Class<? extends Fragment> targetClass, String tag) {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment targetFragment = manager.findFragmentByTag(tag);
        if (targetFragment == null) {

            try {

                Fragment fragment = targetClass.newInstance();
                transaction.add(R.id.fragment_container_a, fragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            transaction.show(targetFragment);
        }
        // The commit runs on both branches, so add and show take effect the same way.
        transaction.commit();
    }
}
