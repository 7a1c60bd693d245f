package syvelio.mage.net;

import syvelio.mage.net.request.HttpRequest;

import java.io.File;

/**
 * HttpRequest的响应回调
 * <p>
 * 在主线程上、且请求绑定的页面还活着时被调用。顺序：onStart、onProgress(多次)、
 * onResponse或onDownloadSuccess、onError、onFinish。
 * 收到字符串响应时先调用handleError，返回true才交给onResponse。
 */
public abstract class ResponseCallback<T extends HttpRequest>
{

    // 发出本回调的请求
    private T request ;

    // 最近一次失败的错误码
    private int errorCode ;

    public T getRequest() { return request ; }

    /**
     * 由HttpRequest在发出请求时调用
     * @param request
     */
    public void setRequest( T request )
    {
        this.request = request ;
    }

    public int getErrorCode() { return errorCode ; }

    public void onStart( T request )
    {
    }

    /**
     * 收到字符串响应后，先于onResponse调用
     * @param request
     * @param response
     * @return true 继续交给onResponse，false 拦截
     */
    public boolean handleError( T request , String response )
    {
        return true ;
    }

    public void onResponse( T request , String response )
    {
    }

    public void onDownloadSuccess( File file )
    {
    }

    public void onProgress( long currentSize , long totalSize , float progress , long networkSpeed )
    {
    }

    /**
     * 请求失败
     * @param errorCode -10000 服务器错误，-10001 网络错误，-10002 没有响应
     * @param errorMsg
     */
    public void onError( int errorCode , String errorMsg )
    {
        this.errorCode = errorCode ;
    }

    public void onFinish()
    {
    }

}
