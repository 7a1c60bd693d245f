/*
 * Tells the server that one cached praise message has been read and, on success, removes its row
 * through PraisesFragment.removePraise. The message object is captured before the request, and the
 * response looks it up again, since rows may have been reloaded or removed in between.
 */
package com.cyvaza.belriza.jya_message.praise.request;

import android.widget.Toast;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_message.comment.bean.CommentMessage;
import com.cyvaza.belriza.jya_message.praise.PraisesFragment;
import com.cyvaza.belriza.jya_message.praise.cache.PraiseMessageCache;

import syvelio.mage.net.request.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PraiseReadMarker
{
    private PraisesFragment fragment;

    public PraiseReadMarker(PraisesFragment praisesFragment)
    {
        fragment = praisesFragment;
    }

    public void markRead(final int position)
    {
        // Negative positions send nothing.
        if (position < 0)
            return;

        HttpRequest request = RequestFactory.post().bind(fragment);
        request.setRequestDesc("setPraiseMsgReaded");
        request.setUrl(ApiUrls.apiIndexUrl);
        request.addParam("token", UserSession.getUid());
        request.addParam("m", "foreign");
        request.addParam("c", "fateshipwrite");
        request.addParam("a", "readmsg");
        // Read before sending, so the id sent and the object used for the later indexOf lookup
        // both belong to the row chosen now.
        final CommentMessage message = PraiseMessageCache.getInstance().get(position);
        request.addParam("msgid", message.getId() + "");
        request.send(new ResponseHandler()
        {
            @Override
            public void onResponse(HttpRequest request, String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    int retcode = jsonObject.optInt("retcode");
                    String msg = jsonObject.optString("msg");

                    // Only retcode 1 removes the row, at the position the marked message holds now.
                    // Any other code shows the server's msg.
                    if (retcode == 1)
                    {
                        int index = PraiseMessageCache.getInstance().getItems().indexOf(message);
                        // 删除列表Item
                        if (index >= 0)
                            fragment.removePraise(index);
                    }
                    else
                        fragment.showToast(msg, Toast.LENGTH_SHORT);

                }
                catch (JSONException e)
                {
                    // A reply that isn't valid JSON only prints the stack trace; no row is removed
                    // and no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }
}
