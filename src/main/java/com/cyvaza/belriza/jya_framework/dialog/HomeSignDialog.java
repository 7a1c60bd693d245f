/*
 * Shows a small prompt dialog in two variants chosen by the showSuccess flag. onCreate inflates
 * the layout, sizes the window to 80% of the screen width, and sets the texts and confirm button
 * margins for the chosen variant; the confirm button opens SignCenterActivity and the close button
 * only dismisses.
 */
package com.cyvaza.belriza.jya_framework.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.lifecycle.FragmentCallback;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.DensityUtils;

import com.cyvaza.belriza.jya_framework.R;

public class HomeSignDialog extends AppCompatDialog implements View.OnClickListener {

    private TextView titleView;

    private TextView subTitleView;

    private TextView commitButton;

    private ImageView closeButton;

    private Activity activity;

    /**
     * Read in onCreate: true shows the subtitle and the success texts, false hides the subtitle.
     */
    private boolean showSuccess;

    public HomeSignDialog(Activity activity, boolean showSuccess) {
        super(activity);
        this.activity = activity;
        this.showSuccess = showSuccess;

        // When hosted by a MageActivity, a lifecycle callback dismisses the dialog once the host
        // closes; other activities get no automatic dismissal.
        if (activity instanceof MageActivity) {
            ((MageActivity) activity).addLifecycleCallback(new FragmentCallback() {
                @Override
                public void onClose() {
                    super.onClose();
                    HomeSignDialog.this.dismiss();
                }

                @Override
                public void onEvent(int i) { }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_sign_commit) {
            // Routes to SignCenterActivity by name, then dismisses the dialog.
            RouteIntentBuilder.build("SignCenterActivity").go(activity);
            dismiss();
        } else if (v.getId() == R.id.home_sign_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set windowFeature before setContentView
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_sign_dialog);

        // Transparent window background so only the layout's own content is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the display width, e.g. 1080 px gives 864 px; the height is left as set
        // in the attributes.
        params.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        getWindow().setAttributes(params);

        // Both a back press and a touch outside dismiss the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        titleView = findViewById(R.id.home_sign_title);
        subTitleView = findViewById(R.id.home_sign_subTitle);
        commitButton = findViewById(R.id.home_sign_commit);
        closeButton = findViewById(R.id.home_sign_close);

        commitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Confirm button margins are set per variant in dp: 20 above in the success variant, 23
        // above otherwise, 30 below in both, and no side margins.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) commitButton.getLayoutParams();

        if (showSuccess) {
            subTitleView.setVisibility(View.VISIBLE);
            titleView.setText(activity.getResources().getString(R.string.jya_sign_success_title));
            commitButton.setText(activity.getResources().getString(R.string.jya_sign_at_once_get));
            // The subtitle joins two string resources with no separator.
            subTitleView.setText(activity.getString(R.string.jya_no_name_010) + activity.getString(R.string.jya_no_name_011));

            params1.setMargins(DensityUtils.dpToPx(activity, 0.0F), DensityUtils.dpToPx(activity, 20.0F), DensityUtils.dpToPx(activity, 0.0F), DensityUtils.dpToPx(activity, 30.0F));
        } else {
            subTitleView.setVisibility(View.GONE);
            titleView.setText(activity.getResources().getString(R.string.jya_sign_privilege_desc) + activity.getResources().getString(R.string.jya_no_name_025));
            commitButton.setText(activity.getResources().getString(R.string.jya_sign_provilege_know));

            params1.setMargins(DensityUtils.dpToPx(activity, 0.0F), DensityUtils.dpToPx(activity, 23.0F), DensityUtils.dpToPx(activity, 0.0F), DensityUtils.dpToPx(activity, 30.0F));
        }

        // Reassigns the params so the changed margins take effect.
        commitButton.setLayoutParams(params1);
    }
}
