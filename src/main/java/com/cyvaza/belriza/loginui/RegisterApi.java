/*
 * Wraps the two server calls of registration: sending a verification code, and checking that code
 * together with the chosen password. Both calls are POST requests to one index URL, routed by the
 * m, c and a parameters. A mode of 1 selects the phone fields and any other value selects the
 * email fields. Results go through the ProgressView given at construction: loading is shown on
 * start and dismissed on finish, and a retcode of 1 counts as success, with the mode passed back.
 * Any other retcode shows the server message, and an invalid token shows a fixed error string.
 */
package com.cyvaza.belriza.loginui;

import syvelio.app.base.template.universal.ABUniversalActivity;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.R;
import com.cyvaza.belriza.callbacks.ProgressView;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: register的api类
 **/
public class RegisterApi {
    /**
     * Receives every UI callback from both requests below; it is set once by the constructor and
     * shared by all handlers.
     */
    private ProgressView view;

    public RegisterApi(ProgressView view) {
        this.view = view;
    }

    /**
     * 发送验证码
     *
     * @param mode       注册模式: 1 phone, 0: email
     * @param nationCode 国家代码，如 86
     * @param account    帐号（手机号或者邮箱）
     */
    public void sendVerifyCode(ABUniversalActivity activity, final int mode, String nationCode, String account) {
        // Bound to the activity passed in; loading starts in onStart and always ends in
        // onFinish.
        PageRequest pageRequest = RequestFactory.post().bind(activity);
        pageRequest.setRequestDesc("获取验证码");
        pageRequest.setUrl(ApiUrls.apiIndexUrl);
        pageRequest.addParam("m", "foreign");
        pageRequest.addParam("c", "register");

        // Any mode other than 1 takes the email branch, so 0 and 2 both send email parameters; the
        // nation code is sent only for phone.
        if (mode == 1) {
            pageRequest.addParam("mobile", account);
            pageRequest.addParam("a", "sendmobilecode");
            pageRequest.addParam("nationcode", nationCode);
        } else {
            pageRequest.addParam("email", account);
            pageRequest.addParam("a", "sendmailcode");
        }
        pageRequest.send(new ResponseHandler() {

                          @Override
                          public void onStart(HttpRequest request) {
                              super.onStart(request);
                              view.showLoading();
                          }

                          @Override
                          public void onResponse(HttpRequest request, String response) {
                              try {
                                  // A body that is not a JSON object throws JSONException, which
                                  // is only printed, so neither view callback in this method runs
                                  // for it.
                                  JSONObject jsonObject = new JSONObject(response);

                                  int retcode = JsonUtil.getIntValue("retcode", jsonObject);
                                  String msg = JsonUtil.getStringValue("msg", jsonObject);

                                  // On success the mode is handed back so the view can start the
                                  // countdown for the matching send button.
                                  if (retcode == 1) {
                                      view.showStatusWithMessage(mode, msg);
                                  } else {

                                      view.showToast(msg);
                                  }

                              } catch (JSONException e) {
                                  e.printStackTrace();
                              }

                          }

                          @Override
                          public void onFinish() {
                              super.onFinish();
                              view.dismissLoading();
                          }

                          @Override
                          public void onTokenInvalid(String errorMsg) {
                              super.onTokenInvalid(errorMsg);
                              view.showStatus(R.string.jy_abroad_error_401);
                          }
                      }

        );

    }

    /**
     * Sends the code and the password in one request; on success it calls setProgress(mode), and
     * RegisterPage then re-reads the form and opens the next screen.
     */
    public void checkVerifyCode(ABUniversalActivity activity, final int mode, String nationCode, String account, String code, String password) {
        PageRequest pageRequest = RequestFactory.post().bind(activity);
        pageRequest.setRequestDesc("验证手机号和验证码");
        pageRequest.setUrl(ApiUrls.apiIndexUrl);
        pageRequest.addParam("m", "foreign");
        pageRequest.addParam("c", "register");

        if (mode == 1) {
            pageRequest.addParam("mobile", account);
            // The phone branch names the code "mcode" and the email branch names it "code"; the
            // other parameters follow the same shape as sendVerifyCode.
            pageRequest.addParam("mcode", code);
            pageRequest.addParam("password", password);
            pageRequest.addParam("a", "mobilecheck");
            pageRequest.addParam("nationcode", nationCode);
        } else {
            pageRequest.addParam("email", account);
            pageRequest.addParam("code", code);
            pageRequest.addParam("password", password);
            pageRequest.addParam("a", "checkmailcode");
        }
        pageRequest.send(new ResponseHandler() {

            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                view.showLoading();
            }

            @Override
            public void onResponse(HttpRequest request, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int retcode = JsonUtil.getIntValue("retcode", jsonObject);
                    String msg = JsonUtil.getStringValue("msg", jsonObject);

                    // Success triggers setProgress rather than a message, so the server's msg is
                    // shown only on failure.
                    if (retcode == 1) {
                        view.setProgress(mode);
                    } else {
                        view.showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dismissLoading();
            }

            @Override
            public void onTokenInvalid(String errorMsg) {
                super.onTokenInvalid(errorMsg);
                view.showStatus(R.string.jy_abroad_error_401);
            }
        }

        );

    }


}
