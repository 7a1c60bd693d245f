/*
 * Tells the server that one comment message has been read. When the reply's retcode is 1, the
 * message is removed from the shared cache through the fragment. Any other retcode shows the
 * reply's msg as a toast, and a reply that is not JSON is only printed.
 */
package com.cyvaza.belriza.jya_message.comment.presenter;

import android.widget.Toast;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_message.comment.CommentsFragment;
import com.cyvaza.belriza.jya_message.comment.bean.CommentMessage;
import com.cyvaza.belriza.jya_message.comment.cache.CommentCache;

import syvelio.mage.net.request.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReadMarker
{

    private CommentsFragment fragment;

    public CommentReadMarker(CommentsFragment fragment)
    {
        this.fragment = fragment;
    }

    //
    // 标记指定位置的评论为已读
    //
    public void markRead(final int position)
    {

        if (position < 0)
        {
            // Negative positions are ignored. Any other position is looked up in the cache as
            // given.
            return;
        }

        PageRequest pageRequest = RequestFactory.post().bind(fragment);
        pageRequest.setRequestDesc("setCommentRead");
        pageRequest.setUrl(ApiUrls.apiIndexUrl);
        pageRequest.addParam("token", UserSession.getUid());
        pageRequest.addParam("m", "foreign");
        pageRequest.addParam("c", "fateshipwrite");
        pageRequest.addParam("a", "readmsg");
        // The id is taken when the request is sent. On success the entry is found again, as rows
        // may have moved meanwhile.
        final CommentMessage message = CommentCache.getInstance().get(position);
        pageRequest.addParam("msgid", "" + message.getId());

        pageRequest.send(new ResponseHandler()
        {

            @Override
            public void onResponse(HttpRequest request, String response)
            {

                try
                {

                    JSONObject resJson = new JSONObject(response);

                    // optInt gives 0 when retcode is missing, so such a reply counts as a failure
                    // and shows msg, or an empty string if msg is missing too.
                    int retCode = resJson.optInt("retcode");
                    String retMsg = resJson.optString("msg");

                    if (retCode == 1)
                    {
                        // indexOf relies on equals, which CommentMessage does not override, so
                        // only the same object matches. If that object has left the cache, for
                        // example after a reset, the result is -1 and nothing is removed.
                        int index = CommentCache.getInstance().getItems().indexOf(message);
                        if (index >= 0)
                        {
                            fragment.onCommentRemoved(index);
                        }
                    }
                    else
                    {
                        fragment.showToast(retMsg, Toast.LENGTH_SHORT);
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }

        });

    }

}
