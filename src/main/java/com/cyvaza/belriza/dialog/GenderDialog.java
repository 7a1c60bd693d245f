/*
 * A centred dialog with male and female image buttons. A tap reports "m" or "f" to the
 * GenderListener, then dismisses the dialog. onCreate sizes the window to 80% of the display width
 * and the content's height, then wires both images to the dialog's own onClick.
 */
package com.cyvaza.belriza.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import syvelio.framework.activity.MageActivity;

import com.cyvaza.belriza.R;

public class GenderDialog extends Dialog implements View.OnClickListener {

    private ImageView maleView, femaleView;

    private MageActivity activity;

    private GenderListener listener;

    public GenderDialog(@NonNull MageActivity context, GenderListener listener) {
        super(context, R.style.JY_App_ThemeTipStyle);
        this.activity = context;
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {

        // Taps from any other view are ignored, and the dialog stays open.
        if (v.getId() == R.id.iv_male) {
            listener.onGenderSelected("m");
            dismiss();
        } else if (v.getId() == R.id.iv_female) {
            listener.onGenderSelected("f");
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_gender);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager m = getWindow().getWindowManager();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Display d = m.getDefaultDisplay();

        p.x = 0;
        p.y = 0;
        // The width is truncated to an int, so a 1080-pixel-wide display gives a dialog 864 pixels
        // wide.
        p.width = (int) (d.getWidth() * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(p);

        maleView = findViewById(R.id.iv_male);
        femaleView = findViewById(R.id.iv_female);

        // The views exist only after setContentView, so listeners can be attached no earlier than
        // here.
        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);
    }

    public interface GenderListener {
        void onGenderSelected(String gender);
    }
}
