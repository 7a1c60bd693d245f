package com.cyvaza.belriza.jya_features.visits;

import android.widget.Toast;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.bean.VisitorBean;
import com.cyvaza.belriza.jya_features.visitor.fragment.VisitorFragment;
import com.cyvaza.belriza.jya_features.visitor.cache.VisitorCache;
import com.cyvaza.belriza.jya_features.visitor.response.VisitorResponseParser;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谁看过我-列表数据请求
 */
public class VisitorPresenter {

    /**
     * Presenter依赖于fragment
     */
    private VisitorFragment fragment;

    public VisitorPresenter(VisitorFragment fragment) {
        this.fragment = fragment;
        VisitorCache.getInstance().reset();
    }

    /**
     * 加载访客数据
     * <p>
     * refresh传了false的时候，会执行上拉加载的操作
     */
    public void loadVisitors(final boolean refresh) {
        // Load-more stops here without a request when isEnabled() is false; a refresh always goes
        // on.
        if (!refresh && !VisitorCache.getInstance().isEnabled()) {
            return;
        }
        // A refresh asks for page 1; the counter is reset only when the result arrives. 20 per
        // page.
        RequestFactory.post().bind(fragment).
                setUrl(ApiUrls.apiIndexUrl).
                setRequestDesc("谁看过我列表").
                addParam("token", UserSession.getUid()).
                addParam("m", "foreign").
                addParam("c", "relationcontrol").
                addParam("a", "lookme").
                addParam("page", (refresh ? 1 : VisitorCache.getInstance().getCount()) + "").
                addParam("pagenum", "20").
                addParam("userinfotypes", MessageTypeLists.notifyMessageTypes()).
                send(new VisitorResponseParser() {

                    @Override
                    public void interceptTokenExpired(String errorMsg) {
                        // errorMsg is treated as a JSON go-link and used only when StringUtils.isEmpty(errorMsg)
                        // is false; text that isn't JSON is logged and dropped.
                        if (!StringUtils.isEmpty(errorMsg)) {
                            try {
                                JSONObject object = new JSONObject(errorMsg);
                                GoLinkUtil.processGoLink2(fragment, object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onStart(PageRequest request) {
                        super.onStart(request);
                        // 只有第一页加载是才出现dialog
                        if (refresh || VisitorCache.getInstance().getCount() != 1) {
                            fragment.showLoadingStatus();
                        } else {
                            fragment.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A refresh ends with fragment.reload(); load-more only dismisses the
                        // loading indicator.
                        if (refresh) {
                            fragment.reload();
                        } else {
                            fragment.dismissLoading();
                        }
                    }

                    @Override
                    public void onVisitorsLoaded(ArrayList<VisitorBean> visitors) {
                        // reset() runs only once the refresh response arrives, not when the request
                        // starts.
                        if (refresh) {
                            VisitorCache.getInstance().reset();
                        }
                        // 如果数据是空
                        if (visitors.size() == 0) {
                            // 首次加载就是空的
                            if (VisitorCache.getInstance().getCount() == 1) {
                                // Returns without refreshContent, so the empty template stays on
                                // screen.
                                fragment.setStatusTemplate("cj_page_status_empty");
                                return;
                            } else {
                                // A later empty page calls setEnabled(false) and still refreshes the
                                // content.
                                VisitorCache.getInstance().setEnabled(false);
                            }
                        }
                        // 数据不空
                        else {
                            // addAll(visitors) runs before increment(); the next load reads its page
                            // value after increment().
                            VisitorCache.getInstance().addAll(visitors);
                            VisitorCache.getInstance().increment();
                        }
                        fragment.refreshContent();
                    }

                    @Override
                    public void onTokenInvalid(String msg) {
                        super.onTokenInvalid(msg);
                        // 提示网络异常
                        fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);

                        // With getSize() at 0 or below the whole page switches to the bad-network
                        // template; otherwise loaded items stay and load-more is enabled again.
                        if (VisitorCache.getInstance().getSize() <= 0) {
                            fragment.setStatusTemplate("cj_page_status_bad_network");
                        } else {
                            fragment.enableLoadMore();
                            fragment.refreshContent();
                        }
                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        fragment.showToast(errorMsg, Toast.LENGTH_SHORT);

                        // When getSize() is above 0 only the toast is shown.
                        if (VisitorCache.getInstance().getSize() <= 0) {
                            fragment.setStatusTemplate("cj_page_status_empty");
                        }
                    }

                });
    }


}
