/*
 * Process-wide holder for the Application object and an enabled flag. setApplication must run
 * before initialize and registerListener, because both of them pass the stored application on, to
 * MageInitializer and MageClient; until then they pass null. The enabled flag is only stored and
 * returned here.
 */
package syvelio.mage;

import android.app.Application;

import syvelio.mage.init.MageInitializer;
import syvelio.mage.net.MageClient;
import syvelio.mage.net.config.NetConfig;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Mage框架的SDK
 * <p>
 * 单例模式，构造器私有化，
 * 外部需通过getInstance()调用，
 * 调用初始化时，必须要调用setApplication()
 * 方法，否则全局服务，将因为没有global
 * -variable而无法使用
 */

public class MageSdk
{

    /**
     * MageSdk实例
     */
    private static MageSdk instance = null;

    /**
     * 应用
     */
    private Application application;

    /**
     * SDK是否启用(一个自定义全局开关)
     */
    private boolean isEnabled = true;

    /**
     * 构造器私有化
     */
    private MageSdk()
    {
    }


    /**
     * 获取实例
     */
    public static MageSdk getInstance()
    {
        // Created on the first call; every later call returns the same object, so the stored
        // application is shared.
        if (instance == null)
        {
            instance = new MageSdk();
        }
        return instance;
    }


    /**
     * 设置应用
     */
    public void setApplication(Application application)
    {
        this.application = application;
    }


    /**
     * 初始化
     */
    public void initialize() throws ParserConfigurationException, SAXException, IOException
    {

        // 初始化Mage框架的服务
        MageInitializer.getInstance().init(application);
    }


    /**
     * SDK是否启用
     */
    public boolean isEnabled()
    {
        // Only stored and returned here; nothing in this class reads the flag.
        return isEnabled;
    }


    /**
     * 设置SDK启用或停用
     */
    public void setEnabled(boolean enabled)
    {
        isEnabled = enabled;
    }


    /**
     * 注册监听服务和拦截服务
     */
    public void registerListener(NetConfig config)
    {
        // Despite its name, this initializes MageClient with the stored application and the given
        // network config, so setApplication must come first.
        MageClient.getInstance().init(application, config);
    }

    /**
     * 提供应用
     */
    public Application getApplication()
    {
        // null until setApplication has been called.
        return application;
    }


}
