/*
 * Stand-in for the Tencent LiteAV SDK's TXLivePlayConfig (native code that cannot run on the JVM):
 * the player settings; a local file needs none.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
