/*
 * Abstract activity template for a title plus spring-container layout. onCreate inflates it, then
 * calls setupTitle, setupSpringContainer and the optional setupSpringMainContainer on the three
 * FrameLayouts, in that order.
 */
package syvelio.app.base.template.common;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import syvelio.app.base.R;
import syvelio.app.base.template.universal.ABUniversalActivity;

/**
 * 标题加内容的布局模版
 */
public abstract class ABTTitleContentSpringActivity extends ABUniversalActivity
{
    private FrameLayout titleLayout;
    private FrameLayout springContainer;
    private FrameLayout springMainContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // super.onCreate runs before the layout is set, so the base activity is ready when the
        // hooks run.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.abt_title_content_spring);

        titleLayout = findViewById(R.id.abt_page_title);
        springContainer = findViewById(R.id.abt_spring_container);
        springMainContainer = findViewById(R.id.abt_spring_main_container);

        setupTitle(titleLayout);

        setupSpringContainer(springContainer);

        setupSpringMainContainer(springMainContainer);
    }

    public abstract void setupTitle(FrameLayout titleLayout);

    public abstract void setupSpringContainer(FrameLayout springContainer);

    /**
     * Optional hook with an empty default, called last in onCreate. Override it to fill the main
     * container; if it is not overridden, that container stays as inflated.
     */
    public void setupSpringMainContainer(FrameLayout springMainContainer)
    {

    }
}
