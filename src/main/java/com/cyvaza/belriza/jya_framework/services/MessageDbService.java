/*
 * Turns chat persistence commands, sent as start intents, into tasks on a static queue, and drains
 * that queue on the main thread through a Handler. Insert and update both become insert tasks,
 * delete becomes a delete task, and find is ignored. Each queued task posts one empty message, and
 * each message takes at most one task, so tasks run in FIFO order. Because the queue is static,
 * tasks queued under an earlier instance in the same process stay pending.
 */
package com.cyvaza.belriza.jya_framework.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.services.task.MessageDbTask;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 针对聊天消息的数据化服务
 */
public class MessageDbService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 针对不同的命令进行不同的操作
        String action = intent == null ? null : intent.getAction();
        // A null intent or an empty action carries no command, so nothing is queued.
        if (intent == null || StringUtils.isEmpty(action)) {
            return super.onStartCommand(intent, flags, startId);
        }

        // There is no separate update type, so an update is stored as an insert task carrying the
        // same data extra.
        if (action.equals("action.chat.insert") || action.equals("action.chat.update")) {
            pendingTasks.offer(MessageDbTask.ofInsert(intent.getSerializableExtra("data")));
            triggerProcessing();
        } else if (action.equals("action.chat.delete")) {
            pendingTasks.offer(MessageDbTask.ofDelete(intent.getSerializableExtra("data")));
            triggerProcessing();
        } else if (action.equals("action.chat.find")) {
            // 查询暂不处理
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 通知 Handler 取出下一条待执行的任务
     */
    private void triggerProcessing() {
        // The handler never checks what, so 0 here is only a placeholder value.
        handler.sendEmptyMessage(0);
    }

    /**
     * 当前执行的任务
     */
    private MessageDbTask currentTask;

    /**
     * Static, so it outlives a single service instance but not the process.
     */
    private static ConcurrentLinkedQueue<MessageDbTask> pendingTasks = new ConcurrentLinkedQueue<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages are handled one at a time on the main thread, and processTask runs
            // synchronously before currentTask is cleared.
            if (currentTask == null) {
                currentTask = pendingTasks.poll();
                if (currentTask != null) {
                    processTask(currentTask);
                    currentTask = null;
                }
            }

        }
    };

    private void processTask(MessageDbTask task) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
