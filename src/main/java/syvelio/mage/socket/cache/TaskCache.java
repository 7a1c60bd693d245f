package syvelio.mage.socket.cache;

import syvelio.mage.nio.task.ConvertTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送任务的缓存
 * 以任务ID为键保存待发送的任务，服务按ID取出任务发送，结果服务处理完发送结果后移除。
 */
public class TaskCache {

    /**
     * 任务容器
     */
    private static final Map<String, ConvertTask> tasks = Collections.synchronizedMap(new HashMap<String, ConvertTask>());

    private TaskCache() {
    }

    /**
     * 保存任务
     *
     * @param taskId 任务ID
     * @param task   任务
     */
    public static void put(String taskId, ConvertTask task) {
        tasks.put(taskId, task);
    }

    /**
     * 获取任务
     *
     * @param taskId 任务ID
     * @return 任务，没有时返回 null
     */
    public static ConvertTask get(String taskId) {
        return tasks.get(taskId);
    }

    /**
     * 移除任务
     *
     * @param taskId 任务ID
     */
    public static void remove(String taskId) {
        tasks.remove(taskId);
    }

}
