/*
 * Drives a password-recovery screen that works either by SMS or by email, posting each step to
 * ApiUrls.apiIndexUrl and reporting results through ForgetPasswordView. In the phone flow,
 * requestSmsCode validates input and calls sendSmsCode. Later, submitNewPassword stores the
 * account and password, then calls verifyMobileCode, which on success chains into updatePassword
 * using that stored password. In the email flow, sendEmailCode hands the returned uid to the view,
 * and updateEmailPassword completes the reset. Both flows share the sending flag and one countdown
 * timer, which together keep the next button disabled while a code request or countdown is active.
 */
package com.cyvaza.belriza.forgetpassword;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.R;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码页面的控制器
 */

public class ForgetPasswordPresenter {
    /**
     * Besides receiving callbacks, this is cast to Activity to bind every request, so the instance
     * given to the constructor must be an Activity.
     */
    private ForgetPasswordView view;


    /**
     * Set when a code request begins and cleared when it fails or the countdown ends;
     * checkAccountInput and canSendCode read it so that input changes cannot re-enable the next
     * button during that window.
     */
    private boolean sending = false;

    /**
     * Written by submitNewPassword and read later by updatePassword's success handler, so the
     * values saved are those of the most recent submit.
     */
    private String account;  //手机号
    /**
     * Read by updatePassword as both newpass and repass, so it must be set by submitNewPassword
     * before verification succeeds.
     */
    private String password;  //密码

    public ForgetPasswordPresenter(ForgetPasswordView view) {
        this.view = view;
    }

    /**
     * Counts down 60 seconds in 1-second ticks. For example, with 59,400 ms left, integer division
     * shows "59s".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            view.setNextText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Ending the countdown is the normal point where sending clears, letting the user
            // request a new code.
            sending = false;
            view.setNextEnabled(true);
            view.setNextButtonText(R.string.forget_btn_next);
        }
    };

    /**
     * 根据国家代码获取手机验证码
     *
     * @param nationCode
     * @param phoneNumber
     */
    private void sendSmsCode(final String nationCode, final String phoneNumber) {
        RequestFactory.post().bind((Activity) view).setRequestDesc("获取验证码").setUrl(ApiUrls.apiIndexUrl).addParam("mobile", phoneNumber).addParam("nationcode", nationCode).addParam("m", "foreign").addParam("c", "login").addParam("a", "checkmobileuser").send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest request, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int retCode = JsonUtil.getIntValue("retcode", json);
                    String _msg = JsonUtil.getStringValue("msg", json);

                    // A retcode of 1 means the code was sent. Sending stays true here and the
                    // timer keeps the button locked. Any other retcode, or a body that is not
                    // JSON, clears sending and re-enables the button so the user can retry.
                    if (retCode == 1) {
                        countDownTimer.start();
                        view.showToast(_msg, Toast.LENGTH_SHORT);
                    } else {
                        sending = false;
                        view.showMessageDialog(_msg);
                        view.setNextEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sending = false;
                    view.setNextEnabled(true);
                    view.showToast(R.string.forget_get_code_error, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                // The loading indicator shown here is dismissed in onFinish.
                view.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dismissLoading();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A transport failure gets the same recovery as a rejected response: the flag is
                // cleared and the button is re-enabled.
                view.showToast(R.string.forget_get_code_error, Toast.LENGTH_SHORT);
                sending = false;
                view.setNextEnabled(true);
            }
        });
    }

    public void requestSmsCode(String nationCode, String phoneNumber) {
        // NumberUtils.isDigits is false for null, empty or non-digit text. For example,
        // "13800138000" passes, while "+86 138" shows the error dialog and sends nothing.
        if (!TextUtils.isEmpty(nationCode) && NumberUtils.isDigits(phoneNumber)) {
            sending = true;
            view.setNextEnabled(false);
            sendSmsCode(nationCode, phoneNumber);
        } else {
            view.showErrorDialog(R.string.forget_get_vali_code);
        }
    }

    /**
     * Returns whether the country code and phone are usable. On valid input, the next button is
     * enabled only when no code request or countdown is active. checkFormInput also calls this, so
     * form checks update the next button as a side effect.
     */
    public boolean checkAccountInput(String countryCode, String phoneNumber) {
        if (TextUtils.isEmpty(countryCode) || !NumberUtils.isDigits(phoneNumber)) {
            view.setNextEnabled(false);
            return false;
        } else {
            if (!sending) {
                view.setNextEnabled(true);
            }
            return true;
        }
    }

    /**
     * 验证手机号和验证码
     */
    private void verifyMobileCode(final String nationCode, final String phoneNumber, String verificationCode) {
        // Unlike the code-sending requests, this one leaves the sending flag and next button
        // untouched.
        RequestFactory.post().bind((Activity) view).setRequestDesc("找回密码验证手机号和验证码").setUrl(ApiUrls.apiIndexUrl).addParam("mobile", phoneNumber).addParam("code", verificationCode).addParam("m", "foreign").addParam("c", "login").addParam("a", "validmobilecode").addParam("nationcode", nationCode).send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest request, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int retCode = JsonUtil.getIntValue("retcode", json);
                    String msg = JsonUtil.getStringValue("msg", json);
                    // On success, the uid and hash from the response go to updatePassword, with
                    // nationCode passed as its first argument.
                    if (retCode == 1) {
                        String uid = JsonUtil.getStringValue("uid", json);
                        String hash = JsonUtil.getStringValue("hash", json);
                        updatePassword(nationCode, uid, hash);
                    } else {
                        view.showMessageDialog(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showToast(R.string.forget_get_code_error, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dismissLoading();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                view.showToast(R.string.forget_get_code_error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                view.showLoading();
            }
        });
    }

    /**
     * Both reports and applies the button state, so callers get the same answer the user sees.
     */
    public boolean canSendCode() {
        if (!sending) {
            view.setNextEnabled(true);
            return true;
        } else {
            view.setNextEnabled(false);
            return false;
        }
    }

    public void checkFormInput(int sendMsgType, String countryCode, String account, String verificationCode, String newPwd, String newPassPwd) {
        // Type 1 is the phone flow and requires a valid country code and digits-only account. Any
        // other type only needs a non-empty account.
        if (sendMsgType == 1) {
            // Both password fields must be 1 to 15 characters. A 16-character password keeps
            // submit disabled.
            if (checkAccountInput(countryCode, account) && !TextUtils.isEmpty(verificationCode) && !StringUtils.isEmpty(newPwd) && newPwd.length() > 0 && newPwd.length() < 16 && !StringUtils.isEmpty(newPassPwd) && newPassPwd.length() > 0 && newPassPwd.length() < 16) {
                view.setSubmitEnabled(true);
            } else {
                view.setSubmitEnabled(false);
            }

        } else {
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(verificationCode) && !StringUtils.isEmpty(newPwd) && newPwd.length() > 0 && newPwd.length() < 16 && !StringUtils.isEmpty(newPassPwd) && newPassPwd.length() > 0 && newPassPwd.length() < 16) {
                view.setSubmitEnabled(true);
            } else {
                view.setSubmitEnabled(false);
            }
        }
    }

    public void submitNewPassword(String nationCode, String account, String verificationCode, String newPwd, String newPassPwd) {
        // These are stored before the checks below, so they are overwritten even when validation
        // then fails.
        this.account = account;
        password = newPwd;

        // Together with checkFormInput's upper bound, the accepted length is 8 to 15. For example,
        // "abc1234" (7 chars) shows the length error, while "abc12345" goes on to the match check.
        if (newPwd.length() < 8) {
            view.showErrorDialog(R.string.forget_inculde_eight_char);
            return;
        }
        if (!newPwd.equals(newPassPwd)) {
            view.showErrorDialog(R.string.forget_twice_not_equal);
            return;
        }

        if (newPwd.equals(newPassPwd)) {
            verifyMobileCode(nationCode, account, verificationCode);
        }
    }

    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode(final String email) {
        // Sending is set before the request, but the next button is only disabled once the server
        // confirms the email was sent.
        sending = true;
        RequestFactory.post().bind((Activity) view).setRequestDesc("邮箱找回密码发送验证码").setUrl(ApiUrls.apiIndexUrl).addParam("email", email).addParam("m", "foreign").addParam("c", "login").addParam("a", "findpassword").send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest request, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int retCode = JsonUtil.getIntValue("retcode", json);
                    String _msg = JsonUtil.getStringValue("msg", json);
                    String uid = JsonUtil.getStringValue("uid",json);
                    // On success, the uid from the response is passed to the view through
                    // setTicket alongside the countdown. On failure, sending clears so another
                    // attempt is allowed.
                    if (retCode == 1) {
                        countDownTimer.start();
                        view.setNextEnabled(false);
                        view.showToast(_msg, Toast.LENGTH_SHORT);
                        view.setTicket(uid);
                    } else {
                        sending = false;
                        view.showMessageDialog(_msg);
                        view.setNextEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                view.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dismissLoading();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                view.showToast(R.string.forget_get_code_error, Toast.LENGTH_SHORT);
                // Clears sending but leaves the next button state as it was.
                sending = false;
            }
        });
    }

    public void updatePassword(String ticket, String uid, String hash) {
        // Sends the password captured by submitNewPassword as both newpass and repass, identifying
        // the user by the uid and hash returned from verification.
        RequestFactory.post().bind((Activity) view).setRequestDesc("更新密码").setUrl(ApiUrls.apiIndexUrl).addParam("uid", uid).addParam("hash", hash).addParam("newpass", password).addParam("repass", password).addParam("m", "foreign").addParam("c", "login").addParam("a", "newpassword").send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest request, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int retCode = JsonUtil.getIntValue("retcode", json);
                    String _msg = JsonUtil.getStringValue("msg", json);
                    if (retCode == 1) {
                        // On success, the account and password from the last submit are persisted,
                        // then the view's sendVerifyCode callback runs. Any other retcode shows
                        // the server message.
                        SharedPrefsHelper.setAccount(account);
                        SharedPrefsHelper.setPassword(password);
                        view.showToast(_msg, Toast.LENGTH_SHORT);
                        view.sendVerifyCode();
                    } else {
                        int errorCode = JsonUtil.getIntValue("errorcode", json);
                        view.showMessageDialog(_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void updateEmailPassword(String uid, final String email, String emailCode, final String newpwd) {

        // Sends the new password twice together with findtype "2", the uid, the email and the
        // emailCode.
        RequestFactory.post().bind((Activity) view).setRequestDesc("邮箱更新密码").setUrl(ApiUrls.apiIndexUrl).addParam("uid", uid).addParam("email", email).addParam("emailCode",emailCode).addParam("newpass", newpwd).addParam("repass", newpwd).addParam("findtype","2").addParam("m", "foreign").addParam("c", "login").addParam("a", "newpassword").send(new ResponseHandler() {
            @Override
            public void onResponse(HttpRequest request, String response) {
                try {
                    JSONObject json = new JSONObject(response);

                    int retCode = JsonUtil.getIntValue("retcode", json);
                    String _msg = JsonUtil.getStringValue("msg", json);

                    if (retCode == 1) {
                        // On success, the email becomes the saved account along with the new
                        // password, and the login type is set to 0 before the view's
                        // sendVerifyCode callback.
                        SharedPrefsHelper.setAccount(email);
                        SharedPrefsHelper.setPassword(newpwd);
                        SharedPrefsHelper.setAccountLoginType(0);
                        view.showToast(_msg, Toast.LENGTH_SHORT);
                        view.sendVerifyCode();
                    } else {
                        int errorCode = JsonUtil.getIntValue("errorcode", json);
                        view.showMessageDialog(_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
