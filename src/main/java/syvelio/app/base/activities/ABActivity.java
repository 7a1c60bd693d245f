package syvelio.app.base.activities;

import syvelio.app.base.dialog.LoadingDialog;
import syvelio.framework.activity.MageActivity;

import org.json.JSONObject;

/**
 * 功能：基本Activity<br>
 */
public abstract class ABActivity extends MageActivity
{
    /**
     * loadingDialog
     */
    private LoadingDialog loadingDialog;

    /**
     * 显示LoadingDlg
     */
    public void showLoading()
    {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏LoadingDlg
     */
    public void hideLoading()
    {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 应用页面样式。模板在界面初始化完成后以0(默认样式)调用；默认不做处理，子类覆写以设置自己的样式
     */
    public void applyPageStyle(int style)
    {

    }

    /**
     * JSON 数据回调，默认不做处理
     */
    public void onJsonResponse(JSONObject jResponse)
    {

    }

    /**
     * 释放页面持有的资源，在onDestroy中调用；子类覆写时须调用super.release()
     */
    public void release()
    {
        // The dialog is closed directly: subclasses may give hideLoading another meaning.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        //释放资源
        release();
        super.onDestroy();
    }
}
