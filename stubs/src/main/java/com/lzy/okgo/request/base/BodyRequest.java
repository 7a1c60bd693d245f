/*
 * Stand-in for OkGo 3.0.4's request.base.BodyRequest (com.lzy.net:okgo, not served by any registry
 * here): a request whose params and files go into a form or multipart body.
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private boolean isMultipart;
    private final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();
    private String string;

    public BodyRequest(String url) {
        super(url);
    }

    /** Sends the params as multipart/form-data even without files. */
    @SuppressWarnings("unchecked")
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    /** Sends the text as the whole body (text/plain, UTF-8) instead of the params. */
    @SuppressWarnings("unchecked")
    public R upString(String string) {
        this.string = string;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        if (!this.files.containsKey(key)) {
            this.files.put(key, new ArrayList<File>());
        }
        this.files.get(key).addAll(files);
        return (R) this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(HttpUrl url) {
        RequestBody body;
        if (string != null) {
            body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), string);
        } else if (!files.isEmpty() || (isMultipart && !params.isEmpty())) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                for (String value : params.get(key)) {
                    multipart.addFormDataPart(key, value);
                }
            }
            for (String key : files.keySet()) {
                for (File file : files.get(key)) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (String key : params.keySet()) {
                for (String value : params.get(key)) {
                    form.add(key, value);
                }
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
