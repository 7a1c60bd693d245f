/*
 * A dialog in the abt_loading_dialog style that shows the abt_dialog_loading layout. The
 * constructor inflates the view and finds its loading indicator, so show can start the indicator
 * right after the dialog itself appears.
 */
package syvelio.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.app.base.R;
import syvelio.app.effect.indicator.loading.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog
{
    private AVLoadingIndicatorView indicator;

    public LoadingDialog(@NonNull Context context)
    {
        super(context, R.style.abt_loading_dialog);
        initView(context);
    }

    private void initView(@NonNull Context context)
    {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.abt_dialog_loading, null);
        setContentView(dialogView);
        indicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.loading);
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    @Override
    public void show()
    {
        super.show();
        indicator.show();
    }
}
