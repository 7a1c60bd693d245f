/*
 * Asks the server to put a member on the current user's block list and reports the outcome to an
 * AddBlackView. addBlack builds a POST request tied to the activity. sendAddBlackRequest then
 * fills in the route and parameters and parses the JSON reply.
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

public class AddBlackPresenter
{
    private AddBlackView view;
    private PageRequest request;

    public AddBlackPresenter(AddBlackView v)
    {
        this.view = v;
    }

    public @interface AddBlackMode
    {
    }

    public void addBlack(MageActivity a, String uid, @AddBlackMode int mode)
    {
        // A fresh request is created on every call and replaces the stored one, so addBlack must
        // run before sendAddBlackRequest.
        request = RequestFactory.post().bind(a);

        sendAddBlackRequest(uid, mode);
    }

    private void sendAddBlackRequest(String uid, int mode)
    {
        // The m, c and a parameters select the add action on the shared index URL. The token
        // parameter carries UserSession.getUid(). The mode is sent as its decimal string, so 2
        // becomes "2".
        request.setRequestDesc("阻止某会员")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "relationcontrol")
                .addParam("a", "addblackuser")
                .addParam("blackuid", uid)
                .addParam("mod", mode + "")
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

                            // optInt gives 0 when retcode is absent, so only an explicit 1 counts
                            // as success. The server's msg is toasted in both branches.
                            if (retCode == 1)
                            {
                                view.showToast(msg, Toast.LENGTH_SHORT);
                                view.onAddBlackSuccess();
                            }
                            else
                            {
                                view.showToast(msg, Toast.LENGTH_SHORT);
                            }
                        }
                        catch (JSONException e)
                        {
                            // An unparseable reply is only logged; the view gets neither a toast
                            // nor a success call.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
