/*
 * Requests one page of user search results and feeds it into a paging BaseBuilder shared with a
 * ResultUserListFragment. loadResults sends no request when it is not a refresh and the builder is
 * disabled. Otherwise it posts the session token, search type, location JSON and page number. The
 * handler's callbacks drive the fragment: loading on start, reset, append or end-of-list on
 * results, empty or bad-network templates on errors, and dismiss or reload when done. The page
 * number advances only after a non-empty page is appended.
 */
package com.cyvaza.belriza.jya_search.searchresult;

import android.widget.Toast;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.log.Logger;

import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.location.LocationHelper;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.search.SearchResultHandler;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_search.R;
import com.cyvaza.belriza.jya_search.searchresult.fragments.ResultUserListFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果列表的Presenter
 */
public class SearchResultPresenter {

    /**
     * Marks the searchType argument of loadResults; it declares no members.
     */
    public @interface SearchType {
    }

    /**
     * 当前搜索Presenter依附的Fragment容器
     */
    private ResultUserListFragment fragment;

    public SearchResultPresenter(ResultUserListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A refresh always sends a request, even after the builder was disabled at the end of the
     * list, while a load-more on a disabled builder does nothing.
     */
    public void loadResults(@SearchType final int searchType, final BaseBuilder builder, final boolean refresh) {
        // 判断是否需要实际请求
        if (!refresh && !builder.isEnabled()) return;
        // 构造基础请求
        PageRequest r = RequestFactory.post().bind(fragment);
        r.setUrl(ApiUrls.api2IndexUrl);
        r.setRequestDesc("请求搜索结果列表");
        r.addParam("token", UserSession.getUid());
        r.addParam("m", "foreign");
        r.addParam("c", "searchcommon");
        r.addParam("a", "search");
        r.addParam("searchtype", searchType + "");
        r.addParam("userinfotypes", MessageTypeLists.notifyMessageTypes());
        // The position is read at send time, so each page carries the current coordinates.
        r.addParam("loc", getLocationJson());
        // For example, after pages 1 and 2 came back non-empty, count is 3 and page 3 is
        // requested.
        // 设置当前页码: a refresh asks for page 1, and the builder is reset only when the result
        // arrives.
        r.addParam("page", (refresh ? 1 : builder.getCount()) + "");
        r.send(new SearchResultHandler() {
            @Override
            public void onJump(JSONObject golink) {
                GoLinkUtil.processGoLink2(fragment, golink);
            }

            @Override
            public void onStart(PageRequest r) {
                super.onStart(r);
                // The count is 1 only before any page has been appended, so only a first,
                // non-refresh load uses the full loading view.
                if (!refresh && builder.getCount() == 1) {
                    fragment.showLoading();
                } else {
                    // 刷新或加载更多时不显示Loading
                    fragment.showLoadingStatus();
                }
            }

            @Override
            public void interceptTokenExpired(String s) {
                fragment.showToast(s, Toast.LENGTH_SHORT);
                // With items already on screen the list stays and only the toast appears.
                if (builder.getSize() <= 0) {
                    fragment.setStatusTemplate("cj_page_status_empty");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!refresh) {
                    fragment.dismissLoading();
                } else {
                    fragment.reload();
                }
            }

            @Override
            public void showSearchResults(ArrayList<SearchedUserInfo> searchedUserInfos) {
                if (refresh) builder.reset();
                // An empty first page shows the empty template and returns without refreshing the
                // list. An empty later page marks the end by disabling the builder, so further
                // load-more calls stop at the top of loadResults. Otherwise the items are added
                // and the count advanced, e.g. count 2 with ten items becomes 3.
                if (searchedUserInfos.size() == 0 && builder.getCount() == 1) {
                    fragment.setStatusTemplate("cj_page_status_empty");
                    return;
                } else if (builder.getCount() > 1 && searchedUserInfos.size() <= 0)  {
                    builder.setEnabled(false);
                    fragment.loadIfNotInitialized();
                } else {
                    builder.addAll(searchedUserInfos);
                    builder.increment();
                }
                fragment.refreshList();
            }

            @Override
            public void showTopInfo(String topInfo) {
            }

            @Override
            public void onTokenInvalid(String msg) {
                super.onTokenInvalid(msg);
                Logger.log("LLL", "onBadNetwork msg = " + msg);
                fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
                // The count is advanced only in showSearchResults, so re-enabling load-more
                // retries the same page.
                if (builder.getSize() <= 0) {
                    fragment.setStatusTemplate("cj_page_status_bad_network");
                } else {
                    fragment.enableLoadMore();
                    fragment.refreshList();
                }
            }
        });
    }


    /**
     * @return 当前位置的经纬度Json
     */
    protected static String getLocationJson() {
        // org.json's put throws JSONException for NaN or infinite values; the exception is printed
        // and the object keeps only the keys put so far, so a failed lng gives "{}".
        JSONObject obj = new JSONObject();
        double lat = LocationHelper.getInstance().getCoordinates().getLatitude();
        double lng = LocationHelper.getInstance().getCoordinates().getLongitude();
        try {
            obj.put("lng", lng);
            obj.put("lat", lat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

}
