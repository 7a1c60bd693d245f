/*
 * Contract the presenter drives on the reset screen: button enabling and labels, the stored
 * ticket, the login step and error dialogs.
 */
package com.cyvaza.belriza.forgetpassword;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

interface ForgetPasswordView extends LoadingBehavior {
    void setNextEnabled(boolean isEnabled);

    void sendVerifyCode();

    void setTicket(String ticket);

    void setNextText(String second);

    void setNextButtonText(int resId);

    void setSubmitEnabled(boolean isEnabled);

    void showErrorDialog(int message);

    void showMessageDialog(String message);
}
