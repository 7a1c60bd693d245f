/*
 * Adapter base for activity hosts that keeps the activity and inflates item layouts from it for
 * subclasses' view holders.
 */
package syvelio.framework.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 给Activity提供的Adapter基类
 */
public abstract class MageAdapterForActivity<T> extends MageAdapter<T> {

    // Activity实例
    protected Activity activity = null;

    public MageAdapterForActivity(@NonNull Activity host) {

        this.activity = host;

    }

    /**
     * 返回一个填充好的layout对象
     *
     * @param parent   父Views
     * @param layoutID 布局文件id
     */
    public View inflateView(@NonNull ViewGroup parent, @LayoutRes int layoutID) {

        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // still passed so the layout's params are applied.
        return LayoutInflater.from(activity).inflate(layoutID, parent, false);

    }

    public Activity getActivity() {
        return activity;
    }

}
