/*
 * Picks which tab of MainActivity to show after a logged-in launch. routeByScheme first reads a
 * JSON "scheme_params" extra and uses its "go" value when that is a known tab id; any other go
 * target is handed to GoLinkUtil. Failing that it tries the "subPage" extra, and finally the
 * default tab.
 */
package com.cyvaza.belriza.loginui;

import syvelio.mage.jump.IntentUtils;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页tab路由，用于路由到指定tab
 */
public class HomeTabRouter
{

    MainActivity activity;

    public HomeTabRouter(MainActivity activity)
    {
        this.activity = activity;
        // 添加有效的被链接请求参数
        validPageIds.add("100100");
        // These five ids form the whole whitelist that isValidPage checks, so a tab id not listed
        // here can never be selected through routing.
        validPageIds.add("100200");
        validPageIds.add("120100");
        validPageIds.add("100300");
        validPageIds.add("130000");

    }

    /**
     * 跳转到默认页：优先使用activity中配置的标签，没有则为100100
     */
    private void navigateToDefaultPage()
    {

        // An empty defaultTabId falls back to "100100", the first whitelisted id.
        if (!StringUtils.isEmpty(activity.defaultTabId))
        {
            activity.selectTab(activity.defaultTabId);
        }
        else
        {
            activity.selectTab("100100");
        }

    }

    /**
     * Declared after the constructor but still ready in time: field initialisers run before the
     * constructor body, so the add calls above never see null.
     */
    private ArrayList<String> validPageIds = new ArrayList<>();

    public boolean isValidPage(String pageId)
    {
        return validPageIds.contains(pageId);
    }

    public void routeByScheme()
    {
        // Without a logged-in user nothing is selected.
        if (UserSession.isLoggedIn() && activity != null)
        {
            String schemeParams = IntentUtils.getString("scheme_params", activity.getIntent());
            Logger.log("DesktopPresenter", "schemeParams = " + schemeParams);
            String childId = "";
            if (!StringUtils.isEmpty(schemeParams) && JsonUtil.isJsonObject(schemeParams))
            {
                try
                {
                    JSONObject goLinkObject = new JSONObject(schemeParams);
                    String goPage = JsonUtil.getString(goLinkObject, "go");

                    if (isValidPage(goPage))
                    {
                        childId = goPage;
                    }
                    else
                    {
                        // A go target that is not a tab id is treated as a general link. childId
                        // stays empty, so the code below still picks a tab.
                        GoLinkUtil.processGoLink4(activity, goLinkObject);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            if (StringUtils.isEmpty(childId))
            {
                childId = IntentUtils.getString("subPage", activity.getIntent());
            }
            Logger.log("DesktopPresenter", "childId = " + childId);
            // subPage is checked against the whitelist too: "100200" selects that tab, while "999"
            // or an empty value goes to the default.
            if (StringUtils.isEmpty(childId) || !isValidPage(childId))
            {
                // 跳转到默认页
                navigateToDefaultPage();
            }
            else
            {
                activity.selectTab(childId);
            }
        }
    }


}
