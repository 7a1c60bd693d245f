package syvelio.mage.net.request;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import syvelio.mage.log.Logger;
import syvelio.mage.net.MageClient;
import syvelio.mage.net.model.MageRequest;

import java.io.File;

/**
 * Runs DOWNLOAD requests as GETs that save the body as dir/fileName. It forwards start, progress,
 * finish and result events to the MageRequest.
 */
public class DownloadRequester extends BaseRequester
{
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
        GetRequest getRequest = a.a.a.a_2.a( mageRequest.getUrl() );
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
        // The folder is created before the request so the file can be written into it. dir must
        // not be null, because new File(null) throws NullPointerException.
        if( !dirFolder.exists() )
            dirFolder.mkdirs() ;

        // 将请求参数化
        configure( okGoRequest , mageRequest );

        // 执行请求，结果保存到dir下的文件
        okGoRequest.a( new a.a.a.c.c_2( dir , mageRequest.getFileName() )
        {
            @Override
            public void a(Request<File, ? extends Request> request) {
                super.a(request);
                mageRequest.onStart();
            }

            @Override
            public void b(Progress progress) {
                super.b(progress);
                // Null progress events are dropped rather than forwarded.
                if( progress != null )
                    mageRequest.onProgress( progress.h , progress.g , progress.f , progress.i );
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mageRequest.onFinish();
            }

            // Error path. The global callback sees the response first, then exactly one onFailure
            // fires: -10001 when there is an exception, -10000 when there is none, -10002 when the
            // response is null.
            @Override
            public void a(Response<File> response) {

                // 第一时间调用Callback的函数
                super.a( response );
                MageClient.getInstance().onFileResponse( mageRequest , response );

                if( response != null )
                {

                    // 处理没有成功的请求
                    Throwable throwable = response.c() ;
                    // Timeouts are recognised by "timeout" appearing in the lower-cased class
                    // name, e.g. java.net.SocketTimeoutException.
                    if( throwable != null )
                    {
                        // 此处用类名包含超时来判断是否超时
                        if( throwable.getClass().getName().toLowerCase().contains( "timeout" ) )
                            mageRequest.onTimeout();
                        // After a timeout, onFailure(-10001) still fires, so listeners receive
                        // both onTimeout and onFailure.
                        mageRequest.onFailure( -10001 , "\u7f51\u7edc\u9519\u8bef!"  ); ;

                        Logger.log( throwable.getMessage() );
                    }
                    // 处理没有异常信息的失败请求
                    else
                    {

                        // Without an exception, any body is still passed to onResult before
                        // onFailure(-10000, response.f()).
                        mageRequest.onResult( response.b() ); ;
                        mageRequest.onFailure( -10000 , response.f() ); ;
                    }
                }
                else
                    mageRequest.onFailure( -10002 , "\u8bf7\u6c42\u51fa\u9519\u4e86!"  ); ;

            }

            // Success path: global callback first, then onResult and onRawResult. onFailure is
            // never called here.
            @Override
            public void b(Response<File> response) {

                // 第一时间调用Callback的函数
                MageClient.getInstance().onFileResponse( mageRequest , response );

                // 请求亮绿灯，获取结果
                mageRequest.onResult( response.b() ); ;
                // 获取原始结果
                mageRequest.onRawResult( response.a() ); ;
            }

        });
    }

}
