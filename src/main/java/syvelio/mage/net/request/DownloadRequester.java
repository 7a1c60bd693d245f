/*
 * Downloads a MageRequest's URL with an OkGo GET into a file and reports progress and outcome back
 * to that request. download builds the GET request. executeDownload then creates the target
 * directory, applies the shared configure step and runs OkGo's FileCallback with the request's
 * directory and file name. Each outcome goes first to the global MageClient callback and then to
 * the request's own hooks. Failures use distinct codes: one when the response carries an
 * exception, one when it has none, and one when the response is null.
 */
package syvelio.mage.net.request;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import syvelio.mage.log.Logger;
import syvelio.mage.net.MageClient;
import syvelio.mage.net.model.MageRequest;

import java.io.File;

public class DownloadRequester extends BaseRequester
{
    /**
     * Created lazily and shared; TextRequester.download delegates to this instance.
     */
    private static DownloadRequester instance ;

    private DownloadRequester(){}

    /**
     * 获取单例
     * @return
     */
    public static DownloadRequester getInstance()
    {
        if( instance == null )
            instance = new DownloadRequester() ;
        return instance ;
    }

    public void download( MageRequest mageRequest )
    {
        GetRequest getRequest = com.lzy.okgo.OkGo.<java.io.File>get( mageRequest.getUrl() );
        executeDownload( getRequest , mageRequest );
    }

    /**
     * 执行下载
     * @param okGoRequest
     * @param mageRequest
     */
    private void executeDownload(GetRequest okGoRequest, final MageRequest mageRequest)
    {
        // 为了在下载前创建下载路径，此处获取Dir
        String dir = mageRequest.getDir();

        // 检测dir对应的路径，如果不存在，则立即创建
        File dirFolder = new File( dir ) ;
        // dir must not be null, because new File(null) throws NullPointerException. mkdirs also
        // creates any missing parent folders, and its boolean result is ignored.
        if( !dirFolder.exists() )
            dirFolder.mkdirs() ;

        // 将请求参数化
        configure( okGoRequest , mageRequest );

        // 执行请求，结果保存到dir下的文件
        okGoRequest.execute( new com.lzy.okgo.callback.FileCallback( dir , mageRequest.getFileName() )
        {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                // The request's own onStart runs after FileCallback's default handling.
                mageRequest.onStart();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Progress values pass straight through, and fraction is the part already done.
                // For example, 250 of 1000 bytes gives 0.25.
                if( progress != null )
                    mageRequest.onProgress( progress.currentSize , progress.totalSize , progress.fraction , progress.speed );
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mageRequest.onFinish();
            }

            @Override
            public void onError(Response<File> response) {

                // 第一时间调用Callback的函数
                super.onError( response );
                // The global callback sees the error response before any of the request's hooks
                // run.
                MageClient.getInstance().onFileResponse( mageRequest , response );

                // A null response skips both branches below and reports only onFailure with
                // -10002.
                if( response != null )
                {

                    // 处理没有成功的请求
                    Throwable throwable = response.getException() ;
                    // An exception whose class name contains "timeout" first fires onTimeout, and
                    // onFailure -10001 follows in every exception case. For example,
                    // java.net.SocketTimeoutException lowercases to a name that contains
                    // "timeout".
                    if( throwable != null )
                    {
                        // 此处用类名包含超时来判断是否超时
                        if( throwable.getClass().getName().toLowerCase().contains( "timeout" ) )
                            mageRequest.onTimeout();
                        mageRequest.onFailure( -10001 , "\u7f51\u7edc\u9519\u8bef!"  ); ;

                        Logger.log( throwable.getMessage() );
                    }
                    // 处理没有异常信息的失败请求
                    else
                    {

                        // Without an exception, any body is still passed to onResult before
                        // onFailure(-10000, response.message()).
                        mageRequest.onResult( response.body() ); ;
                        mageRequest.onFailure( -10000 , response.message() ); ;
                    }
                }
                else
                    mageRequest.onFailure( -10002 , "\u8bf7\u6c42\u51fa\u9519\u4e86!"  ); ;

            }

            // response.body() is the saved File. The raw OkHttp response follows through
            // onRawResult.
            @Override
            public void onSuccess(Response<File> response) {

                // 第一时间调用Callback的函数
                MageClient.getInstance().onFileResponse( mageRequest , response );

                // 请求亮绿灯，获取结果
                mageRequest.onResult( response.body() ); ;
                // 获取原始结果
                mageRequest.onRawResult( response.getRawResponse() ); ;
            }

        });
    }

}
