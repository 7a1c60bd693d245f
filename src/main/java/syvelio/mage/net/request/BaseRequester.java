/*
 * Shared base of the requesters; it copies a MageRequest's settings onto an OkGo request before
 * execution. configure logs the request and then applies, in order: the raw body string, headers,
 * params, and multipart file params for body requests. Any part that is null or empty is skipped.
 */
package syvelio.mage.net.request;

import syvelio.mage.log.Logger;
import syvelio.mage.net.model.MageRequest;
import syvelio.mage.util.StringUtils;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class BaseRequester
{
    /**
     * 将MageRequest中的配置写入OkGo的请求
     * @param okGoRequest
     * @param mageRequest
     */
    protected void configure(Request okGoRequest, MageRequest mageRequest )
    {
        // mageRequest must not be null, because its toString is called before anything else.
        Logger.log( "MageRequest" , mageRequest.toString() );

        // 塞入Body
        if( !StringUtils.isEmpty( mageRequest.getBody() ) && okGoRequest instanceof BodyRequest )
            ( (BodyRequest) okGoRequest ).upString( mageRequest.getBody() );

        // 塞入Headers
        if( mageRequest.getHeaders() != null && mageRequest.getHeaders().size() > 0 )
        {
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.headersMap.putAll( mageRequest.getHeaders() );
            okGoRequest.headers( httpHeaders );
        }

        // 塞入Params
        if( mageRequest.getParams() != null && mageRequest.getParams().size() > 0 )
            okGoRequest.params( mageRequest.getParams() ) ;

        // 如果是Body类Request，塞入BodyList
        if( okGoRequest instanceof BodyRequest )
        {
            // Multipart mode is switched on as soon as the body-param map has any entry, even if
            // every value list in it is empty. Entries with a null or empty list add no file
            // params.
            BodyRequest bodyRequest = (BodyRequest) okGoRequest ;

            if( mageRequest.getBodyParams() != null && mageRequest.getBodyParams().size() > 0 )
            {
                // 当发现BodyParams后，立即开启表单模式
                bodyRequest.isMultipart( true );

                for (Map.Entry entry : (Set<Map.Entry>) mageRequest.getBodyParams().entrySet())
                {
                    // Each value must be an ArrayList, or the cast throws ClassCastException. The
                    // whole list is attached under the entry's key.
                    ArrayList bodyValueList = (ArrayList) entry.getValue();
                    if (bodyValueList != null && bodyValueList.size() != 0)
                        bodyRequest.addFileParams((String) entry.getKey(), bodyValueList);
                }
            }
        }

    }

}
