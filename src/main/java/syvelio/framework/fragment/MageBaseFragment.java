/*
 * Base fragment that gives resource lookups and toast shortcuts through the hosting activity. It
 * also gives each instance a tag, set in onCreate from the class name and the creation time in
 * milliseconds.
 */
package syvelio.framework.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import syvelio.framework.activity.behavior.common.CommonBehavior;
import syvelio.framework.util.ResourceUtils;

/**
 * Fragment的基类
 */
public class MageBaseFragment extends Fragment implements CommonBehavior {

    // 当前Fragment的Tag
    private String tag;

    /**
     * 获取颜色值
     */
    public int getColor(@ColorRes int colorResId) {
        // Resolved through getActivity(), so it works only while the fragment is attached to an
        // activity.
        return ResourceUtils.getColor(getActivity(), colorResId);
    }

    /**
     * 读取字符串资源
     */
    @Override
    public String getStringRes(@StringRes int resID) {
        return ResourceUtils.getString(getActivity(), resID);
    }

    /**
     * 获取当前Fragment的Tag
     */
    public String getFragmentTag() {
        // Null until onCreate has run.
        return tag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After the base call the tag is built: a class named com.x.Home created at 12345 ms gets
        // "com.x.Home-12345". Two instances of one class created in the same millisecond get equal
        // tags.
        super.onCreate(savedInstanceState);
        // 给当前Fragment打一个标签
        this.tag = this.getClass().getName() + "-" + System.currentTimeMillis();
    }

    /**
     * 弹出Toast的快捷方法
     */
    @Override
    public void showToast(String content, @ToastType int toastLength) {
        Toast.makeText(getActivity(), content, toastLength).show();
    }

    /**
     * 根据资源ID弹出Toast的快捷方法
     */
    @Override
    public void showToast(@StringRes int sourceID, @ToastType int toastLength) {
        // Resolves the text through getContext() rather than getActivity(), then reuses the text
        // overload.
        showToast(ResourceUtils.getString(this.getContext(), sourceID), toastLength);
    }

}
