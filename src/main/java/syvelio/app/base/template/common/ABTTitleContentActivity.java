/*
 * Abstract activity template that inflates a layout with a title slot and a content slot, then
 * hands each FrameLayout to the subclass, title first and content second.
 */
package syvelio.app.base.template.common;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import syvelio.app.base.R;
import syvelio.app.base.template.universal.ABUniversalActivity;

public abstract class ABTTitleContentActivity extends ABUniversalActivity
{
    private FrameLayout titleLayout;
    private FrameLayout containerLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // super.onCreate runs first, so the base activity's setup is done before the layout is set
        // and the hooks run.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.abt_title_content);

        titleLayout = findViewById(R.id.abt_page_title);
        containerLayout = findViewById(R.id.abt_page_container);

        setupTitle(titleLayout);

        setupContainer(containerLayout);
    }

    public abstract void setupTitle(FrameLayout titleLayout);

    public abstract void setupContainer(FrameLayout containerLayout);
}
