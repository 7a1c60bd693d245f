/*
 * Forwards each fragment lifecycle event to a LifecycleDispatcher so that added FragmentCallback
 * objects receive it. It also adds restoreState and saveState hooks for subclasses. Every override
 * calls the framework super method first and dispatches afterwards. restoreState runs only when
 * onCreate receives a saved Bundle, after the create event has been dispatched. saveState runs
 * from onSaveInstanceState.
 */
package syvelio.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.framework.lifecycle.FragmentCallback;
import syvelio.framework.lifecycle.LifecycleDispatcher;

/**
 * 封装由分发器分发的Fragment生命周期方法
 */
public class MageFragment extends MageCommunicationFragment {

    // 生命周期调用的顺序分发器
    private LifecycleDispatcher lifecycleDispatcher = new LifecycleDispatcher();

    /**
     * Adds a callback to the single dispatcher that every lifecycle override in this class reports
     * to.
     */
    public void addLifecycleCallback(@NonNull FragmentCallback callback) {
        // 指定生命周期事件调用回调
        lifecycleDispatcher.addCallback(callback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 将Context分发
        lifecycleDispatcher.dispatchAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Callbacks get the create event, with the same Bundle, before the subclass's restoreState
        // runs.
        super.onCreate(savedInstanceState);
        // 分发通知onCreate事件
        lifecycleDispatcher.dispatchCreate(savedInstanceState);
        // 调用restoreState方法恢复数据
        if (savedInstanceState != null)
            restoreState(savedInstanceState);
    }

    /**
     * 恢复数据
     */
    @CallSuper
    public void restoreState(Bundle savedInstanceState) {
    }

    /**
     * 保存数据
     */
    @CallSuper
    public void saveState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 分发通知onDestroy事件
        lifecycleDispatcher.dispatchDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 分发通知DestroyView事件
        lifecycleDispatcher.dispatchDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 分发通知OnDetach事件
        lifecycleDispatcher.dispatchDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 分发通知onHiddenChanged事件
        lifecycleDispatcher.dispatchHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 分发通知onPause事件
        lifecycleDispatcher.dispatchPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 分发通知Resume事件
        lifecycleDispatcher.dispatchResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // saveState receives the same Bundle that was passed to onSaveInstanceState, so whatever
        // it writes is saved with the fragment state.
        if (outState != null) {
            saveState(outState);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // 分发通知onStart事件
        lifecycleDispatcher.dispatchStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 分发通知onStop事件
        lifecycleDispatcher.dispatchStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 分发通知OnViewCreated事件
        lifecycleDispatcher.dispatchViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards the visibility value unchanged, right after the framework setter has stored it.
        super.setUserVisibleHint(isVisibleToUser);
        // 分发通知VisibleHint
        lifecycleDispatcher.dispatchUserVisibleHint(isVisibleToUser);
    }

}
