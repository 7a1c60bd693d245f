/*
 * A title-less dialog with two clickable text buttons, laid out from abt_double_btn_dialog and
 * driven by a DialogConfig. onCreate looks up the title, content, hint, divider and both buttons,
 * makes the dialog the click listener of both buttons, sizes the window, and then reads the
 * configured title. onClick tells the two buttons apart by view id and consults the config's
 * callback. dismiss consults the config's cancelable flag only when a config is present.
 */
package syvelio.app.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import syvelio.app.base.R;
import syvelio.app.base.dialog.config.DialogConfig;

/**
 * 名称：ABDoubleBtnDialog<br>
 * 描述：带按钮的Dialog<br>
 */
public class ABDoubleBtnDialog extends AppCompatDialog implements View.OnClickListener
{
    private TextView positiveButton;
    private TextView negativeButton;

    private TextView titleView;
    private TextView contentView;
    private TextView hintView;

    private View divider;

    private DialogConfig config;

    /**
     * Protected, so instances can only be created by subclasses or by code in this package.
     */
    protected ABDoubleBtnDialog(Context context)
    {
        super(context);
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        // The null check lets the dialog be dismissed even when no config has been set.
        if (config != null) {
            config.isCancelable();
            throw null;
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.abt_double_btn_dialog_bt1) {
            config.getCallback();
            throw null;
        } else if (v.getId() == R.id.abt_double_btn_dialog_bt2) {
            config.getCallback();
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, because the framework
        // rejects window features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.abt_double_btn_dialog);

        titleView = (TextView) findViewById(R.id.abt_double_btn_dialog_title);
        contentView = (TextView) findViewById(R.id.abt_double_btn_dialog_content);
        positiveButton = (TextView) findViewById(R.id.abt_double_btn_dialog_bt1);
        negativeButton = (TextView) findViewById(R.id.abt_double_btn_dialog_bt2);
        divider = findViewById(R.id.abt_double_btn_dialog_view);
        hintView = (TextView)findViewById(R.id.abt_double_btn_dialog_hint);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 90% of the display width in pixels, truncated by the int cast. For example,
        // a display 1080 pixels wide gives 0.9 * 1080 = 972.
        params.width = (int) (0.9 * getWindow().getWindowManager().getDefaultDisplay().getWidth());
        getWindow().setAttributes(params);
        // A transparent window background means the default dialog frame background is not drawn
        // behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        config.getTitle();
        throw null;
    }
}
