package syvelio.mage.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import syvelio.mage.log.Logger;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.socket.cache.TaskCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务管理器
 * 以名称注册 NIO 服务，按名称启动（连接）、停止服务，或把发送任务交给服务执行。
 */
public class ServiceManager {

    /**
     * 已注册的服务，以名称为键
     */
    private static final Map<String, Class<? extends Service>> services = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    /**
     * 注册服务
     *
     * @param name         服务名称
     * @param serviceClass 服务类
     */
    public static void register(String name, Class<? extends Service> serviceClass) {
        services.put(name, serviceClass);
    }

    /**
     * 启动服务并连接
     */
    public static void start(String name, Context context) {
        Intent intent = createIntent(name, context);
        if (intent != null) {
            intent.setAction("syvelio.nio.service.connect");
            context.startService(intent);
        }
    }

    /**
     * 停止服务
     */
    public static void stop(String name, Context context) {
        Intent intent = createIntent(name, context);
        if (intent != null) {
            context.stopService(intent);
        }
    }

    /**
     * 把发送任务交给服务执行，任务以ID存入 TaskCache
     */
    public static void execute(String name, Context context, ConvertTask task) {
        Intent intent = createIntent(name, context);
        if (intent != null) {
            TaskCache.put(task.getTaskId(), task);
            intent.setAction("syvelio.nio.service.send");
            intent.putExtra("syvelio.messageWrapper.id", task.getTaskId());
            context.startService(intent);
        }
    }

    /**
     * 创建指向已注册服务的 Intent，服务未注册时返回 null
     */
    private static Intent createIntent(String name, Context context) {
        Class<? extends Service> serviceClass = services.get(name);
        if (serviceClass == null) {
            Logger.log("ServiceManager", "服务未注册: " + name);
            return null;
        }
        return new Intent(context, serviceClass);
    }

}
