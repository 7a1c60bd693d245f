/*
 * A dialog showing a profile-completeness description chosen from the current user's city value,
 * which can be closed only through its unlock view. UserSession must hold a user when onCreate
 * runs.
 */
package com.cyvaza.belriza.jya_profile.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_profile.R;

/**
 * 个人完善度弹窗
 */
public class ProfileCompleteDialog extends AlertDialog implements View.OnClickListener {

    private TextView descView;
    private TextView unlockView;

    public ProfileCompleteDialog(Context context) {
        super(context, R.style.CompleteInfoDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profile_complete_info);
        // Back presses and outside taps are both blocked, so tapping tv_unlock is the only way to
        // close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        descView = (TextView) findViewById(R.id.tv_desc);
        unlockView = (TextView) findViewById(R.id.tv_unlock);
        unlockView.setOnClickListener(this);

        // Only the exact value "m" selects the male text; any other value, including null, selects
        // the female text.
        if ("m".equals(UserSession.getUser().city)) {
            descView.setText(R.string.jya_profile_info_complete_percent_desc_male);
        } else {
            descView.setText(R.string.jya_profile_info_complete_percent_desc_female);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_unlock) {
            dismiss();
        }
    }
}
