package syvelio.framework.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新的容器
 */
public class MageRefreshContent extends PtrFrameLayout {

    public MageRefreshContent(Context context) {
        super(context);
    }

    public MageRefreshContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MageRefreshContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 绑定刷新头部，让它收到下拉、刷新和完成的回调；头部视图本身用setHeaderView设置
     */
    public void bindHeader(@NonNull MageRefreshHeader header) {
        addPtrUIHandler(header);
    }

}
