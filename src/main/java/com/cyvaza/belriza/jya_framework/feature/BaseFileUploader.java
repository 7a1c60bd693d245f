/*
 * Uploads one local file in a multipart request and sends the server's JSON reply to three
 * abstract callbacks that a subclass implements. The constructor creates the upload request and
 * binds it to whichever activity or fragment was passed in. uploadFile fills in the URL and form
 * fields and sends them with an inner handler. A retcode of 1 leads to onUploadSuccess and any
 * other retcode to onUploadError. A transport error or an invalid token shows a toast on the host
 * and then calls onFailure.
 */
package com.cyvaza.belriza.jya_framework.feature;

import android.widget.Toast;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.fragment.MageFragment;
import syvelio.mage.log.Logger;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity || Fragment 文件上传器
 *
 */
public abstract class BaseFileUploader {

    /**
     * Only one of activity and fragment is set, depending on which constructor ran, and the other
     * stays null; the handler checks activity first.
     */
    MageActivity activity;
    MageFragment fragment;
    /**
     * Created once in the constructor and reused by every uploadFile call on this uploader.
     */
    private PageRequest httpRequest;

    /**
     * 构造方法
     */
    public BaseFileUploader(MageActivity _activity) {
        activity = _activity;
        httpRequest = RequestFactory.upload();
        httpRequest.bind(_activity);
    }

    public BaseFileUploader(MageFragment fragment) {
        this.fragment = fragment;
        httpRequest = RequestFactory.upload();
        httpRequest.bind(fragment);
    }

    /**
     * 上传文件
     */
    public void uploadFile(String type, String msgType, String width, String height, String path) {
        // The base URL comes from the system property belriza.server.url, or a built-in default
        // when it is unset, with "haiwai/fileupload" appended directly, so a property value must
        // end in a slash. The token field takes UserSession.getUid() and the uid field takes
        // getUserId(). width and height are sent as the strings given, and path is wrapped in a
        // File without any check here.
        httpRequest.setUrl(System.getProperty("belriza.server.url", "https://upload.example/") + "haiwai/fileupload")
                .setRequestDesc("上传文件")
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "file_upload_common")
                .addParam("a", "init")
                .addParam("uid", UserSession.getUserId())
                .addParam("type", type)
                .addParam("msgtype", msgType)
                .addParam("width", width)
                .addParam("height", height)
                .addFile("file", new File(path))
                .send(new UploadCallback());
    }

    /**
     * Inner, not static, so it can read the outer host fields and call the outer abstract
     * callbacks.
     */
    private class UploadCallback extends ResponseHandler<PageRequest> {

        @Override
        public void onProgress(long countSize, long sizeHadUpload, float percent, long speed) {
            super.onProgress(countSize, sizeHadUpload, percent, speed);
            Logger.log("upload:       " + percent);
        }

        @Override
        public void onResponse(PageRequest httpRequest, String response) {
            try {
                JSONObject rootJson = new JSONObject(response);
                // For example, {"retcode":1,"msg":"ok","fid":42,"url":"u"} leads to
                // onUploadSuccess("ok", 42, "u"); {"retcode":0,"msg":"bad"} leads to
                // onUploadError("bad").
                int retcode = JsonUtil.getIntValue("retcode", rootJson);
                String msg = JsonUtil.getStringValue("msg", rootJson);
                if(retcode == 1) {
                    int id = JsonUtil.getIntValue("fid", rootJson);
                    String filePath = JsonUtil.getStringValue("url", rootJson);
                    onUploadSuccess(msg, id, filePath);
                } else {
                    onUploadError(msg);
                }
            } catch (JSONException e) {
                // If the reply is not valid JSON, the stack trace is only printed, and none of
                // onUploadSuccess, onUploadError or onFailure is called.
                e.printStackTrace();
            }

        }

        @Override
        public void onError(int errorCode, String msgError) {
            super.onError(errorCode, msgError);
            // When both hosts are null, no toast is shown, but onFailure is still called.
            if(activity != null) {
                activity.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
            } else if (fragment != null) {
                fragment.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
            }
            onFailure(msgError);
        }

        @Override
        public void onTokenInvalid(String msg) {
            super.onTokenInvalid(msg);
            if(activity != null) {
                // A token failure shows the bad-network string rather than the request-failed
                // string, and then still ends in onFailure.
                activity.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
            } else if (fragment != null) {
                fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
            }
            onFailure(msg);
        }
    }

    public abstract void onUploadSuccess(String msg, int id, String filePath);

    public abstract void onUploadError(String msg);

    public abstract void onFailure(String msg);
}
