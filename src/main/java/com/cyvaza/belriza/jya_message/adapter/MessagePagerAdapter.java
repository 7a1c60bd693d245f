/*
 * Backs a fragment pager with a caller-supplied list of fragments, one page per entry, and an
 * optional list of tab titles matched to pages by index.
 */
package com.cyvaza.belriza.jya_message.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 聊天pager适配器
 */
public class MessagePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public MessagePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        // Both lists are kept by reference, not copied, so later changes by the caller are seen by
        // the adapter.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than the fragment list; a page with no matching title gets
        // a null title instead of an exception.
        if (titles == null || position >= titles.size()) {
            return null;
        } else {
            return titles.get(position);
        }
    }

}
