/*
 * Requests one page of the blocked-user list and forwards each outcome to a FeatureListView. The
 * page number comes from PageCache's count, which this class reads but never changes, with ten
 * users per page. A parsed list reaches showList, a failed reply or parse reaches showDataError,
 * and onTokenInvalid reaches showError.
 */
package com.cyvaza.belriza.jya_features.presenter;

import com.cyvaza.belriza.jya_features.bean.BlockedUser;
import com.cyvaza.belriza.jya_features.cache.PageCache;
import com.cyvaza.belriza.jya_features.callback.UserListCallback;
import com.cyvaza.belriza.jya_features.contract.FeatureListView;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;

import java.util.List;

/**
 * 被拉黑用户列表的数据请求
 */
public class BlockedUserPresenter {

    protected FeatureListView view;

    public static final String apiUrl = ApiUrls.apiHost + "appunit/index.php?";

    public BlockedUserPresenter(FeatureListView view) {
        this.view = view;
    }

    /**
     * With silent true both showLoading and dismissLoading are skipped, so the indicator is only
     * ever toggled as a pair.
     */
    public void loadBlockedList(BaseActivity context, final boolean silent) {

        // The uid parameter takes UserSession.getUserId() while token takes UserSession.getUid().
        RequestFactory.post().bind(context).setRequestDesc("请求阻止的人数据").setUrl(apiUrl)
                .addParam("m", "foreign")
                .addParam("c", "relationcontrol")
                .addParam("a", "blackuserlist")
                .addParam("pagenum", "10")
                .addParam("uid", UserSession.getUserId())
                .addParam("page", PageCache.getInstance().getCount() + "")
                .addParam("token", UserSession.getUid())
                .send(new UserListCallback() {

                    @Override
                    public void onStart(PageRequest request) {
                        // The super calls keep ResponseHandler's own start and finish handling
                        // before the view is touched.
                        super.onStart(request);
                        if (!silent) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!silent) {
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onLoaded(List<BlockedUser> blockedUsers) {
                        view.showList(blockedUsers);
                    }

                    @Override
                    public void interceptTokenExpired(String msg) {
                        // Receives both non-1 retcode messages and parsing exception messages from
                        // UserListCallback.
                        view.showDataError(msg);
                    }

                    @Override
                    public void onTokenInvalid(String msg) {
                        view.showError(msg);
                    }
                });
    }

}
