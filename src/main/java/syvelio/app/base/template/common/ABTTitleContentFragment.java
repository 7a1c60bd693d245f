/*
 * Fragment form of the title-and-content template. onCreateView inflates the same layout, passes
 * the title and content FrameLayouts to the subclass in that order, and returns the page view.
 */
package syvelio.app.base.template.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.app.base.R;
import syvelio.app.base.template.universal.ABUniversalFragment;

public abstract class ABTTitleContentFragment extends ABUniversalFragment
{
    private FrameLayout titleLayout;
    private FrameLayout containerLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View pageView = inflater.inflate(R.layout.abt_title_content, container, false);

        titleLayout = (FrameLayout) findView(pageView, R.id.abt_page_title);
        containerLayout = (FrameLayout) findView(pageView, R.id.abt_page_container);

        // Both hooks run before the view is returned, so the subclass fills the slots before the
        // fragment shows them.
        setupTitle(titleLayout);

        setupContainer(containerLayout);

        return pageView;
    }

    public abstract void setupTitle(FrameLayout titleLayout);

    public abstract void setupContainer(FrameLayout containerLayout);
}
