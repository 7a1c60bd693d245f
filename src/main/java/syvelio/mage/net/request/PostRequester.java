/*
 * Sends a MageRequest as an OkGo POST that expects a String reply, passing the start, progress,
 * result, failure and finish events to the request. postRaw creates the POST, and executePost
 * configures it through BaseRequester before running it. TextRequester.postRaw delegates here.
 * Unlike TextRequester's own POST path, this callback also reports download progress of the
 * response.
 */
package syvelio.mage.net.request;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import syvelio.mage.log.Logger;
import syvelio.mage.net.MageClient;
import syvelio.mage.net.model.MageRequest;

/**
 * 用于发送带进度回调的POST请求
 */
public class PostRequester extends BaseRequester
{

    /**
     * Created lazily on the first getInstance call and then reused.
     */
    private static PostRequester instance ;

    private PostRequester(){}

    /**
     * 获取单例
     * @return
     */
    public static PostRequester getInstance()
    {
        if( instance == null )
            instance = new PostRequester() ;
        return instance ;
    }

    public void postRaw( MageRequest mageRequest )
    {
        PostRequest postRequest = com.lzy.okgo.OkGo.<String>post( mageRequest.getUrl() );
        executePost( postRequest , mageRequest );
    }

    /**
     * 执行POST请求
     * @param okGoRequest
     * @param mageRequest
     */
    private void executePost( PostRequest<String> okGoRequest, final MageRequest mageRequest )
    {
        // 将请求参数化
        configure( okGoRequest , mageRequest );

        // StringCallback hands over the response body as a String. Each override except onSuccess
        // calls its super method before the MageRequest hook.
        okGoRequest.execute( new com.lzy.okgo.callback.StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                mageRequest.onStart();
            }

            // The global callback comes first. Then onResult receives the body string and
            // onRawResult receives the underlying OkHttp response.
            @Override
            public void onSuccess(Response<String> response) {

                // 第一时间调用Callback的函数
                MageClient.getInstance().onTextResponse( mageRequest , response );

                // 请求亮绿灯，获取结果
                mageRequest.onResult( response.body() ); ;

                // 获取原始结果
                mageRequest.onRawResult( response.getRawResponse() ); ;
            }

            @Override
            public void onFinish() {
                super.onFinish();

                mageRequest.onFinish();
            }

            @Override
            public void onError(Response<String> response) {

                // 第一时间调用Callback的函数
                super.onError( response );
                // The global callback receives every error response, including a null one, before
                // the codes below are chosen.
                MageClient.getInstance().onTextResponse( mageRequest , response );

                // A null response skips both branches and reports only onFailure with -10002.
                if( response != null )
                {

                    // 处理没有成功的请求
                    Throwable throwable = response.getException() ;
                    // Timeout detection looks at the exception's class name. For example,
                    // java.net.SocketTimeoutException contains "timeout" once lowercased, while
                    // java.net.UnknownHostException does not. Either way, onFailure -10001 follows
                    // and the exception message is logged.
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

                        // Any body still reaches onResult before onFailure(-10000, response.message()).
                        mageRequest.onResult( response.body() ); ;
                        mageRequest.onFailure( -10000 , response.message() ); ;
                    }
                }
                else
                    mageRequest.onFailure( -10002 , "\u8bf7\u6c42\u51fa\u9519\u4e86!"  ); ;

            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);

                // A null progress object is skipped. Otherwise all four values go to onProgress;
                // for example, 512 of 2048 bytes gives a fraction of 0.25.
                if( progress != null )
                    mageRequest.onProgress( progress.currentSize , progress.totalSize , progress.fraction , progress.speed );

            }

        }) ;

    }

}
