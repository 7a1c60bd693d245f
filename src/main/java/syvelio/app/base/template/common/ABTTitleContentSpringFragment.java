/*
 * Fragment form of the title-plus-spring template. onCreateView inflates the spring layout without
 * attaching it, hands the title, spring and main FrameLayouts to the subclass in that order, and
 * returns the page.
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

public abstract class ABTTitleContentSpringFragment extends ABUniversalFragment
{
    private FrameLayout titleLayout;
    private FrameLayout springContainer;
    private FrameLayout springMainContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View pageView = inflater.inflate(R.layout.abt_title_content_spring, container, false);

        titleLayout = (FrameLayout) findView(pageView, R.id.abt_page_title);
        springContainer = (FrameLayout) findView(pageView, R.id.abt_spring_container);
        springMainContainer = (FrameLayout) findView(pageView, R.id.abt_spring_main_container);

        // All three hooks run before the view is returned, so every slot is filled before the
        // fragment displays the page.
        setupTitle(titleLayout);

        setupSpringContainer(springContainer);

        setupSpringMainContainer(springMainContainer);

        return pageView;
    }

    public abstract void setupTitle(FrameLayout titleLayout);

    public abstract void setupSpringContainer(FrameLayout springContainer);

    /**
     * Empty by default, so subclasses that leave the main container unchanged need not override
     * it; it is called after setupSpringContainer.
     */
    public void setupSpringMainContainer(FrameLayout springMainContainer)
    {

    }
}
