/*
 * Fetches one page of the feed from the index API, writes it into DynamicListManager and drives
 * the owning fragment's loading, empty and error views. Paging uses the id of the last received
 * dynamic as its cursor, and the manager's page counter to tell the first page apart. A refresh
 * sends cursor "0", and its finish callback makes the fragment reload, while other requests only
 * hide the loading view.
 */
package com.cyvaza.belriza.jya_dynamics.list;

import android.widget.Toast;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.parser.DynamicListParser;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;

import java.util.ArrayList;

/**
 * 动态列表加载类
 */
public class DynamicListRequester {

    private DynamicListFragment fragment;

    public DynamicListRequester(DynamicListFragment fragment) {
        this.fragment = fragment;
        // Each new requester starts from an empty cache and cursor "0".
        DynamicListManager.getInstance().reset();
        DynamicListManager.getInstance().setLastId("0");
    }

    /**
     * 获取列表
     */

    public void requestList(final boolean refresh) {
        // 如果是上拉，并且设置是不可用的，那么，就不再让它继续请求了
        if (!refresh && DynamicListManager.getInstance().isEnabled() == false) {
            return;
        }
        // A refresh requests from cursor "0" but keeps the old items, cursor and page count until
        // the response arrives, so the list stays visible meanwhile.
        // The page size of 20 sent here must match the 20 used below to detect the last page.
        RequestFactory.post()
                .bind(fragment)
                .setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("获取动态主列表")
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "fateshipread")
                .addParam("a", "alllist")
                .addParam("pagesize", "20")
                .addParam("lastid", refresh ? "0" : DynamicListManager.getInstance().getLastId())
                .send(new DynamicListParser() {

                    @Override
                    public void onStart(PageRequest request) {
                        super.onStart(request);
                        // A count of 1 means no page has loaded since the last reset, so the
                        // loading view appears only for the first non-refresh page.
                        if (!refresh && DynamicListManager.getInstance().getCount() == 1) {
                            fragment.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Non-refresh requests hide the loading view; refreshes call reload on the
                        // fragment instead.
                        if (!refresh) {
                            fragment.dismissLoading();
                        } else {
                            fragment.reload();
                        }
                    }

                    @Override
                    public void onListEmpty(String content) {
                        fragment.showToast(content, Toast.LENGTH_SHORT);
                        // The server message is always toasted, but the empty page replaces the
                        // list only when nothing is cached.
                        if (DynamicListManager.getInstance().getSize() <= 0) {
                            fragment.setStatusTemplate("cj_page_status_empty");
                        }
                    }

                    @Override
                    public void onListLoaded(ArrayList<DynamicBean> dynamicList) {
                        if (refresh) {
                            // Old items, cursor and page count are reset only here, on a successful
                            // refresh response.
                            DynamicListManager.getInstance().reset();
                            DynamicListManager.getInstance().setLastId("0");
                        }
                        // 如果第一页的数量为0
                        if (dynamicList.size() == 0 && DynamicListManager.getInstance().getCount() == 1) {
                            // 那么就显示空页面
                            fragment.setStatusTemplate("cj_page_status_empty");
                            return;
                        }

                        // Fewer than 20 items marks the last page. For example, 13 items are added
                        // and load-more is switched off. A page of exactly 20 keeps load-more on,
                        // and a later empty page then switches it off.
                        if (dynamicList.size() < 20) {
                            fragment.disableLoadMore();
                        }
                        if (dynamicList.size() > 0) {
                            DynamicListManager.getInstance().addAll(dynamicList);
                            // The last item's dynamicId becomes the next cursor, and the count
                            // rises, so after the first page it goes from 1 to 2.
                            DynamicListManager.getInstance().setLastId(dynamicList.get(dynamicList.size() - 1).dynamicId);
                            DynamicListManager.getInstance().increment();
                        }

                        // Redraws the list even when an empty later page added nothing.
                        fragment.refreshList();
                    }

                    @Override
                    public void onError2(String content) {
                        fragment.showToast(content, Toast.LENGTH_SHORT);
                        // Same handling as an empty result: a toast, plus the empty page only when
                        // the cache is empty.
                        if (DynamicListManager.getInstance().getSize() <= 0) {
                            fragment.setStatusTemplate("cj_page_status_empty");
                        }
                    }

                    @Override
                    public void onTokenInvalid(String content) {
                        // Shows the bad-network page instead of the empty page, and only when no
                        // rows are cached.
                        super.onTokenInvalid(content);
                        fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
                        if (DynamicListManager.getInstance().getSize() <= 0) {
                            fragment.setStatusTemplate("cj_page_status_bad_network");
                        }
                    }

                    @Override
                    public void onError(int requestCode, String msg) {
                        // A generic failure shows only a toast; the cached rows and the status
                        // view stay as they are.
                        super.onError(requestCode, msg);
                        fragment.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
                    }
                });
    }

}
