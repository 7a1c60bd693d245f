/*
 * Holds the two views that make up one sub-panel; the templates add the first view to the panel
 * container and pass both views to SubPanelTrigger.
 */
package syvelio.app.base.template.comment;

import android.view.View;

public class CommentViewPair
{
    private View firstView;
    private View secondView;

    public CommentViewPair(View firstView, View secondView)
    {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public View getFirstView()
    {
        return firstView;
    }

    public View getSecondView()
    {
        return secondView;
    }

    public boolean isReady()
    {
        // Templates skip any pair for which this is false.
        return firstView != null && secondView != null;
    }
}
