/*
 * Settings holder read by MageClient.init. Its defaults are 60 * 1000 = 60000 ms for the connect,
 * read and write timeouts, cookies and SSL on, empty interceptor lists, a cache time of -1 and 3
 * retries. The interceptor getters return the live lists, so callers can add to them before init.
 */
package syvelio.mage.net.config;

import java.util.ArrayList;

import okhttp3.Interceptor;

public class NetConfig<T extends NetConfig>
{

    //链接超时时间
    private long connectTimeout = 60 * 1000;

    //读取超时时间
    private long readTimeout = 60 * 1000;

    //写入超时时间
    private long writeTimeout = 60 * 1000;

    //是否启用COOKIE
    private boolean cookieEnabled = true;

    //标准拦截器
    private ArrayList<Interceptor> interceptors = new ArrayList<>();

    //网络拦截器
    private ArrayList<Interceptor> networkInterceptors = new ArrayList<>();

    //是否启用HTTPS
    private boolean sslEnabled = true;

    //缓存时间
    private long cacheTime = -1;

    //请求错误重试次数
    private int retryCount = 3;

    public ArrayList<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * MageClient uses this value as the call timeout only when it is above zero, so the default -1
     * sets none.
     */
    public long getCacheTime() {
        return cacheTime;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public ArrayList<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public boolean isCookieEnabled() {
        return cookieEnabled;
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }
}
