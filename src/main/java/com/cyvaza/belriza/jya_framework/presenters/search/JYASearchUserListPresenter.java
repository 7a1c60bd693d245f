/*
 * Builds and sends a paged POST request that searches users, and passes each outcome of the
 * response handler to a SearchUserListView. loadSearchUsers builds the request with fixed routing
 * parameters and an optional search_uid, stores it in the request field, then calls loadPage.
 * loadPage adds the notification type list, the current location as JSON and the page number, then
 * sends. The handler callbacks map onto view methods, and the loading indicator is shown only for
 * page 1.
 */
package com.cyvaza.belriza.jya_framework.presenters.search;

import android.text.TextUtils;

import syvelio.framework.fragment.MageFragment;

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
 */
public class JYASearchUserListPresenter {

    public @interface SearchUserType{}

    /**
     * Built by loadSearchUsers and reused by loadPage, which reads it without a check, so
     * loadSearchUsers must run before any direct loadPage call.
     */
    private PageRequest request;

    private SearchUserListView view;

    public JYASearchUserListPresenter(SearchUserListView view) {
        this.view = view;
    }

    /**
     * 这里面主要用于拼接参数
     * */
    public void loadSearchUsers(MageFragment requester, final int page, String tag){

        // The builder chain binds the request to the calling fragment, sets the endpoint and the
        // fixed routing values, and is cast to PageRequest so the later addParam and send calls
        // use the paged request type.
        request = (PageRequest) RequestFactory.post()
                .bind(requester)
                .setUrl(ApiUrls.api2IndexUrl)
                .setRequestDesc("获取谁喜欢TA")
                .addParam("token",UserSession.getUid())
                .addParam("m","foreign")
                .addParam("c","searchcommon")
                .addParam("a","search")
                .addParam("searchtype", String.valueOf(5))
        ;

        // TextUtils.isEmpty is true for both null and "", so search_uid is sent only for a real
        // tag; a tag of "" sends no search_uid.
        if(!TextUtils.isEmpty(tag)){
            request.addParam("search_uid",tag);
        }

        loadPage(page);
    }

    /**
     * 分页加载
     * @param page int page为拉取数据的页数
     */
    public void loadPage(final int page){

        // These are added here rather than in loadSearchUsers, so each page call attaches the
        // notification types and a fresh location reading.
        request.addParam("userinfotypes", MessageTypeLists.notifyMessageTypes());

        request.addParam("loc",buildLocationJson());

        // The page goes out as a decimal string, so page 2 is sent as "2".
        request.addParam("page", String.valueOf(page))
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
                    // Only the first page shows the loading indicator, so loading later pages does
                    // not cover a list that is already shown.
                    if(page == 1) {
                        view.showLoading();
                    }
                 }

                 @Override
                 public void onFinish() {
                    super.onFinish();
                    // Runs after every request, whatever its page, so an indicator shown for page
                    // 1 is always dismissed.
                    view.dismissLoading();
                 }

                 @Override
                 public void showSearchResults(ArrayList<SearchedUserInfo> data) {
                     view.showUserList(data);
                 }

                 @Override
                 public void onTokenInvalid(String msg) {
                    super.onTokenInvalid(msg);
                    view.showNetworkError();
                 }
             });
    }

    /**
     * Reads latitude and longitude from LocationHelper's current coordinates and returns a JSON
     * object string with the keys lng and lat. org.json's put throws JSONException for NaN or
     * infinite doubles. In that case the trace is printed and the object is returned with whatever
     * keys were already put.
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
