/*
 * A lazily created singleton that holds the current skin, the action string of skin-change
 * broadcasts, and whether those broadcasts stay inside the app. ABFragment reads all three to
 * register its receiver and to fetch the skin when a broadcast arrives.
 */
package syvelio.app.base.skin;

import java.util.HashMap;

/**
 * 皮肤管理器
 */

public class SkinManager
{
    /**
     * 单例
     */
    private static SkinManager instance;

    /**
     * 当前皮肤
     */
    private SkinHolder skin;

    /**
     * 皮肤更换对应的广播通知标志
     */
    private String changeAction = "AppSkinManager.skin.change";

    /**
     * 是否为本应用内广播
     */
    private boolean localBroadcast = true;

    private SkinManager()
    {
        new HashMap<>();
    }

    public static SkinManager getInstance()
    {
        if (instance == null)
            instance = new SkinManager();
        return instance;
    }

    public String getChangeAction()
    {
        return changeAction;
    }

    public SkinHolder getSkin()
    {
        // Null until a skin is stored; ABFragment skips its hook in that case.
        return skin;
    }

    public boolean isLocalBroadcast()
    {
        // True by default, and ABFragment then uses LocalBroadcastManager both to register and to
        // unregister.
        return localBroadcast;
    }
}
