/*
 * Searches users like the other search presenter, but the paging state lives in a BaseBuilder that
 * the caller supplies. The page that is sent is builder.getCount(). Each result may reset, disable
 * or advance that builder and append rows to it, and then SearchUserPagedView is told to refresh.
 * loadUserList and loadUserListWithTag differ only in the endpoint URL. Both store the request and
 * then call loadUserListPage, which adds the search type, notification types, location and page,
 * and sends.
 */
package com.cyvaza.belriza.jya_framework.presenters.search;

import syvelio.framework.fragment.MageFragment;
import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.location.LocationHelper;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.search.SearchResultHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户列表查询Presenter
 * 有分页
 */
public class JYA_SearchUserListPresenter {

    public @interface SearchUserType{}

    /**
     * Set by loadUserList or loadUserListWithTag, and used directly by loadUserListPage, so one of
     * those two must run first.
     */
    private PageRequest request;

    private SearchUserPagedView view;

    public JYA_SearchUserListPresenter(SearchUserPagedView view) {
        this.view = view;
    }

    /**
     * 这里面主要用于拼接参数
     * */
    public void loadUserList(MageFragment requester,@SearchUserType int searchBusinessType,final BaseBuilder builder){

        // Uses the fixed endpoint. searchBusinessType goes only into the description here and is
        // sent later as searchtype.
        request = (PageRequest) RequestFactory.post()
                .bind(requester)
                .setUrl(ApiUrls.api2IndexUrl)
                .setRequestDesc("获取用户列表列表 searchType = "+searchBusinessType)
                .addParam("token",UserSession.getUid())
                .addParam("m","foreign")
                .addParam("c","searchcommon")
                .addParam("a","search")
        ;

        loadUserListPage(searchBusinessType, builder);
    }

    /**
     * 可以重置url
     * */
    public void loadUserListWithTag(String url,MageFragment requester,@SearchUserType int searchBusinessType,final BaseBuilder builder){

        // The same as loadUserList, except that the endpoint URL comes from the caller.
        request = (PageRequest) RequestFactory.post()
                .bind(requester)
                .setUrl(url)
                .setRequestDesc("获取用户列表列表 searchType = "+searchBusinessType)
                .addParam("token",UserSession.getUid())
                .addParam("m","foreign")
                .addParam("c","searchcommon")
                .addParam("a","search")
        ;

        loadUserListPage(searchBusinessType, builder);
    }

    /**
     * 搜索列表
     */
    public void loadUserListPage(@SearchUserType int searchBusinessType,final BaseBuilder builder){

        // The search type is built by string concatenation, so 3 is sent as "3".
        request.addParam("searchtype", "" + searchBusinessType);

        request.addParam("userinfotypes", MessageTypeLists.notifyMessageTypes());

        request.addParam("loc",buildLocationJson());

        // The builder's count is the page number, so the builder drives paging; a count of 1
        // requests the first page.
        request.addParam("page",""+ builder.getCount())
             .send(new SearchResultHandler() {

                 @Override
                 public void onJump(JSONObject response) {
                     view.onDataLoaded(response);
                 }

                 @Override
                 public void interceptTokenExpired(String msg) {
                     view.showFailure(msg);
                 }

                 @Override
                 public void showTopInfo(String msg) {
                     view.showWarning(msg);
                 }

                 @Override
                 public void onStart(PageRequest request) {
                    super.onStart(request);
                    // A count of 1 marks the first page, and only that page shows the loading
                    // indicator.
                    if(builder.getCount() == 1) {
                        view.showLoading();
                    }
                 }

                 @Override
                 public void onFinish() {
                    super.onFinish();
                    view.dismissLoading();
                 }

                 @Override
                 public void showSearchResults(ArrayList<SearchedUserInfo> data) {

                     // 重置翻页
                     if(builder.getCount() == 1){
                         // On the first page the builder is cleared before the new rows are added,
                         // so a refresh replaces the list instead of appending to it. The checks
                         // below call getCount() again, so they see the count that reset leaves.
                         builder.reset();
                     }

                     // 非首页且没有数据时停用
                     if(builder.getCount() > 1 && data.size() <= 0){
                         // This runs only when the result is empty; a page with rows never takes
                         // this branch.
                         builder.setEnabled(false);
                     }

                     if(!data.isEmpty()){
                         // The count advances only when rows arrive, so the next call asks for the
                         // following page. An empty result leaves the count, and so the page
                         // requested, unchanged.
                         builder.increment();
                         builder.addAll(data);
                     }

                     // Called for every result, even an empty one, so the view redraws from the
                     // builder after any reset or disable.
                     view.onListUpdated();
                 }

                 @Override
                 public void onTokenInvalid(String msg) {
                    super.onTokenInvalid(msg);
                    view.showNetworkError();
                 }

             });
    }

    /**
     * Returns the current latitude and longitude as a JSON string with the keys lng and lat. A
     * JSONException from a NaN or infinite value only prints a trace, and the keys put so far are
     * still returned.
     */
    protected static String buildLocationJson() {
        JSONObject locationJSONObj = new JSONObject();
        double lat = LocationHelper.getInstance().getCoordinates().getLatitude();
        double lng = LocationHelper.getInstance().getCoordinates().getLongitude();
        try {
            locationJSONObj.put("lng", lng);
            locationJSONObj.put("lat", lat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return locationJSONObj.toString();
    }

}
