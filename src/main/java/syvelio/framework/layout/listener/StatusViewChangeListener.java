package syvelio.framework.layout.listener;

import android.view.View;

/**
 * 页面状态视图切换的监听器
 */
public interface StatusViewChangeListener {

    /**
     * 某个状态的视图显示时回调
     *
     * @param status 状态名称
     * @param view   该状态的视图
     */
    void onStatusViewShow(String status, View view);

    /**
     * 某个状态的视图隐藏时回调
     *
     * @param status 状态名称
     * @param view   该状态的视图
     */
    void onStatusViewHide(String status, View view);

}
