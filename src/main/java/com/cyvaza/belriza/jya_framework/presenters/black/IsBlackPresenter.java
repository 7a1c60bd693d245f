/*
 * Asks the server whether a member is on the current user's block list and hands the answer to an
 * IsBlackView. checkIsBlack creates a POST request bound to the activity. sendIsBlackRequest sets
 * the isblackuser route and parses retcode, msg and isblack from the reply.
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

public class IsBlackPresenter
{
    private IsBlackView view;
    private PageRequest request;

    public IsBlackPresenter(IsBlackView v)
    {
        this.view = v;
    }

    public void checkIsBlack(MageActivity a, String uid)
    {
        // The stored request is replaced on every check, so each check is tied to the activity
        // passed in.
        request = RequestFactory.post().bind(a);

        sendIsBlackRequest(uid);
    }

    private void sendIsBlackRequest(String uid)
    {
        // The token parameter carries UserSession.getUid(), and blackuid names the member being
        // checked.
        request.setRequestDesc("获取是否为已阻止会员")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "relationcontrol")
                .addParam("a", "isblackuser")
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
                            // optInt yields 0 when isblack is absent, so a success reply without
                            // the field reports 0.
                            int isblack = json.optInt("isblack");

                            // On success no toast is shown, and the raw isblack integer goes to
                            // the view uninterpreted. Any other retcode, including a missing one,
                            // only toasts msg.
                            if (retCode == 1)
                            {
                                view.onIsBlackResult(isblack);
                            }
                            else
                            {
                                view.showToast(msg, Toast.LENGTH_SHORT);
                            }
                        }
                        catch (JSONException e)
                        {
                            // A reply that is not valid JSON is only logged.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
