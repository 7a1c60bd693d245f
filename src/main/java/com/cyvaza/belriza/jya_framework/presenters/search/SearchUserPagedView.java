/*
 * View contract for JYA_SearchUserListPresenter: rows go into the caller's builder, so the view
 * only gets onListUpdated and messages.
 */
package com.cyvaza.belriza.jya_framework.presenters.search;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

import org.json.JSONObject;

public interface SearchUserPagedView extends LoadingBehavior {

    void onDataLoaded(JSONObject response);

    void showFailure(String msg);

    void showWarning(String msg);


    void showNetworkError();

    /**
     * 用于刷新数据
     * */
    void onListUpdated();

}
