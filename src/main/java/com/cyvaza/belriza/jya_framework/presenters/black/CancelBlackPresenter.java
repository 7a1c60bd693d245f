/*
 * Asks the server to take a member off the current user's block list and reports the result to a
 * CancelBlackView. cancelBlack creates a POST request bound to the activity.
 * sendCancelBlackRequest then adds the route parameters and handles the JSON reply.
 */
package com.cyvaza.belriza.jya_framework.presenters.black;

import android.widget.Toast;

import syvelio.framework.activity.MageActivity;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelBlackPresenter
{
    private CancelBlackView view;
    private PageRequest request;

    public CancelBlackPresenter(CancelBlackView v)
    {
        this.view = v;
    }

    public void cancelBlack(MageActivity a, String uid)
    {
        // A new request replaces the stored one on each call, so the send step always uses the
        // activity given here.
        request = RequestFactory.post().bind(a);

        sendCancelBlackRequest(uid);
    }

    private void sendCancelBlackRequest(String uid)
    {
        // Same route as adding, but the a parameter selects delblackuser and no mode is sent. The
        // token parameter carries UserSession.getUid().
        request.setRequestDesc("取消阻止某会员")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "relationcontrol")
                .addParam("a", "delblackuser")
                .addParam("blackuid", uid)
                .send(new ResponseHandler()
                {
                    @Override
                    public void onResponse(HttpRequest request, String response)
                    {
                        try
                        {
                            JSONObject json = new JSONObject(response);
                            int retCode = json.optInt("retcode");
                            String msg = json.optString("msg");

                            // A missing retcode reads as 0 and counts as failure. msg is toasted
                            // either way, and only retcode 1 triggers OnCancelAddBlackSuccess.
                            if (retCode == 1)
                            {
                                view.showToast(msg, Toast.LENGTH_SHORT);
                                view.OnCancelAddBlackSuccess();
                            }
                            else
                            {
                                view.showToast(msg, Toast.LENGTH_SHORT);
                            }
                        }
                        catch (JSONException e)
                        {
                            // A malformed reply is only logged, leaving the view without feedback.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
