package syvelio.framework.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 生命周期分发器，把Fragment或Activity的生命周期事件按注册顺序分发给各个回调
 */
public class LifecycleDispatcher {

    /**
     * Callbacks are called in the order they were added; duplicates get each event once per add.
     */
    private List<FragmentCallback> callbacks = new ArrayList<>();

    /**
     * 新增生命周期回调
     */
    public void addCallback(FragmentCallback callback) {

        callbacks.add(callback);

    }

    /**
     * 将事件编号分发给各个回调
     */
    private void dispatchEvent(int event) {

        // size() is read again on each pass, so a callback added during dispatch is also called.
        for (int i = 0; i < callbacks.size(); i++) {

            callbacks.get(i).onEvent(event);

        }

    }

    public void dispatchAttach(Context context) {
        dispatchEvent(FragmentCallback.EVENT_ATTACH);
    }

    public void dispatchCreate(Bundle savedInstanceState) {
        dispatchEvent(FragmentCallback.EVENT_CREATE);
    }

    public void dispatchViewCreated(View view, Bundle savedInstanceState) {
        dispatchEvent(FragmentCallback.EVENT_VIEW_CREATED);
    }

    public void dispatchStart() {
        dispatchEvent(FragmentCallback.EVENT_START);
    }

    /**
     * 分发onResume事件
     */
    public void dispatchResume() {

        for (int i = 0; i < callbacks.size(); i++) {

            FragmentCallback callback = callbacks.get(i);
            callback.onResume();
            callback.onEvent(FragmentCallback.EVENT_RESUME);

        }

    }

    public void dispatchPause() {
        dispatchEvent(FragmentCallback.EVENT_PAUSE);
    }

    public void dispatchStop() {
        dispatchEvent(FragmentCallback.EVENT_STOP);
    }

    public void dispatchDestroyView() {
        dispatchEvent(FragmentCallback.EVENT_DESTROY_VIEW);
    }

    /**
     * 分发onDestroy事件
     */
    public void dispatchDestroy() {

        for (int i = 0; i < callbacks.size(); i++) {

            FragmentCallback callback = callbacks.get(i);
            callback.onDestroy();
            callback.onEvent(FragmentCallback.EVENT_DESTROY);

        }

    }

    /**
     * 分发关闭(finish)事件
     */
    public void dispatchClose() {

        for (int i = 0; i < callbacks.size(); i++) {

            FragmentCallback callback = callbacks.get(i);
            callback.onClose();
            callback.onEvent(FragmentCallback.EVENT_CLOSE);

        }

    }

    public void dispatchDetach() {
        dispatchEvent(FragmentCallback.EVENT_DETACH);
    }

    public void dispatchHiddenChanged(boolean hidden) {
        dispatchEvent(FragmentCallback.EVENT_HIDDEN_CHANGED);
    }

    public void dispatchUserVisibleHint(boolean isVisibleToUser) {
        dispatchEvent(FragmentCallback.EVENT_VISIBLE_HINT_CHANGED);
    }

}
