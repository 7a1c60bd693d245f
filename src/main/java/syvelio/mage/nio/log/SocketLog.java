/*
 * Logs messages under the "NioSocket" tag only while the static enabled switch is on.
 */
package syvelio.mage.nio.log;

import syvelio.mage.log.Logger;

public class SocketLog
{

    public static boolean enabled = true;

    /**
     * 打印log日志
     */
    public static void log(String msg)
    {
        if (enabled)
            Logger.log("NioSocket", msg);
    }

}
