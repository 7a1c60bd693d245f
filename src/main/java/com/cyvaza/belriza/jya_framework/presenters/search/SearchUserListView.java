/*
 * View contract for JYASearchUserListPresenter: the result list, the raw response, failure,
 * warning and network-error messages, plus the loading methods from LoadingBehavior.
 */
package com.cyvaza.belriza.jya_framework.presenters.search;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;
import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public interface SearchUserListView extends LoadingBehavior {

    void showUserList(ArrayList<SearchedUserInfo> list);

    void onDataLoaded(JSONObject response);

    void showFailure(String msg);

    void showWarning(String msg);


    void showNetworkError();

}
