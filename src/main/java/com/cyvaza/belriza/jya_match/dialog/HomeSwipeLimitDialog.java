/*
 * Shows a one-button notice dialog at 90% of the screen width that back presses and outside taps
 * cannot close. Its single button dismisses it.
 */
package com.cyvaza.belriza.jya_match.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cyvaza.belriza.jya_match.R;

public class HomeSwipeLimitDialog extends AppCompatDialog implements View.OnClickListener {

    private TextView commitButton;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_swipe_limit_commit) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_swipe_limit_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a 1080 px display gives a 972 px wide dialog.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.90);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        commitButton = findViewById(R.id.home_swipe_limit_commit);

        commitButton.setOnClickListener(this);
    }

    /**
     * The constructor is protected, so only code in this package or a subclass can create the
     * dialog.
     */
    protected HomeSwipeLimitDialog(Context context) {
        super(context);
    }
}
