/*
 * Loads the list of people the user viewed, one page at a time, into the shared SeenCache and
 * tells the SeenView what to show. loadList posts a single request, guarded by a loading flag that
 * only onFinish clears. The type argument steers each step: 1 shows and hides the spinner, 2
 * reloads the view at the end, and 3 pages onward from the cache counter. Parsed items go to the
 * cache, and an empty page either shows the empty page or turns further paging off.
 */
package com.cyvaza.belriza.jya_features.seen;

import android.widget.Toast;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面名称：我看过的
 */

public class SeenPresenter {

    private SeenView view;

    /**
     * True from the moment a request is sent until its onFinish runs.
     */
    private boolean loading = false;

    public SeenPresenter(SeenView v) {
        this.view = v;
    }

    /**
     * type：1 首次加载，2 刷新，3 加载更多
     */
    public void loadList(final SeenFragment fragment, final int type) {

        // A second call while a request is in flight is dropped, not queued.
        if (loading) {
            return;
        }

        // First load and refresh ask for page 1; the counter is reset only when the result arrives.
        if (type == 3) {
            // Paging stops here once an empty page has turned the cache off.
            if (!SeenCache.getInstance().isEnabled()) {
                // 不再做请求
                return;
            }
        }

        loading = true;

        // Types 1 and 2 send page 1, type 3 sends the cache counter, and each page asks for 20
        // rows.
        RequestFactory.post()
                    .bind(fragment)
                    .setRequestDesc("我看过的人列表")
                    .setUrl(ApiUrls.apiIndexUrl)
                    .addParam("m", "foreign")
                    .addParam("c", "relationcontrol")
                    .addParam("a", "i_looked")
                    .addParam("token", UserSession.getUid())
                    .addParam("uid", UserSession.getUserId())
                    .addParam("page", (type == 1 || type == 2 ? 1 : SeenCache.getInstance().getCount()) + "")
                    .addParam("pagenum", "20")
                    .addParam("userinfotypes", MessageTypeLists.notifyMessageTypes())
                    .send(new SeenCallback() {
                        @Override
                        public void onRequestError(String errorMsg) {

                            view.showToast(errorMsg, Toast.LENGTH_SHORT);

                            // 如果没有列表数据，显示空页面
                            if (SeenCache.getInstance().getSize() <= 0) {
                                view.setStatusTemplate("cj_page_status_empty");
                            }

                        }

                        @Override
                        public void onStart(PageRequest request) {
                            super.onStart(request);
                            if (type == 1) {
                                view.showLoading();
                            }
                        }

                        @Override
                        public void interceptTokenExpired(String jumpJson) {

                            // An empty jump is ignored, and jump text that isn't valid JSON is
                            // only printed.
                            if(StringUtils.isEmpty(jumpJson)){
                                return;
                            }

                            try {
                                JSONObject jsonObject = new JSONObject(jumpJson);
                                GoLinkUtil.processGoLink2(fragment, jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            // 刷新列表
                            if (type == 2) {
                                view.reload();
                            } else if (type == 1) {
                                // 隐藏loading
                                view.dismissLoading();
                            }

                            // Cleared last, after the view updates, so the next loadList can send.
                            loading = false;
                        }

                        @Override
                        public void onTokenInvalid(String errorMsg) {
                            super.onTokenInvalid(errorMsg);

                            // 如果没有列表数据，显示网络错误页面
                            if (SeenCache.getInstance().getSize() <= 0) {
                                view.setStatusTemplate("cj_page_status_bad_network");
                            } else {
                                view.enableLoadMore();
                            }
                        }

                        @Override
                        public void onListLoaded(ArrayList<SeenUserBean> list) {

                            // Clearing only now keeps the old rows if a refresh fails.
                            if (type == 1 || type == 2) {
                                SeenCache.getInstance().reset();
                            }
                            // 如果没有更多数据
                            if (list.size() == 0) {
                                // The code treats a count of 1 as the first page, so an empty
                                // first page shows the empty template and skips showList.
                                if (SeenCache.getInstance().getCount() == 1) {
                                    view.setStatusTemplate("cj_page_status_empty");
                                    return;
                                } else {
                                    // Disabling the cache makes later type-3 calls return before
                                    // sending.
                                    SeenCache.getInstance().setEnabled(false);
                                }
                            } else {
                                // 缓存数据
                                SeenCache.getInstance().addAll(list);
                                // 计数器递增
                                SeenCache.getInstance().increment();
                                // 允许读取下一页
                                SeenCache.getInstance().setEnabled(true);
                            }

                            // Reached after adding rows or after turning paging off; only the
                            // empty-first-page case returns before this line.
                            view.showList();
                        }
                    });
    }

}
