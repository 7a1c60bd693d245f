package syvelio.mage.net.request;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import syvelio.mage.net.ResponseCallback;
import syvelio.mage.net.model.MageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 应用层的HTTP请求
 * <p>
 * 链式设置地址、描述、参数、文件，绑定Activity、Fragment或Context，
 * 再用send(ResponseCallback)发出。请求器的回调在主线程上转交给ResponseCallback，
 * 绑定的页面关闭后不再转交。
 */
@SuppressWarnings("unchecked")
public class HttpRequest extends MageRequest
{

    // 响应回调
    private ResponseCallback handler ;

    // 绑定的页面
    private Activity activity ;

    private Fragment fragment ;

    // 请求标签
    private String tag ;

    // 请求标记，如刷新Token的请求
    private boolean flag ;

    public HttpRequest()
    {
        super( null );
    }

    @Override
    public HttpRequest setUrl( String url )
    {
        super.setUrl( url );
        return this ;
    }

    @Override
    public HttpRequest setRequestDesc( String requestDesc )
    {
        super.setRequestDesc( requestDesc );
        return this ;
    }

    @Override
    public HttpRequest setSaveDir( String dir )
    {
        super.setSaveDir( dir );
        return this ;
    }

    @Override
    public HttpRequest setFileName( String fileName )
    {
        super.setFileName( fileName );
        return this ;
    }

    public HttpRequest setTag( String tag )
    {
        this.tag = tag ;
        return this ;
    }

    public HttpRequest setFlag( boolean flag )
    {
        this.flag = flag ;
        return this ;
    }

    public HttpRequest addParam( String key , String value )
    {
        getParams().put( key , value );
        return this ;
    }

    public HttpRequest removeParam( String key )
    {
        getParams().remove( key );
        return this ;
    }

    /**
     * 添加语言参数，值为当前的Locale
     * @param key
     * @return
     */
    public HttpRequest addLanguageParam( String key )
    {
        return addParam( key , Locale.getDefault().toString() );
    }

    /**
     * 添加表单文件，有文件时以表单提交
     * @param key
     * @param file
     * @return
     */
    public HttpRequest addFile( String key , File file )
    {
        ArrayList<File> files = (ArrayList<File>) getBodyParams().get( key );
        if( files == null )
        {
            files = new ArrayList<>();
            getBodyParams().put( key , files );
        }
        files.add( file );
        return this ;
    }

    @Override
    public HttpRequest bind( Context context )
    {
        super.bind( context );
        return this ;
    }

    public HttpRequest bind( Activity activity )
    {
        this.activity = activity ;
        super.bind( activity );
        return this ;
    }

    public HttpRequest bind( Fragment fragment )
    {
        this.fragment = fragment ;
        super.bind( fragment.getActivity() );
        return this ;
    }

    public Activity getActivity() { return activity ; }

    public Fragment getFragment() { return fragment ; }

    @Override
    protected boolean isAlive()
    {
        if( fragment != null && ( !fragment.isAdded() || fragment.getActivity() == null ) )
            return false ;
        return super.isAlive();
    }

    /**
     * 发出请求，结果交给handler
     * @param handler
     * @return
     */
    public HttpRequest send( ResponseCallback handler )
    {
        this.handler = handler ;
        if( handler != null )
            handler.setRequest( this );
        execute();
        return this ;
    }

    /**
     * 发出请求，不关心结果
     */
    public HttpRequest send()
    {
        return send( null );
    }

    /**
     * 用同一个回调再发一次，如Token刷新之后
     */
    public void resend()
    {
        execute();
    }

    //-----------------------------------------------
    // 以下把请求器的回调转交给handler
    //-----------------------------------------------

    private boolean canDeliver()
    {
        return handler != null && isAlive() ;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if( canDeliver() )
            handler.onStart( this );
    }

    @Override
    public void onResult( String result )
    {
        super.onResult( result );
        // 没有内容时不算响应；handleError返回false时，响应被拦截
        if( result != null && canDeliver() && handler.handleError( this , result ) )
            handler.onResponse( this , result );
    }

    @Override
    public void onResult( File file )
    {
        super.onResult( file );
        if( canDeliver() )
            handler.onDownloadSuccess( file );
    }

    @Override
    public void onProgress( long currentSize , long totalSize , float fraction , long speed )
    {
        super.onProgress( currentSize , totalSize , fraction , speed );
        if( canDeliver() )
            handler.onProgress( currentSize , totalSize , fraction , speed );
    }

    @Override
    public void onFailure( int code , String message )
    {
        super.onFailure( code , message );
        if( canDeliver() )
            handler.onError( code , message );
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        if( canDeliver() )
            handler.onFinish();
    }

}
