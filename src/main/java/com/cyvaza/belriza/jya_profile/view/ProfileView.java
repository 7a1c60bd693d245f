/*
 * Adds a text-message callback to the loading behaviour it extends.
 */
package com.cyvaza.belriza.jya_profile.view;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

public interface ProfileView extends LoadingBehavior{

    public void showMessage(String msg);
}
