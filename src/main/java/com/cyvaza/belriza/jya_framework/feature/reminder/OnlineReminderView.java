/*
 * Callbacks from OnlineReminderPresenter after a reminder toggle; loading show and dismiss come
 * from LoadingBehavior.
 */
package com.cyvaza.belriza.jya_framework.feature.reminder;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * 功能描述：上线提醒 mvp带view的接口
 */
public interface OnlineReminderView extends LoadingBehavior {

    void onToggleSucceeded();

    void onToggleFailed(String message);
}
