package com.cyvaza.belriza.jya_framework.request;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.mage.net.d;
import syvelio.mage.h.g.b_2;
import syvelio.mage.util.g;
import syvelio.mage.pages.beans.Page;

public class PageRequest extends b_2 {

    @Override
    public b_2 c(@NonNull Activity activity) {
        return bindActivity(activity);
    }

    @Override
    public PageRequest a(d handler) {
        super.a(handler);
        return this;
    }

    @Override
    public b_2 c(@NonNull Fragment fragment) {
        return bindFragment(fragment);
    }


    public PageRequest bindActivity(@NonNull Activity activity) {
        super.c(activity);
        //-----------------------------------------------
        // 以下是PageManager相关功能
        //-----------------------------------------------
        Intent intent = activity.getIntent();
        if (intent != null) {
            String linkPath = syvelio.mage.d.a_2.c("page_link_path", intent);
            if (!g.a(linkPath)) {
                b("link_path", linkPath);
            }

        }

        return this;
    }


    public PageRequest bindFragment(@NonNull Fragment fragment) {
        super.c(fragment);

        Activity activity = fragment.getActivity();
        //-----------------------------------------------
        // 以下是PageManager相关功能
        //-----------------------------------------------
        Intent intent = activity.getIntent();
        if (intent != null) {
            String linkPath = syvelio.mage.d.a_2.c("page_link_path", intent);
            StringBuilder linkPathString = new StringBuilder();
            if (!g.a(linkPath)) {
                linkPathString.append(linkPath);
            }

            String currFragmentName = fragment.getClass().getName();
            Page currfragmentPage = syvelio.mage.j.a_2.a().a(currFragmentName);
            if (currfragmentPage != null) {
                linkPathString.append("_" + currfragmentPage.b());
            }

            b("link_path", linkPathString.toString());

        }

        return this;
    }
}
