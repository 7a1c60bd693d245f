/*
 * Callback through which DeletePresenter reports a successful delete with position, delete type
 * and server message.
 */
package com.cyvaza.belriza.jya_dynamics.presenter;

/**
 * 动态删除监听
 */
public interface DeleteListener {
    void onDeleteSuccess(final int position,
                         final int deleteType,
                         final String toastContent);
}
