/*
 * Adapter base for fragment hosts that keeps the fragment and inflates item layouts with its
 * context. The second constructor also installs an initial item list through setItems.
 */
package syvelio.framework.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 给Fragment提供的Adapter基类
 */
public abstract class MageAdapterForFragment<T> extends MageAdapter<T> {

    // Fragment实例
    protected Fragment fragment = null;

    public MageAdapterForFragment(@NonNull Fragment host) {

        this.fragment = host;

    }

    public MageAdapterForFragment(@NonNull Fragment host, @NonNull ArrayList<T> data_cache) {

        super(data_cache);

        this.fragment = host;

    }

    /**
     * 返回一个填充好的layout对象
     *
     * @param parent   父视图
     * @param layoutID 布局文件id
     */
    public View inflateView(@NonNull ViewGroup parent, @LayoutRes int layoutID) {

        // The context comes from the fragment, so inflation needs the fragment to be attached when
        // view holders are created.
        return LayoutInflater.from(fragment.getContext()).inflate(layoutID, parent, false);

    }

    public Fragment getFragment() {
        return fragment;
    }

}
