package com.cyvaza.belriza.jya_dynamics;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.syvelio.ui.chat.config2.ExpressionConfig;

/**
 * Stands in for the main screen's dynamics tab (the main screen is not in the build yet): it loads
 * the emoticons as the main screen does at start and shows DynamicsFragment.
 */
public class DynamicsTabHost extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        try {
            ExpressionConfig.getInstance().loadFiltered(this, new String[]{"InputExpressions"});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        getSupportFragmentManager().beginTransaction()
                .add(container.getId(), new DynamicsFragment(), "dynamics").commitNow();
    }
}
