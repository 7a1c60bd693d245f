/*
 * Sets up the process-wide OkGo HTTP stack from a NetConfig and relays responses to one optional
 * global MageCallback. init builds an OkHttpClient with the configured timeouts, an optional
 * database-backed cookie store and the interceptors, then hands it and the retry count to OkGo.
 * The settings therefore apply to requests sent after init. The requesters call onTextResponse or
 * onFileResponse on the shared instance before their per-request handling. Those two methods do
 * nothing while no callback is set.
 */
package syvelio.mage.net;

import android.app.Application;

import syvelio.mage.net.config.NetConfig;
import syvelio.mage.net.model.MageRequest;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class MageClient
{

    /**
     * Created lazily on the first getInstance call and then shared by every requester.
     */
    private static MageClient instance ;

    private MageClient(){}

    /**
     * 获取单例
     * @return
     */
    public static MageClient getInstance()
    {
        if( instance == null )
            instance = new MageClient() ;
        return instance ;
    }

    /**
     * 初始化
     * @param application
     * @param netConfig
     */
    public void init( Application application, NetConfig netConfig )
    {
        // A null config falls back to the NetConfig defaults: 60000 ms for each timeout, cookies
        // on, no interceptors, a cache time of -1 (so no call timeout) and 3 retries.
        if( netConfig == null )
            netConfig = new NetConfig() ;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // 设置连接超时时间
        builder.connectTimeout( netConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);

        // 设置读取数据超时时间
        builder.readTimeout( netConfig.getReadTimeout(), TimeUnit.MILLISECONDS);

        // 设置写入数据超时时间
        builder.writeTimeout( netConfig.getWriteTimeout(),TimeUnit.MILLISECONDS);

        // 仅在cacheTime大于0时设置
        if (netConfig.getCacheTime() > 0)
            builder.callTimeout(netConfig.getCacheTime(), TimeUnit.MILLISECONDS);

        // 设置COOKIE相关
        if (netConfig.isCookieEnabled())
            builder.cookieJar(new CookieJarImpl(new com.lzy.okgo.cookie.store.DBCookieStore(application)));

        // 添加拦截器
        if (netConfig.getInterceptors().size() > 0) {
            // Application interceptors are added in list order, so OkHttp runs the first one in
            // the list first on each call.
            ArrayList<Interceptor> interceptors = netConfig.getInterceptors();
            for (int i = 0; i < interceptors.size(); i++) {
                Interceptor interceptor = interceptors.get(i);
                builder.addInterceptor(interceptor);
            }
        }

        // 添加网络拦截器
        if (netConfig.getNetworkInterceptors().size() > 0) {
            // Network interceptors are also added in list order. OkHttp runs them around the
            // actual network exchange, inside its own retry and redirect handling.
            ArrayList<Interceptor> networkInterceptors = netConfig.getNetworkInterceptors();
            for (int i = 0; i < networkInterceptors.size(); i++) {
                Interceptor interceptor = networkInterceptors.get(i);
                builder.addNetworkInterceptor(interceptor);
            }
        }

        // 初始化OKGO
        com.lzy.okgo.OkGo okgo = com.lzy.okgo.OkGo.getInstance();
        // OkGo is given the application first, and then the custom client and retry count. A later
        // init call builds a fresh client and sets it again.
        okgo.init(application);
        okgo.setOkHttpClient(builder.build()); // 设置 OkHttpClient
        okgo.setRetryCount(netConfig.getRetryCount()); // 设置请求失败重试次数

    }

    /**
     * There is only one global listener. Setting a new one replaces the previous one, and setting
     * null turns forwarding off.
     */
    private MageCallback callback ;

    /**
     * 设置全局回调
     * @param callback
     */
    public void setCallback( MageCallback callback )
    {
        this.callback = callback ;
    }

    /**
     * 当请求返回结果为字符串时被调用
     * @param response
     */
    public void onTextResponse( MageRequest mageRequest , Response<String> response )
    {
        // With no callback the response goes nowhere here, but the MageRequest still receives its
        // own hooks from the requester afterwards.
        if( this.callback != null )
            this.callback.onTextResponse( mageRequest , response );
    }

    /**
     * 当请求返回结果为文件时被调用
     * @param response
     */
    public void onFileResponse( MageRequest mageRequest , Response<File> response )
    {
        if( this.callback != null )
            this.callback.onFileResponse( mageRequest , response );
    }

}
