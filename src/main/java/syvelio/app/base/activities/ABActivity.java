package syvelio.app.base.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import syvelio.app.base.dialog.LoadingDialog;
import syvelio.app.base.preferences.keys.SpKeys;
import syvelio.framework.activity.MageActivity;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.page.PageManager;
import syvelio.mage.pages.beans.Page;
import syvelio.mage.util.StringUtils;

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
    private String pageId;
    private Page page;

    /**
     * 查找视图；本页面已注册且视图有id但没有内容描述时，给它打上"sp_"开头的标签，和ABFragment一样
     */
    public <T extends View> T findView(View contentView, int id)
    {
        T viewById = (T) contentView.findViewById(id);
        // 本页面的配置在第一次查找视图时读取
        if (page == null)
            page = PageManager.getInstance().getPage(getClass().getName());
        if (viewById != null && viewById.getId() != View.NO_ID && StringUtils.isEmpty((String) viewById.getContentDescription())) {
            if (page != null) {
                viewById.setContentDescription(SpKeys.buildKey(page.getPageId(), pageId, viewById.getId()));
            }
        }
        return viewById;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // 来源页面的id，在子类布局查找视图之前读取
        pageId = IntentUtils.getString("fromPageId", getIntent());
        super.onCreate(savedInstanceState);
    }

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
