/*
 * A service that queues in-app notices and replays them one at a time as local broadcasts. Start
 * commands with action "syvelio.app.inner.note.add" carry an ABNotice in the "ab_inner_note"
 * extra. Each notice joins a concurrent queue, and one worker thread is started if none is
 * running. The worker sends each notice as "syvelio.app.notification.inner" through
 * LocalBroadcastManager, then sleeps for the notice's show duration plus 30 ms. It exits once the
 * queue is empty.
 */
package syvelio.app.base.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import syvelio.app.base.notification.inner.ABNotice;
import syvelio.mage.util.StringUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 应用内通知管理后台
 */

public class ABNotificationManager extends Service
{
    /**
     * A concurrent queue, because start commands add notices on the main thread while the worker
     * removes them on its own thread.
     */
    private ConcurrentLinkedQueue<ABNotice> noticeQueue = new ConcurrentLinkedQueue<>();

    private Thread worker;

    /**
     * Read and cleared under the service's monitor, in startWorker and in the worker's exit check.
     */
    private boolean running = false;

    public ABNotificationManager()
    {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Null intents and intents without an action go straight to the default handling.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);

        if (StringUtils.isEmpty(intent.getAction()))
            return super.onStartCommand(intent, flags, startId);

        if (intent.getAction().equals("syvelio.app.inner.note.add")) {
            ABNotice notice;
            // Commands without the extra are ignored.
            notice = (ABNotice) intent.getSerializableExtra("ab_inner_note");
            if (notice != null) {
                enqueue(notice);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    private void enqueue(ABNotice config)
    {
        noticeQueue.offer(config);
        startWorker();
    }

    /**
     * Synchronized, so enqueue calls that overlap still start at most one worker.
     */
    private synchronized void startWorker()
    {
        if (running)
            return;

        // 在线程启动前标记，避免连续调用时启动多个线程
        running = true;
        worker = new Thread()
        {
            @Override
            public void run()
            {
                super.run();
                ABNotificationManager.this.running = true;
                while (true) {
                    ABNotice toast = noticeQueue.poll();
                    if (toast == null) {
                        // This check and startWorker share one lock. A notice offered after the
                        // check finds running false and starts a new worker. A notice offered
                        // before it makes the queue non-empty, so the loop continues.
                        synchronized (ABNotificationManager.this) {
                            if (noticeQueue.isEmpty()) {
                                ABNotificationManager.this.running = false;
                                break;
                            }
                        }
                        continue;
                    }

                    // A DURATION_SHORT notice keeps that type only while others are waiting; the
                    // last one in a burst becomes DURATION_LONG.
                    if (toast.getDurationType() == ABNotice.DURATION_SHORT) {
                        if (noticeQueue.size() > 0) {
                            toast.setDurationType(ABNotice.DURATION_SHORT);
                        } else {
                            toast.setDurationType(ABNotice.DURATION_LONG);
                        }
                    }

                    Intent intent = new Intent("syvelio.app.notification.inner");
                    intent.putExtra("ab_inner_note", toast);
                    LocalBroadcastManager.getInstance(ABNotificationManager.this).sendBroadcast(intent);

                    // 按通知的展示时长再加30ms等待后处理下一条
                    long time = toast.getShowDuration() + 30;
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        worker.start();
    }

}
