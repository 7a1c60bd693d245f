package syvelio.framework;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import syvelio.mage.MageSdk;
import syvelio.mage.log.Logger;
import syvelio.mage.net.config.NetConfig;

/**
 * 应用的基类
 * <p>
 * 启动时初始化Mage框架(页面、缓存目录、命令等配置)，
 * 然后调用initCore()，只在主进程中调用initMainProcess()
 */
public abstract class MageApplication extends Application {

    /**
     * 全局的应用上下文
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // 初始化Mage框架
        MageSdk.getInstance().setApplication(this);
        try {
            MageSdk.getInstance().initialize();
        } catch (Exception e) {
            Logger.error("MageApplication", "Mage框架初始化失败: " + e);
        }

        // 网络请求的默认配置
        MageSdk.getInstance().registerListener(new NetConfig());

        initCore();

        if (isInMainProcess()) {
            initMainProcess();
        }
    }

    /**
     * 所有进程都要执行的初始化
     */
    public abstract void initCore();

    /**
     * 只在主进程执行的初始化
     */
    public abstract void initMainProcess();

    /**
     * 当前进程是否是应用的主进程(进程名与包名相同)
     */
    private boolean isInMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
