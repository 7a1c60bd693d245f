/*
 * Sends paged POST requests for a follower list and turns the callback events into fragment status
 * changes and updates to the shared FocuserDataManager. Rows are added and the page counter moves
 * forward only when a non-empty page arrives. A refresh asks for page 1 and clears the old rows
 * only once its results are parsed, so a failed refresh leaves the list as it was. An empty page
 * marks the manager disabled, and later non-refresh loads then return at once.
 */
package com.cyvaza.belriza.jya_features.focuser.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.focuser.FocuserFragment;
import com.cyvaza.belriza.jya_features.focuser.data.FocuserDataManager;
import com.cyvaza.belriza.jya_features.focuser.callback.FocuserCallback;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import java.util.ArrayList;

/**
 * 关注我的列表 - 展示器
 */

public class FocuserPresenter {

    // 当前的Fragment
    private FocuserFragment fragment;

    public FocuserPresenter(FocuserFragment fragment) {
        this.fragment = fragment;
        // A new presenter always starts from an empty list and a fresh page counter.
        FocuserDataManager.getInstance().reset();
    }


    /**
     * A refresh skips the disabled check, so it works even after the end of the list was reached.
     */
    public void loadUsers(final boolean refresh, String userId) {

        // 如果不是刷新动作，并且数据已经加载完了，则不再往下执行
        if (!refresh && !FocuserDataManager.getInstance().isEnabled()) return;

        // The page parameter is 1 on a refresh and the current counter otherwise; for example,
        // starting at 1, a non-empty first page increments the counter, and the next load-more
        // asks for that new value, 20 rows at a time.
        PageRequest request = (PageRequest) RequestFactory.post()
                .bindFragment(fragment)
                .setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("关注我的列表")
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "attentioncontrol")
                .addParam("a", "attendme")
                // 如果是重新加载，则请求第一页；计数器在结果到达后才重置
                .addParam("page", (refresh ? 1 : FocuserDataManager.getInstance().getCount()) + "")
                .addParam("pagenum", "20")
                .addParam("userinfotypes", MessageTypeLists.searchMessageTypes());
        // 传入对方的id
        if (!TextUtils.isEmpty(userId)) {
            // The other user's id is sent only when it is present.
            request.addParam("search_uid", userId);
        }
        request.send(new FocuserCallback() {
                    @Override
                    public void interceptTokenExpired(String jump_str) {
                        FocuserPresenter.this.fragment.handleJsonResponse(jump_str);
                    }

                    @Override
                    public void onStart(PageRequest request) {
                        super.onStart(request);
                        // The full loading view appears only for a non-refresh load of the first
                        // page; other loads show just the status indicator.
                        if (!refresh && FocuserDataManager.getInstance().getCount() == 1)
                            FocuserPresenter.this.fragment.showLoading();
                        else
                            FocuserPresenter.this.fragment.showLoadingStatus();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A finished refresh reloads the fragment, while other loads only remove
                        // the loading template.
                        if (!refresh)
                            FocuserPresenter.this.fragment.dismissLoading();
                        else
                            FocuserPresenter.this.fragment.reload();
                    }

                    @Override
                    public void onRequestError(String msg) {
                        FocuserPresenter.this.fragment.showToast(msg, Toast.LENGTH_SHORT);
                        // The empty template is shown only if no rows are displayed, so an error
                        // never hides existing data.
                        if (FocuserDataManager.getInstance().getSize() <= 0)
                            FocuserPresenter.this.fragment.setStatusTemplate("cj_page_status_empty");
                    }

                    @Override
                    public void onTokenInvalid(String msg) {
                        super.onTokenInvalid(msg);
                        FocuserPresenter.this.fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
                        // With no rows the bad-network view is shown; otherwise the rows are kept
                        // and load-more is turned back on so the user can retry by scrolling.
                        if (FocuserDataManager.getInstance().getSize() <= 0) {
                            FocuserPresenter.this.fragment.setStatusTemplate("cj_page_status_bad_network");
                        } else {
                            FocuserPresenter.this.fragment.enableLoadMore();
                            FocuserPresenter.this.fragment.onLoadFinished();
                        }
                    }

                    @Override
                    public void onUsersParsed(ArrayList<UserInfo> users) {
                        /**
                         * 刷新的时候，清空数据源
                         */
                        if(refresh)
                        {
                            // Clearing happens only when results arrive, so rows from before the
                            // refresh stay on screen while it is in flight.
                            FocuserDataManager.getInstance().reset();
                        }

                        /**
                         * 当数据为0的时候，接口则返回无结果
                         */
                        if(users.size() == 0)
                        {
                            /**
                             * 第一页数据为0，说明一开始就是空数据，则要显示“无结果”视图
                             */
                            if(FocuserDataManager.getInstance().getCount() == 1)
                            {
                                // A count still at 1 means the very first page was empty, so the
                                // empty view is shown and onLoadFinished is skipped.
                                FocuserPresenter.this.fragment.setStatusTemplate("cj_page_status_empty");
                                return;
                            }

                            /**
                             * 禁用加载更多
                             */
                            FocuserDataManager.getInstance().setEnabled(false);
                        }

                        // 刷新数据源
                        if(users.size() > 0)
                        {
                            // The counter moves only after a non-empty page, so an empty reply
                            // does not skip a page number.
                            FocuserDataManager.getInstance().addAll(users);

                            // 计数器往下加
                            FocuserDataManager.getInstance().increment();
                        }

                        // 加载结束
                        FocuserPresenter.this.fragment.onLoadFinished();
                    }
                });

    }

}
