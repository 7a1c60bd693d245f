/*
 * FragmentStatePagerAdapter that builds each page fragment from the FragmentArgs at its position.
 * This base class removes fragments that leave the kept range and calls getItem again when they
 * return, so each new instance gets its arguments anew in a fresh Bundle.
 */
package syvelio.app.base.template.pager.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import syvelio.app.base.template.pager.FragmentArgs;

import java.util.ArrayList;

public class ABTFragmentStatusPagerAdapter extends FragmentStatePagerAdapter
{
    private ArrayList<FragmentArgs> pages;
    private Context context;

    public ABTFragmentStatusPagerAdapter(Context context, FragmentManager fm, ArrayList<FragmentArgs> pages)
    {
        super(fm);

        this.pages = pages;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        // Reads the shared list, so an extra page inserted before the adapter is built is counted
        // too.
        return pages.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        FragmentArgs fragmentArgs = pages.get(position);

        String className = fragmentArgs.getClassName();

        Bundle b = new Bundle();
        fragmentArgs.putAll(b);

        return Fragment.instantiate(context, className, b);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
        super.restoreState(state, loader);
    }
}
