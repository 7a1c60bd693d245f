/*
 * Decides from a persisted open count when to show the greeting screen and, when it is due,
 * fetches recommended users, stores them in SayHiUserCache and starts SayHiActivity from the given
 * fragment.
 */
package com.cyvaza.belriza.jya_match.sayhi;

import android.content.Intent;

import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_match.home.MatchFragment;

import java.util.ArrayList;

/**
 * 打招呼窗口统一管理
 */

public class SayHiLauncher {

    public SayHiLauncher() {
    }

    /**
     * On success the cache is cleared before the new users are added, so no earlier list mixes in,
     * and the count is set to 3 so later openSayHi calls do nothing; an empty failure handler
     * leaves the count at 2, so the next call fetches again.
     */
    private void requestRecommendList(MatchFragment fragment) {
        PageRequest request = RequestFactory.post();
        request.bindFragment(fragment);
        request.setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("首页推荐用户列表")
                .addParam("m", "foreign")
                .addParam("c", "leadnew")
                .addParam("a", "leaderlist")
                .addParam("uid", UserSession.getUserId())
                .send(new SayHiListCallback() {

                    @Override
                    public void onUsersLoaded(ArrayList<SayHiUserInfo> users) {
                        SayHiUserCache.getInstance().reset();
                        SayHiUserCache.getInstance().addAll(users);
                        Intent intent = new Intent(fragment.getContext(), SayHiActivity.class);
                        fragment.startActivity(intent);
                        SharedPrefsHelper.setOpenCount(3);
                    }

                    @Override
                    public void onLoadFailed(String msg) {

                    }
                });
    }

    /**
     * Runs only for a logged-in user; a count of 1 becomes 2 without showing anything, a count of
     * 2 triggers the fetch, and any other value does nothing.
     */
    public void openSayHi(MatchFragment fragment) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        int openCount = SharedPrefsHelper.getOpenCount();
        if (openCount == 1) {
            SharedPrefsHelper.setOpenCount(2);
        } else if (openCount == 2) {
            requestRecommendList(fragment);
        }
    }
}
