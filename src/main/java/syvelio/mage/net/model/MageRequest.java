package syvelio.mage.net.model;

import android.app.Activity;
import android.content.Context;

import syvelio.mage.net.DownloadListener;
import syvelio.mage.net.request.TextRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 请求的传输模型
 * <p>
 * 保存一次请求的地址、类型(GET、POST、UPLOAD、DOWNLOAD)、Headers、参数、表单文件、Body，
 * 以及下载的保存目录和文件名。TextRequester、PostRequester、DownloadRequester
 * 执行它，并把请求的每个节点回调给它：onStart、onResult、onRawResult、
 * onProgress、onFailure(-10000 服务器，-10001 网络，-10002 没有响应)、onTimeout、onFinish。
 * <p>
 * 通过start(DownloadListener)发出时，这些节点交给DownloadListener；
 * 绑定了Context，且Context已经关闭时，不再回调。
 */
public class MageRequest
{

    // 请求地址
    private String url ;

    // 请求类型：GET、POST、UPLOAD、DOWNLOAD
    private String type ;

    // 请求描述，用于日志
    private String requestDesc ;

    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>() ;

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>() ;

    // 表单文件，一个Key对应一组文件
    private final LinkedHashMap<String, ArrayList<File>> bodyParams = new LinkedHashMap<>() ;

    private String body ;

    // 下载的保存目录和文件名
    private String dir ;

    private String fileName ;

    // 请求绑定的Context，回调只在它还活着时送达
    private Context context ;

    private DownloadListener listener ;

    public MageRequest( String url )
    {
        this.url = url ;
    }

    public String getUrl() { return url ; }

    public MageRequest setUrl( String url )
    {
        this.url = url ;
        return this ;
    }

    public MageRequest setType( String type )
    {
        this.type = type ;
        return this ;
    }

    public MageRequest setRequestDesc( String requestDesc )
    {
        this.requestDesc = requestDesc ;
        return this ;
    }

    public Map<String, String> getHeaders() { return headers ; }

    public Map<String, String> getParams() { return params ; }

    public Map getBodyParams() { return bodyParams ; }

    public String getBody() { return body ; }

    public String getDir() { return dir ; }

    public MageRequest setSaveDir( String dir )
    {
        this.dir = dir ;
        return this ;
    }

    public String getFileName() { return fileName ; }

    public MageRequest setFileName( String fileName )
    {
        this.fileName = fileName ;
        return this ;
    }

    /**
     * 绑定Context，Context是Activity时，Activity关闭后不再回调
     * @param context
     */
    public MageRequest bind( Context context )
    {
        this.context = context ;
        return this ;
    }

    public Context getContext() { return context ; }

    /**
     * 绑定的页面是否还活着，没有绑定页面时总是活着
     * @return
     */
    protected boolean isAlive()
    {
        if( context instanceof Activity )
        {
            Activity activity = (Activity) context ;
            return !activity.isFinishing() && !activity.isDestroyed() ;
        }
        return true ;
    }

    /**
     * 发出请求，回调交给listener
     * @param listener
     */
    public void start( DownloadListener listener )
    {
        this.listener = listener ;
        execute();
    }

    /**
     * 按类型交给请求器执行
     */
    protected void execute()
    {
        if( "DOWNLOAD".equals( type ) )
            TextRequester.getInstance().download( this );
        else if( "UPLOAD".equals( type ) )
            TextRequester.getInstance().postRaw( this );
        else if( "POST".equals( type ) )
            TextRequester.getInstance().postText( this );
        else
            TextRequester.getInstance().getText( this );
    }

    //-----------------------------------------------
    // 以下是请求器回调的节点
    //-----------------------------------------------

    public void onStart()
    {
        if( listener != null && isAlive() )
            listener.onStart( this );
    }

    public void onResult( String result )
    {
    }

    /**
     * 下载完成，listener可以拦截下载好的文件
     * @param file
     */
    public void onResult( File file )
    {
        if( listener == null || !isAlive() )
            return ;

        String path = file == null ? null : file.getAbsolutePath() ;
        if( listener.shouldIntercept( this , path ) )
            listener.onIntercepted( this , path );
        else
            listener.onSuccess( file );
    }

    public void onRawResult( Response response )
    {
    }

    public void onProgress( long currentSize , long totalSize , float fraction , long speed )
    {
        if( listener != null && isAlive() )
            listener.onProgress( currentSize , totalSize , fraction , speed );
    }

    public void onFailure( int code , String message )
    {
        if( listener != null && isAlive() )
            listener.onFailure( code , message );
    }

    public void onTimeout()
    {
    }

    public void onFinish()
    {
        if( listener != null && isAlive() )
            listener.onFinish();
    }

    @Override
    public String toString()
    {
        return "MageRequest{" +
                "desc='" + requestDesc + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", headers=" + headers +
                ", params=" + params +
                ", bodyParams=" + bodyParams +
                ", body='" + body + '\'' +
                ", dir='" + dir + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
