/*
 * Stand-in for the Tencent LiteAV SDK's ITXLivePlayListener (native code that cannot run on the
 * JVM): player events (TXLiveConstants) and network status.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
