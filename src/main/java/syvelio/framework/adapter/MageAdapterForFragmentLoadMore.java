/*
 * Fragment-hosted adapter variant that only passes the host fragment through to its base class.
 */
package syvelio.framework.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 支持加载更多的Adapter
 */
public abstract class MageAdapterForFragmentLoadMore<T> extends MageAdapterForFragment<T> {

    protected MageAdapterForFragmentLoadMore(@NonNull Fragment host) {

        super(host);

    }

}
