/*
 * Loads pages of the followed-user list into the shared NoticerCache and drives the fragment's
 * loading, empty and error states. The constructor resets the cache. loadList then posts the
 * token, route parameters, page, page size and an optional search uid. The callback puts parsed
 * rows into the cache and redraws the list. A non-refresh request closes with dismissLoading and a
 * refresh closes with autoRefresh. Errors show a toast and switch to a status page when the cache
 * holds no rows.
 */
package com.cyvaza.belriza.jya_features.noticer.presenter;

import com.cyvaza.belriza.jya_features.R;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvaza.belriza.jya_features.focuser.callback.FocuserCallback;
import com.cyvaza.belriza.jya_features.noticer.NoticerFragment;
import com.cyvaza.belriza.jya_features.noticer.cache.NoticerCache;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import java.util.ArrayList;

/**
 * 加载我关注的列表
 */
public class NoticerLoader {

    private NoticerFragment fragment;

    public NoticerLoader(NoticerFragment fragment) {
        this.fragment = fragment;
        // The cache is one shared instance, so creating a loader drops rows left by any earlier
        // loader before the first request.
        NoticerCache.getInstance().reset();
    }

    public void loadList(final boolean refresh, String searchUid) {

        // The cache counter serves as the next page number; the checks below treat 1 as the first
        // page.
        int page = NoticerCache.getInstance().getCount();
        // A load-more call after paging was disabled returns with no request and no callback.
        if (!refresh && !NoticerCache.getInstance().isEnabled()) {
            return;
        } else if (refresh) {
            // Only the requested page is rewound here. The old rows and the page counter stay until
            // onUsersParsed resets them, so a failed refresh keeps both.
            page = 1;
        }

        // Page size is fixed at 20. page comes from the cache counter, or is 1 for a refresh; the
        // counter moves on only when a page returns rows.
        PageRequest request = (PageRequest) RequestFactory.post()
                .bind(fragment)
                .setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("我关注的列表")
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "attentioncontrol")
                .addParam("a", "attendlist")
                .addParam("page", "" + page)
                .addParam("pagenum", "20")
                .addParam("userinfotypes", MessageTypeLists.searchMessageTypes());
        // search_uid is added only for a non-null, non-empty value.
        if (!TextUtils.isEmpty(searchUid)) {
            request.addParam("search_uid", searchUid);
        }
        request.send(new FocuserCallback() {

                    /**
                     * 访问开始时，如果请求发起的是列表页的第一页，显示loading页；否则显示loading状态
                     * @param request 当前的请求对象
                     */
                    @Override
                    public void onStart(PageRequest request) {
                        super.onStart(request);
                        // refresh is tested first, so a refresh never shows the full loading page,
                        // even at counter 1; it clears the input state instead.
                        if (!refresh && NoticerCache.getInstance().getCount() == 1) {
                            fragment.showLoading();
                        } else {
                            fragment.clearInput();
                        }
                    }

                    /**
                     * 访问结束时，非刷新时关闭loading，刷新时调用reload
                     */
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A refresh ends through autoRefresh, which finishes it, rather than
                        // dismissLoading.
                        if (!refresh) {
                            fragment.dismissLoading();
                        } else {
                            fragment.autoRefresh();
                        }
                    }

                    /**
                     * 请求到了用户列表数据时触发该方法
                     *
                     * @param users 请求到的用户列表
                     */
                    @Override
                    public void onUsersParsed(ArrayList<UserInfo> users) {
                        //刷新，重置缓存
                        if (refresh) {
                            // Clears the cache just before new rows go in, so a refresh that gets
                            // this far replaces the old rows instead of appending to them.
                            NoticerCache.getInstance().reset();
                        }

                        //如果当前页为第一页，而我当前取到了0条数据
                        //显示空状态；如果当前是后面的页，那么禁用加载更多状态
                        if (users.size() == 0) {
                            // Counter 1 with zero rows means the first page was empty: the empty
                            // status shows and the return skips refreshData. At a later page, for
                            // example counter 3 with zero rows, load-more is turned off and the
                            // list still redraws.
                            if (NoticerCache.getInstance().getCount() == 1) {
                                fragment.setInputText("cj_page_status_empty");
                                return;
                            } else {
                                NoticerCache.getInstance().setEnabled(false);
                            }
                        }

                        //把取到的列表数据追加到列表缓存的后面
                        if (users.size() > 0) {
                            //递增本次请求的page
                            NoticerCache.getInstance().increment();
                            // The counter moves on before the rows are appended, and only for a
                            // non-empty page. For example, 20 rows fetched as page 2 set the next
                            // request to page 3.
                            NoticerCache.getInstance().addAll(users);
                        }
                        fragment.refreshData();
                    }

                    /**
                     * 访问失败时提示，列表为空则显示bad network页，否则刷新列表
                     *
                     * @param errorMsg 错误信息
                     */
                    @Override
                    public void onTokenInvalid(String errorMsg) {
                        super.onTokenInvalid(errorMsg);
                        fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
                        // getSize counts cached rows. An empty cache gets the bad-network page;
                        // otherwise the rows stay, the fragment is told the load failed, and the
                        // list redraws.
                        if (NoticerCache.getInstance().getSize() <= 0) {
                            fragment.setInputText("cj_page_status_bad_network");
                        } else {
                            fragment.onLoadFailed();
                            fragment.refreshData();
                        }
                    }

                    @Override
                    public void interceptTokenExpired(String msg) {
                        // Hands the expired-token message to the fragment instead of showing a
                        // toast here.
                        fragment.handleResponse(msg);
                    }

                    /**
                     * 提示错误信息，列表为空时显示空状态
                     *
                     * @param errMsg 错误信息
                     */
                    @Override
                    public void onRequestError(String errMsg) {
                        fragment.showToast(errMsg, Toast.LENGTH_SHORT);
                        // Only an empty cache switches to the empty status. Existing rows stay on
                        // screen without a redraw.
                        if (NoticerCache.getInstance().getSize() <= 0) {
                            fragment.setInputText("cj_page_status_empty");
                        }
                    }

                });
    }
}
