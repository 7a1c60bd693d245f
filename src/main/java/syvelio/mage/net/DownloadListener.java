package syvelio.mage.net;

import syvelio.mage.net.model.MageRequest;

import java.io.File;

/**
 * 通过MageRequest.start()发出的请求的回调
 * <p>
 * 顺序：onStart、onProgress(多次)、onSuccess或onFailure、onFinish。
 * 下载完成时先问shouldIntercept，返回true时交给onIntercepted，不再调用onSuccess。
 */
public abstract class DownloadListener
{

    public void onStart( MageRequest request )
    {
    }

    public void onProgress( long downloadSize , long totalSize , float downloadPercent , long networkSpeed )
    {
    }

    /**
     * 是否拦截下载好的文件
     * @param request
     * @param filePath 下载好的文件路径
     * @return true时交给onIntercepted
     */
    public boolean shouldIntercept( MageRequest request , String filePath )
    {
        return false ;
    }

    public void onIntercepted( MageRequest request , String filePath )
    {
    }

    public void onSuccess( File file )
    {
    }

    /**
     * @param code -10000 服务器错误，-10001 网络错误，-10002 没有响应
     * @param message
     */
    public void onFailure( int code , String message )
    {
    }

    public void onFinish()
    {
    }

}
