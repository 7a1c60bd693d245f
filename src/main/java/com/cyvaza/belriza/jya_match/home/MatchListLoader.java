/*
 * Builds and sends the paged match request, merges each result into the shared MatchManager pager,
 * and reports each outcome back to the fragment. loadMatchList uses the pager's count as the page
 * number, and the response hooks turn that count into a cursor. A non-empty page increments the
 * count, and an empty later page resets it to 1, so the next load starts over. Three placeholder
 * items with viewType -1 are added once on the first load, and every page is inserted ahead of
 * them so they stay at the end.
 */
package com.cyvaza.belriza.jya_match.home;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.location.LocationHelper;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的缘分，推荐用户列表加载器
 */
public class MatchListLoader {

    /**
     * 当前加载器对应的页面碎片
     */
    private MatchFragment fragment;

    /**
     * 构造方法
     */
    public MatchListLoader(MatchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Packs the current coordinates into a JSON string with lng and lat keys for the loc
     * parameter; if a put fails, the partly filled object is still returned.
     */
    protected static String getLocationJson() {
        JSONObject jsonObject = new JSONObject();
        double lat = LocationHelper.getInstance()
                .getCoordinates()
                .getLatitude();
        double lng = LocationHelper.getInstance()
                .getCoordinates()
                .getLongitude();
        try {
            jsonObject.put("lng", lng);
            jsonObject.put("lat", lat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 加载缘分用户列表
     */
    public void loadMatchList() {
        // 获取要请求的页码
        int nextPageIndex = MatchManager.getInstance()
                .getCount();
        // 请求对应页的缘分数据
        requestPage(MatchManager.getInstance(), nextPageIndex);
    }

    /**
     * 真正的请求逻辑
     *
     * @param builder       要添加数据的分页builder
     * @param nextPageIndex 要添加页面的索引
     */
    private void requestPage(final BaseBuilder builder, int nextPageIndex) {
        PageRequest pageRequest = RequestFactory.post().bind(this.fragment);
        pageRequest.setUrl(ApiUrls.api2IndexUrl);

        pageRequest.setRequestDesc("获取缘分分页用户列表");
        pageRequest.addParam("token", UserSession.getUid());
        pageRequest.addParam("m", "foreign");
        pageRequest.addParam("c", "searchcommon");
        pageRequest.addParam("a", "search");
        pageRequest.addParam("searchtype", "4");
        pageRequest.addParam("userinfotypes", MessageTypeLists.basicMessageTypes());
        pageRequest.addParam("loc", getLocationJson());
        pageRequest.addParam("page", "" + nextPageIndex);

        // 执行请求
        pageRequest.send(new MatchListCallback() {

            @Override
            public void onRedirect(JSONObject jumpJson) {
                fragment.onDataLoaded(jumpJson);
            }

            @Override
            public void onLoadFailed(String msg) {
                fragment.showFailure(msg);
            }

            @Override
            public void onTopInfo(String topInfo) {
                fragment.showWarning(topInfo);
            }

            @Override
            public void onStart(PageRequest request) {
                super.onStart(request);
                // A count of 1 with no items means nothing has loaded yet, so the spinner shows
                // only for the very first request, not for later pages or for a restart from page
                // 1.
                if (builder.getCount() == 1 && builder.getSize() == 0) {
                    // 显示加载中的图标
                    fragment.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is dismissed on every finish, whether or not onStart showed it.
                fragment.dismissLoading();
            }

            @Override
            public void onListLoaded(ArrayList<MatchBean> matchList) {
                // 首次加载时先添加3个空视图占位
                if (builder.getCount() == 1 && builder.getSize() == 0) {

                    // Trace of a first load that returns 20 users: the placeholders make the size
                    // 3, the count becomes 2, and the rows go in at index 0, giving 23 items with
                    // the placeholders last. An empty first page still adds the placeholders but
                    // leaves the count at 1, so the next load asks for page 1 again without adding
                    // placeholders a second time.
                    for (int index = 0; index < 3; index++) {
                        MatchBean temp = new MatchBean();
                        temp.viewType = -1;
                        builder.add(temp);
                    }

                }

                // setCount(1) is called only when a page after the first comes back empty. An empty first
                // page does not reach it.
                if (builder.getCount() > 1) {

                    if (matchList.size() <= 0) {

                        // The next loadMatchList then requests page 1 again while the existing
                        // items stay in the list, so the returned rows go in after them.
                        builder.setCount(1);
                    }
                }
                // 把刚下载的分页数据添加到分页建造器里
                // 如果下载到的数据列表不为空
                if (!matchList.isEmpty()) {
                    builder.increment();
                    // For example, getSize() of 3 gives index 0, so the page goes in front of the
                    // placeholders. getSize() of 23 gives 20.
                    int insertIndex = builder.getSize() - 3;
                    builder.getItems()
                            .addAll(insertIndex, matchList); // 插入到末尾3个空视图之前
                }
                // This runs for every successful response, including empty pages and resets, so
                // the fragment redraws each time.
                fragment.onListUpdated();

            }

            @Override
            public void onTokenInvalid(String msg) {
                super.onTokenInvalid(msg);
                // Network failures end here. A retcode other than 1 or -2 reaches onLoadFailed
                // instead, and -2 reaches onRedirect.
                fragment.showNetworkError();
            }
        });
    }

}
