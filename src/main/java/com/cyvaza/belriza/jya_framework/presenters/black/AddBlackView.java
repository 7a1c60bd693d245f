package com.cyvaza.belriza.jya_framework.presenters.black;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * Called only after the server answers with retcode 1.
 */
public interface AddBlackView extends LoadingBehavior
{
    void onAddBlackSuccess();
}
