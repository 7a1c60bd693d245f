/*
 * Static helpers over the requester singletons. cancel passes a tag to OkGo's cancelTag through
 * TextRequester. createDownload builds a MageRequest of type DOWNLOAD that carries the save
 * directory and file name.
 */
package syvelio.mage.net;

import androidx.annotation.NonNull;

import syvelio.mage.net.model.MageRequest;
import syvelio.mage.net.request.TextRequester;

public class MageRequests
{
    /**
     * 根据Tag取消请求
     * @param tag
     */
    public static void cancel( String tag ) { TextRequester.getInstance().cancel( tag ); }

    /**
     * 组装下载请求
     * @return
     */
    public static MageRequest createDownload(@NonNull String url , String dir , String fileName )
    {
        MageRequest mageRequest = new MageRequest( url ) ;
        mageRequest.setType( "DOWNLOAD" ) ;
        mageRequest.setSaveDir( dir ) ;
        mageRequest.setFileName( fileName );
        return mageRequest ;
    }

}
