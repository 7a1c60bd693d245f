/*
 * FragmentPagerAdapter that builds each page fragment from the FragmentArgs at its position, using
 * the stored class name and a fresh Bundle of all stored arguments.
 */
package syvelio.app.base.template.pager.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import syvelio.app.base.template.pager.FragmentArgs;

import java.util.ArrayList;

/**
 * Fragment的分页适配器。请和{@link FragmentArgs}联合使用。
 */
public class ABTFragmentPagerAdapter extends FragmentPagerAdapter
{
    private ArrayList<FragmentArgs> pages;
    private Context context;

    public ABTFragmentPagerAdapter(Context context, FragmentManager fm, ArrayList<FragmentArgs> pages)
    {
        super(fm);

        this.pages = pages;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // Reads the shared list on each call, so a size change must be followed by
        // notifyDataSetChanged.
        return pages.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        // Called only when no fragment for this position is held yet; kept fragments are reused
        // without reading their args again.
        FragmentArgs fragmentArgs = pages.get(position);

        String className = fragmentArgs.getClassName();

        Bundle b = new Bundle();
        fragmentArgs.putAll(b);

        return Fragment.instantiate(this.context, className, b);
    }
}
