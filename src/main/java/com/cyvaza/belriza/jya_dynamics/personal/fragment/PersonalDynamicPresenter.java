/*
 * Loads the viewed user's profile and paged dynamics from the index API and puts them into the
 * shared stores that PerDnmcListFragment's adapter reads. The target uid comes from the host
 * activity's intent at construction and can be replaced with setUid. The DynamicDataManager
 * counter also serves as the next page number. A refresh requests page 1 and resets the store to
 * counter 1 once the result arrives; each loaded page then appends its items and increments the
 * counter. Status templates, toasts and adapter redraws all go back through the fragment.
 */
package com.cyvaza.belriza.jya_dynamics.personal.fragment;

import android.widget.Toast;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.parser.DynamicListParser;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.store.DynamicDataManager;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.store.UserInfoManager;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import syvelio.mage.jump.IntentUtils;
import syvelio.mage.net.request.HttpRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 个人动态列表
 */

public class PersonalDynamicPresenter {

    private PerDnmcListFragment fragment;
    /**
     * Read by the fragment's isLoadMoreEnabled.
     */
    public boolean refreshEnabled = true;
    String toUid;
    public PersonalDynamicPresenter(PerDnmcListFragment fragment) {
        this.fragment = fragment;
        // Every new presenter starts from an empty dynamics store, so items from an earlier list
        // do not appear under this user.
        DynamicDataManager.getInstance().clear();
        // The activity must be attached when the presenter is built, since the uid is read from
        // its intent.
        toUid = IntentUtils.getString("uid", fragment.getActivity().getIntent());
    }

    public void setUid(String toUid){
        this.toUid = toUid;
    }

    /**
     * 加载个人信息
     */
    public void loadUserInfo() {
        PageRequest request = (PageRequest) ((PageRequest)
                ((PageRequest) RequestFactory.post().bind(fragment)
                        .setUrl(ApiUrls.apiIndexUrl)).setRequestDesc("他人动态列表，获取他人信息"))
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "uic")
                .addParam("a", "infoquery")
                .addParam("q_uid", toUid)
                .addParam("userinfotypes", MessageTypeLists.profileMessageTypes());
        // The loading indicator is shown on start and dismissed in onFinish.
        request.send(new ResponseHandler() {
            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                fragment.showLoading();
            }

            @Override
            public void onResponse(HttpRequest request, String responseString) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    int retCode = json.optInt("retcode");
                    String message = json.optString("msg");
                    // Only retcode 1 stores a user and retcode -1 shows the server message in a
                    // dialog. Any other code does nothing, and a JSON error is only logged.
                    if (retCode == 1) {
                        JSONObject userObj = json.getJSONObject("user");
                        UserInfo user = new UserInfo();
                        user.name = JsonUtil.getStringValue("221", userObj);
                        user.avatar = JsonUtil.getStringValue("3", userObj);
                        // The raw value is multiplied by 1000 as a long before it is stored.
                        user.lastActiveTime = JsonUtil.getLongValue("8", userObj) * 1000L;
                        user.hasPhoto = JsonUtil.getIntValue("1007", userObj) == 1;
                        user.uid = JsonUtil.getStringValue("1000", userObj);
                        user.city = JsonUtil.getStringValue("2", userObj);
                        user.income = JsonUtil.getIntValue("232", userObj);
                        //把数据保存到管理类
                        UserInfoManager.getInstance().clear();
                        UserInfoManager.getInstance().add(user);
                        fragment.refreshUserInfo();
                    } else if (retCode == -1) {
                        fragment.showConfirmDialog(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                fragment.dismissLoading();
            }
        });
    }

    /**
     * 加载动态列表
     */
    public void loadDynamics(final boolean refresh) {

        // Load-more is skipped while the store reports it is not enabled; a refresh is always
        // sent.
        if (!refresh && !DynamicDataManager.getInstance().isEnabled()) {
            return;
        }

        PageRequest request = (PageRequest) ((PageRequest)
                ((PageRequest) RequestFactory.post().bind(fragment)
                        .setUrl(ApiUrls.apiIndexUrl)).setRequestDesc("他人动态列表"))
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "fateshipread")
                .addParam("a", "personlist")
                .addParam("touid", toUid)
                .addParam("pagesize", "20")
                // A refresh asks for page 1. Old items and the counter stay until the result
                // arrives and onListLoaded resets them.
                .addParam("page", (refresh ? 1 : DynamicDataManager.getInstance().getCount()) + "");
        request.send(new DynamicListParser() {

            @Override
            public void onStart(PageRequest request) {
                super.onStart(request);
                // Counter 1 means the first page is being fetched, so only that load shows the
                // full loading status; later pages rely on the list's own footer.
                if (!refresh && DynamicDataManager.getInstance().getCount() == 1) {
                    fragment.showLoading();
                }
            }

            @Override
            public void onListEmpty(String message) {
                fragment.showToast(message, Toast.LENGTH_SHORT);
                // The empty template appears only if nothing is shown yet, so a failure on a later
                // page keeps the items already loaded.
                if (DynamicDataManager.getInstance().getSize() <= 0) {
                    fragment.setStatusTemplate("cj_page_status_empty");
                }
            }

            @Override
            public void onError2(String message) {
                fragment.showToast(message, Toast.LENGTH_SHORT);
                if (DynamicDataManager.getInstance().getSize() <= 0) {
                    fragment.setStatusTemplate("cj_page_status_empty");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A non-refresh load dismisses the loading status, while a refresh calls the
                // fragment's reload.
                if (!refresh) {
                    fragment.dismissLoading();
                } else {
                    fragment.reload();
                }
            }

            @Override
            public void onTokenInvalid(String token) {
                super.onTokenInvalid(token);
                fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
                // As with the empty case, the bad-network template replaces the list only when the
                // store holds no items.
                if (DynamicDataManager.getInstance().getSize() <= 0) {
                    fragment.setStatusTemplate("cj_page_status_bad_network");
                }
            }

            @Override
            public void onListLoaded(ArrayList<DynamicBean> list) {
                // Old items are dropped only now that the refresh result has arrived, so a failed
                // refresh leaves the previous list on screen.
                if (refresh) {
                    DynamicDataManager.getInstance().clear();
                    DynamicDataManager.getInstance().setCount(1);
                }
                if (list.size() == 0) {
                    // An empty first page shows the empty template and returns before
                    // incrementing, so the counter stays at 1. An empty later page, for example
                    // with counter 3, falls through, turns off load-more and still increments.
                    if (DynamicDataManager.getInstance().getCount() == 1) {
                        fragment.setStatusTemplate("cj_page_status_empty");
                        return;
                    }
                }
                // A short page ends paging. With pagesize 20, a page of 7 items turns off
                // load-more, while a full page of 20 leaves it on.
                if (list.size() < 20) {
                    fragment.disableLoadMore();
                }
                DynamicDataManager.getInstance().addAll(list);
                // After a refresh that returns 20 items, the counter goes from 1 to 2, so the next
                // load-more requests page 2.
                DynamicDataManager.getInstance().increment();
                fragment.refreshAdapter();
            }
        });
    }
}
