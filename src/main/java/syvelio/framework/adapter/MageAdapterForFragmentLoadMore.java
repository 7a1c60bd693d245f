package syvelio.framework.adapter;

/**
 * 支持加载更多的Adapter
 */
public abstract class MageAdapterForFragmentLoadMore<T> extends MageAdapterForFragment<T> {

    protected MageAdapterForFragmentLoadMore() {

        // Resolves to the single-argument constructor, so fragment is left null.
        super(null);

    }

}
