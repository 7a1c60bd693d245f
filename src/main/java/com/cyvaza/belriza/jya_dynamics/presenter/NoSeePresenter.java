/*
 * Asks the server to hide one user's dynamics from the current user and reports the outcome
 * through a NoSeeView. noSeeDynamic builds a POST request bound to the fragment, then calls
 * requestNoSee, which adds the parameters and sends it. The server msg is toasted on every parsed
 * reply, and onNoSeeSuccess follows only for retcode 1.
 */
package com.cyvaza.belriza.jya_dynamics.presenter;

import android.widget.Toast;

import syvelio.framework.fragment.MageFragment;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.cache.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不看某人动态管理
 */

public class NoSeePresenter {

	// 请求no see相关参数的封装
	private PageRequest request;
	// view对象，用于提示和回调结果
	private NoSeeView view;

	public NoSeePresenter(NoSeeView view) {
		this.view = view;
	}


	public void noSeeDynamic(MageFragment fragment, final String uid) {
		request = (PageRequest) RequestFactory.post().bind(fragment)
				.setRequestDesc("不看某人的动态");
		requestNoSee(uid);
	}


	/**
	 * This method uses the request field, so noSeeDynamic must have set that field first.
	 */
	public void requestNoSee(final String uid) {
		request.setUrl(ApiUrls.apiIndexUrl)
				.addParam("token", UserSession.getUid())
				.addParam("m", "foreign")
				.addParam("c", "fateshipwrite")
				.addParam("a", "noseeinfo")
				.addParam("touid", uid + "")
				.send(new ResponseHandler() {

					@Override
					public void onError(int errNo, String error) {
						super.onError(errNo, error);
						view.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
					}

					@Override
					public void onResponse(HttpRequest session, String dataJson) {
						try {
							JSONObject json = new JSONObject(dataJson);
							int retcode = json.optInt("retcode");
							String msg = json.optString("msg");
							// The toast comes before the retcode check, so failures and successes
							// both show the server text.
							view.showToast(msg, Toast.LENGTH_SHORT);
							if (retcode == 1) {
								view.onNoSeeSuccess(uid);
							}
						} catch (JSONException e) {
							// An unparseable reply is only logged; there is no toast and no
							// callback.
							e.printStackTrace();
						}
					}

					@Override
					public void onTokenInvalid(String msg) {
						super.onTokenInvalid(msg);
						view.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
					}
				});
	}

}
