/*
 * Entry point for text requests. getText and postText build OkGo GET and POST requests that expect
 * String bodies and run them through private execute methods. postRaw and download hand off to
 * PostRequester and DownloadRequester, and cancel stops OkGo requests by tag. Each execute method
 * first applies BaseRequester.configure and then registers a StringCallback that notifies the
 * global MageClient callback before the MageRequest's own hooks. A success calls onResult and
 * onRawResult. An error with an exception calls onFailure -10001, preceded by onTimeout for
 * timeout classes. An error without an exception calls onResult and then onFailure -10000, and a
 * null response gives -10002.
 */
package syvelio.mage.net.request;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import syvelio.mage.log.Logger;
import syvelio.mage.net.MageClient;
import syvelio.mage.net.model.MageRequest;

public class TextRequester extends BaseRequester
{

    /**
     * Created lazily and shared; MageRequests.cancel reaches OkGo through this instance.
     */
    private static TextRequester instance ;

    private TextRequester(){}

    /**
     * 获取单例
     * @return
     */
    public static TextRequester getInstance()
    {
        if( instance == null )
            instance = new TextRequester() ;
        return instance ;
    }

    public void getText( MageRequest mageRequest )
    {
        // The request URL becomes the GET target, and OkGo appends any params set by configure to
        // it as query parameters.
        GetRequest getRequest = com.lzy.okgo.OkGo.<String>get( mageRequest.getUrl() );
        executeGet( getRequest , mageRequest );
    }

    public  void postText( MageRequest mageRequest )
    {
        // Uses the same configure step: a non-empty body string is uploaded with upString, and
        // body params switch the request to multipart.
        PostRequest postRequest = com.lzy.okgo.OkGo.<String>post( mageRequest.getUrl() );
        executePost( postRequest , mageRequest );
    }

    public void postRaw( MageRequest mageRequest )
    {
        PostRequester.getInstance().postRaw( mageRequest );
    }


    public void download( MageRequest mageRequest )
    {
        DownloadRequester.getInstance().download( mageRequest );
    }

    /**
     * 根据Tag取消请求
     * @param tag
     */
    public void cancel( String tag ) { com.lzy.okgo.OkGo.getInstance().cancelTag( tag ); }

    /**
     * 执行GET请求
     * @param okGoRequest
     * @param mageRequest
     */
    private void executeGet( GetRequest<String> okGoRequest , final MageRequest mageRequest )
    {
        // 将请求参数化
        configure( okGoRequest , mageRequest );

        // This callback matches executePost's, except that an exception's message is not written
        // to the Logger.
        okGoRequest.execute( new com.lzy.okgo.callback.StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                mageRequest.onStart();
            }

            // The global callback comes first. Then onResult receives the body string and
            // onRawResult receives the raw OkHttp response.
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
                MageClient.getInstance().onTextResponse( mageRequest , response );

                // A null response skips both branches and gives only onFailure -10002.
                if( response != null )
                {

                    // 处理没有成功的请求
                    Throwable throwable = response.getException() ;
                    // For example, java.net.SocketTimeoutException lowercases to a name that
                    // contains "timeout", so onTimeout fires before onFailure -10001. A
                    // non-timeout exception gets only the failure call.
                    if( throwable != null )
                    {
                        // 此处用类名包含超时来判断是否超时
                        if( throwable.getClass().getName().toLowerCase().contains( "timeout" ) )
                            mageRequest.onTimeout();
                        mageRequest.onFailure( -10001 , "\u7f51\u7edc\u9519\u8bef!"  ); ;
                    }
                    // 处理没有异常信息的失败请求
                    else
                    {
                        // Any body is still passed to onResult before onFailure(-10000,
                        // response.message()).
                        mageRequest.onResult( response.body() ); ;
                        mageRequest.onFailure( -10000 , response.message() ); ;
                    }
                }
                else
                    mageRequest.onFailure( -10002 , "\u8bf7\u6c42\u51fa\u9519\u4e86!"  ); ;
            }

        } );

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

        // Runs the configured POST. Its hooks call their super methods first and then notify the
        // MageRequest.
        okGoRequest.execute( new com.lzy.okgo.callback.StringCallback()
        {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                mageRequest.onStart();
            }

            // The global callback sees the success response before onResult and onRawResult run.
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
                MageClient.getInstance().onTextResponse( mageRequest , response );

                // A null response falls through to onFailure -10002 alone.
                if( response != null )
                {

                    // 处理没有成功的请求
                    Throwable throwable = response.getException() ;
                    // When an exception is present, onFailure -10001 is reported, preceded by
                    // onTimeout when the class name contains "timeout", and the exception message
                    // is logged.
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
                        // Any body reaches onResult before onFailure(-10000, response.message()).
                        mageRequest.onResult( response.body() ); ;
                        mageRequest.onFailure( -10000 , response.message() ); ;
                    }
                }
                else
                    mageRequest.onFailure( -10002 , "\u8bf7\u6c42\u51fa\u9519\u4e86!"  ); ;
            }
        } ) ;

    }

}
