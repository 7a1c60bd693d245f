/*
 * An HttpRequest subclass that adds a "link_path" parameter when bound to an Activity or Fragment.
 * The value comes from the hosting Activity's intent. The bind overrides delegate to bindActivity
 * and bindFragment, and send returns this, so chained calls keep the PageRequest type. For a
 * Fragment, the path is extended with "_" and the fragment's page id from PageManager.
 */
package com.cyvaza.belriza.jya_framework.request;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.mage.net.ResponseCallback;
import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.StringUtils;
import syvelio.mage.pages.beans.Page;

public class PageRequest extends HttpRequest {

    /**
     * Narrows the return type to PageRequest so bind can be chained with PageRequest-only calls.
     */
    @Override
    public PageRequest bind(@NonNull Activity activity) {
        return bindActivity(activity);
    }

    @Override
    public PageRequest send(ResponseCallback handler) {
        // The parent send runs first; returning this allows chaining after sending.
        super.send(handler);
        return this;
    }

    @Override
    public PageRequest bind(@NonNull Fragment fragment) {
        return bindFragment(fragment);
    }


    public PageRequest bindActivity(@NonNull Activity activity) {
        super.bind(activity);
        //-----------------------------------------------
        // 以下是PageManager相关功能
        //-----------------------------------------------
        Intent intent = activity.getIntent();
        if (intent != null) {
            // Reads the "page_link_path" extra; when it is absent or empty, no "link_path"
            // parameter is added at all.
            String linkPath = syvelio.mage.jump.IntentUtils.getString("page_link_path", intent);
            if (!StringUtils.isEmpty(linkPath)) {
                addParam("link_path", linkPath);
            }

        }

        return this;
    }


    public PageRequest bindFragment(@NonNull Fragment fragment) {
        super.bind(fragment);

        // getActivity is null when the fragment is not attached; then the intent is null and no
        // link_path is added.
        Activity activity = fragment.getActivity();
        //-----------------------------------------------
        // 以下是PageManager相关功能
        //-----------------------------------------------
        Intent intent = activity != null ? activity.getIntent() : null;
        if (intent != null) {
            String linkPath = syvelio.mage.jump.IntentUtils.getString("page_link_path", intent);
            // The path is built in two parts, incoming link first and this fragment's page second.
            // For example, link "a_b" with page id 5 gives "a_b_5", and no link with page id 5
            // gives "_5".
            StringBuilder linkPathString = new StringBuilder();
            if (!StringUtils.isEmpty(linkPath)) {
                linkPathString.append(linkPath);
            }

            String currFragmentName = fragment.getClass().getName();
            Page currfragmentPage = syvelio.mage.page.PageManager.getInstance().getPage(currFragmentName);
            if (currfragmentPage != null) {
                linkPathString.append("_" + currfragmentPage.getPageId());
            }

            // Unlike bindActivity, this adds the parameter even when both parts are missing,
            // sending an empty string.
            addParam("link_path", linkPathString.toString());

        }

        return this;
    }
}
