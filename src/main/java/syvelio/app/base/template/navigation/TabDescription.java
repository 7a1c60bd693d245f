/*
 * Describes one bottom tab: its fragments, whether it is ready, and the callbacks that item views
 * call when the tab's selection changes.
 */
package syvelio.app.base.template.navigation;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class TabDescription
{
    public ArrayList<Fragment> getFragments()
    {
        throw null;
    }

    public int onTabSelected()
    {
        throw null;
    }

    public int onTabUnselected()
    {
        throw null;
    }

    public boolean isReady()
    {
        throw null;
    }
}
