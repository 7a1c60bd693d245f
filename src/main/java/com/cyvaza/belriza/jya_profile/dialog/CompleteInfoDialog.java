/*
 * A confirm-or-cancel dialog whose message and confirm label come from string resources given to
 * the constructor, and whose confirm button hands the dialog to a ConfirmListener. The resources
 * are applied in onCreate, so they take effect when the dialog is first shown; cancel dismisses
 * it, while confirm leaves dismissal to the listener.
 */
package com.cyvaza.belriza.jya_profile.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvaza.belriza.jya_profile.R;

public class CompleteInfoDialog extends AlertDialog {

    private TextView tipsView;
    private TextView cancelView;
    private TextView confirmView;

    private int tipsRes;
    private int confirmRes;
    /**
     * Must not be null, since a confirm tap calls it directly.
     */
    private ConfirmListener listener;

    public CompleteInfoDialog(Context ctx, int tipsRes, int confirmRes, ConfirmListener listener) {
        super(ctx, R.style.CompleteInfoDialog);
        this.tipsRes = tipsRes;
        this.confirmRes = confirmRes;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jya_profile_dialog_no_photo);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the display width, truncated to an int: a 1080-pixel display gives
        // 864.
        params.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        getWindow().setAttributes(params);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_right);

        tipsView.setText(tipsRes);
        confirmView.setText(confirmRes);
        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
    }

    /**
     * Both buttons share this listener and are told apart by view id; any other id does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_cancel) {
                dismiss();
            } else if (id == R.id.tv_right) {
                listener.onConfirm(CompleteInfoDialog.this);
            }
        }
    };

    public interface ConfirmListener {
        void onConfirm(CompleteInfoDialog dialog);
    }
}
