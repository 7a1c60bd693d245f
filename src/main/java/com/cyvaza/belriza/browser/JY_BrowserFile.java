/*
 * Adds uploadFile to the browser activity chain. It sends a local file as a multipart upload to
 * the common upload endpoint on ApiUrls.apiHost, together with the current user's uid, a numeric
 * message type and a source tag. The voice and image bridges call it with types 1 and 6.
 */
package com.cyvaza.belriza.browser;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

import java.io.File;

public class JY_BrowserFile extends JY_Browser_Share {

    public @interface MediaType {
    }

    /**
     * The request is bound to this activity, the file goes in the form field "stream", and the
     * result goes to the handler.
     */
    public void uploadFile(@MediaType int type, String srctype, String fileName, ResponseHandler handler) {

        RequestFactory.upload()
                .bind(this)
                .setRequestDesc("浏览器上传文件 type = " + type)
                .setUrl(ApiUrls.apiHost + "chat_new/wireless_file_upload_common.php?")
                .addParam("uid", UserSession.getUser().uid + "")
                .addParam("msgtype", type + "")
                .addParam("srctype", srctype)
                .addFile("stream", new File(fileName))
                .send(handler);
    }
}
