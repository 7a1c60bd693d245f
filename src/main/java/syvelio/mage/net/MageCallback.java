/*
 * Receives a request's OkGo response, whether success or error, paired with the MageRequest that
 * made it. Text results and file results go to separate methods.
 */
package syvelio.mage.net;

import syvelio.mage.net.model.MageRequest;

import com.lzy.okgo.model.Response;

import java.io.File;

public interface MageCallback
{

    /**
     * 当请求返回结果为字符串时被调用
     * @param response
     */
    void onTextResponse( MageRequest mageRequest , Response<String> response );

    /**
     * 当请求返回结果为文件时被调用
     * @param response
     */
    void onFileResponse( MageRequest mageRequest , Response<File> response );

}
