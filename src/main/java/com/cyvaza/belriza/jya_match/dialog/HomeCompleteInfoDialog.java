/*
 * Shows a fixed prompt dialog at 90% of the screen width with two buttons. The commit button opens
 * the "ProfileDetailActivity" route and then closes the dialog; the close button only closes it.
 * When the host is a MageActivity, a lifecycle callback is registered so that destroying the host
 * also dismisses the dialog.
 */
package com.cyvaza.belriza.jya_match.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.lifecycle.FragmentCallback;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.cyvaza.belriza.jya_match.R;

public class HomeCompleteInfoDialog extends AppCompatDialog implements View.OnClickListener {

    private TextView commitButton;

    private ImageView closeButton;

    public HomeCompleteInfoDialog(Activity activity) {
        super(activity);

        // Only MageActivity hosts get this auto-dismiss hook; with any other activity nothing here
        // dismisses the dialog when the host is destroyed.
        if (activity instanceof MageActivity) {
            ((MageActivity) activity).addLifecycleCallback(new FragmentCallback() {
                @Override
                public void onDestroy() {
                    super.onDestroy();

                    dismiss();
                }

                @Override
                public void onEvent(int destroyType) {

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_complete_info_commit) {
            // 跳转到编辑页面
            RouteIntentBuilder.build("ProfileDetailActivity").go(getContext());
            // Navigation is started before the dialog closes, and getContext() is still valid at
            // that point.
            dismiss();
        } else if (id == R.id.home_complete_info_close) {
            // 关闭
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_complete_info);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a 1080 px wide display gives 1080 * 0.90 = 972.0, cast to 972 px. The height is
        // left as the window already had it.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.90);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // With both flags off, back presses and outside taps do nothing. Only the two buttons or
        // the host's destruction can close the dialog.
        setCancelable(false);

        // Views are looked up after setContentView, because findViewById has no layout to search
        // before then.
        commitButton = findViewById(R.id.home_complete_info_commit);
        closeButton = findViewById(R.id.home_complete_info_close);

        commitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

}
