/*
 * Runs counters described by CountDownBean objects and broadcasts each one about once per second.
 * onStartCommand accepts a bean sent with this class's name as the action and under the extra
 * "CountDownBean". It ignores a bean whose ID is empty or already running, otherwise keeps it in a
 * static map shared by every instance and starts a worker thread if none exists. The worker ticks
 * every bean, broadcasts it with its ID as the action and the bean as extra "bean", and drops
 * finished beans; once the map is empty it stops the service.
 */
package syvelio.mage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import syvelio.mage.service.bean.CountDownBean;
import syvelio.mage.util.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mage倒计时服务；
 * 通过startService提交倒计时请求，每秒对所有倒计时计数一次，并以倒计时ID为动作发送广播；
 * 所有倒计时都结束后，服务自行停止。
 */
public class MageCountDownService extends Service {

    /**
     * 倒计时动作
     */
    public static final String countDownAction = MageCountDownService.class.getName();
    /**
     * 倒计时任务容器，以倒计时ID为键；
     */
    private static Map<String, CountDownBean> countDownBeans = new ConcurrentHashMap<>();
    /**
     * 安排计时器
     */
    private CountDownThread countDownThread = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {

            String action = intent.getAction();

            // 只处理倒计时动作
            if (!StringUtils.isEmpty(action) && countDownAction.equals(action)) {

                // 解析倒计时对象
                CountDownBean countDownBean = (CountDownBean) intent.getSerializableExtra("CountDownBean");
                // A bean whose ID is already in the map is ignored, so sending a running counter
                // again neither resets nor duplicates it.
                if (countDownBean == null
                        || StringUtils.isEmpty(countDownBean.getId())
                        || countDownBeans.containsKey(countDownBean.getId())) {
                    return super.onStartCommand(intent, flags, startId);
                }

                // 将倒计时装入容器中
                countDownBeans.put(countDownBean.getId(), countDownBean);

                // 查看是否要立刻发送一次，不等待第一轮计数；
                boolean now = intent.getBooleanExtra("now", false);
                // With "now" set, receivers get the starting value at once instead of waiting
                // about a second for the first tick.
                if (now) sendCountDown(countDownBean);

                // 启动倒计时动作
                synchronized (this) {
                    // This check runs under the same lock the worker takes when it exits, so only
                    // one worker is recorded at a time and a bean added here is never left without
                    // one.
                    if (countDownThread == null) {

                        // 安排倒计时
                        countDownThread = new CountDownThread();
                        // 启动倒计时线程
                        countDownThread.start();

                    }
                }

            }

        }

        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * 发送间隔动作；
     */
    public void sendCountDown(CountDownBean countDownBean) {

        Intent intent = new Intent(countDownBean.getId());
        intent.putExtra("bean", countDownBean);
        sendBroadcast(intent);

    }

    /**
     * 倒计时服务的工作线程
     */
    private class CountDownThread extends Thread {

        /**
         * 间隔总共消耗的时间
         */
        private long elapsed = 0;

        /**
         * 间隔循环开始的时间
         */
        private long startTime = 0;

        /**
         * 间隔循环结束的时间
         */
        private long endTime = 0;

        /**
         * 倒计时间隔，默认1秒
         */
        private long interval = 1000;

        @Override
        public void run() {

            // 只要有倒计时任务，就会一直倒计时下去
            while (countDownBeans.size() > 0) {

                try {

                    // 扣除上一轮处理消耗的时间
                    if (this.elapsed >= 0) {
                        // The sleep is shortened by the previous round's work: a round that took
                        // 30 ms gives a 970 ms sleep, and one that took 1000 ms or more skips the
                        // sleep.
                        this.interval = 1000 - this.elapsed;
                    }

                    // 休眠
                    if (this.interval > 0) Thread.sleep(this.interval);

                    // 记录本轮开始时间
                    startTime = System.currentTimeMillis();

                    // 循环倒计时任务列表
                    for (Iterator iterator = countDownBeans.keySet().iterator(); iterator.hasNext(); ) {

                        // 取出Key
                        String key = (String) iterator.next();

                        // 取出倒计时对象
                        CountDownBean countDownBean = countDownBeans.get(key);

                        // 计数并播发一次
                        boolean stop = countDownBean.tick();
                        // The bean is broadcast even on its final tick, so receivers see the end
                        // value before it is removed.
                        sendCountDown(countDownBean);

                        // 如果本轮倒计时已经完成，将该倒计时，从连续的倒计时列表中，剔除掉；
                        if (stop) iterator.remove();

                    }

                    // 记录本轮结束时间
                    endTime = System.currentTimeMillis();
                    // 计算本轮耗时，用于制定下一轮的休眠时间
                    elapsed = endTime - startTime;

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            synchronized (MageCountDownService.this) {
                // 自动清空掉不需要的引用
                countDownThread = null;

                // 退出循环后又有新的倒计时提交，则重新启动倒计时线程
                if (!countDownBeans.isEmpty()) {
                    // A bean added after the loop condition failed but before this lock was taken
                    // is picked up by a new worker instead of being lost.
                    countDownThread = new CountDownThread();
                    countDownThread.start();
                    return;
                }

                // 停掉自己；
                stopSelf();
            }

        }

    }

}
