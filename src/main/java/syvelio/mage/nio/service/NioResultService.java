/*
 * Service that receives send results from the socket services and turns each one into an onSuccess
 * or onFailure call for a subclass. A result arrives as a serialized NioMessageResult in the
 * "result" extra under the result action. Its message is the task ID, which is used to fetch the
 * task from TaskCache before the callback and to remove it afterwards.
 */
package syvelio.mage.nio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import syvelio.mage.nio.result.NioMessageResult;
import syvelio.mage.nio.task.ConvertTask;
import syvelio.mage.socket.cache.TaskCache;

/**
 * Socket 服务发送结果的处理类
 * 接收 Socket 异步通信完成后的发送结果，并分发为成功/失败回调。
 */
public abstract class NioResultService extends Service {

    /**
     * 当消息请求失败后调用
     *
     * @param sendingTask 对应的消息请求失败后处理的任务
     */
    public abstract void onFailure(ConvertTask sendingTask);

    /**
     * 当消息请求成功后调用
     *
     * @param sendingTask 对应的消息请求成功后处理的任务
     */
    public abstract void onSuccess(ConvertTask sendingTask);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent == null || intent.getAction() == null) {
            // START_STICKY restarts can deliver a null intent, and those are ignored here.
            return Service.START_STICKY;
        }

        if (intent.getAction().equals("syvelio.nio.message.result")) {
            NioMessageResult result = (NioMessageResult) intent.getSerializableExtra("result");
            if (result == null) {
                return Service.START_STICKY;
            }
            if (result.isSuccess()) {
                ConvertTask sendingTask = TaskCache.get(result.getMessage());
                onSuccess(sendingTask);
            } else {
                ConvertTask sendingTask = TaskCache.get(result.getMessage());
                onFailure(sendingTask);
            }
            // Removed only after the callback, so the subclass can still read the task from
            // TaskCache during it.
            TaskCache.remove(result.getMessage());
        }

        return Service.START_STICKY;
    }

}
