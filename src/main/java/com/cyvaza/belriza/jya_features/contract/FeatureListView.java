/*
 * Callbacks a presenter uses to report a BlockedUser list load: results, errors, data errors and
 * loading state.
 */
package com.cyvaza.belriza.jya_features.contract;

import java.util.List;

import com.cyvaza.belriza.jya_features.bean.BlockedUser;

public interface FeatureListView {

    public void showList(List<BlockedUser> users);

    public void showError(String error);

    public void showLoading();

    public void dismissLoading();

    public void showDataError(String s);
}
