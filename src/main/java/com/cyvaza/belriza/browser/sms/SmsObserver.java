package com.cyvaza.belriza.browser.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * 短信监听器
 */

public class SmsObserver {

    // 短信的URI
    private static final Uri SMS_URI = Uri.parse("content://sms");

    // 彩信的URI
    private final static Uri MMS_CONVERSATIONS_URI = Uri.parse("content://mms-sms/conversations");

    // 监听器对象
    private SmsContentObserver observer;

    // 最后一条短信的发送日期
    private long lastDate;

    // 最新的收件箱消息数量
    private int lastCount;

    private SmsListener listener;

    /**
     * 注册观察者
     */
    public void registerObserver(Context context, ContentObserver observer) {
        context.getContentResolver()
                .registerContentObserver(MMS_CONVERSATIONS_URI, true, observer);
        lastCount = countSms(context);
        lastDate = queryLatestDate(context);
    }


    /**
     * 去读取最新的一封短信
     */
    private void notifyLatestSms(Context context) {

        // 先检查最近一封短信
        long latestDate = queryLatestDate(context);
        int currCount = countSms(context);
        if (latestDate == -1L) {
            // 没有收件箱中，不需要做处理
            return;
        }

        // 当日期比上次检测的最新日期大，或短信数量大于上次检测的时候，认为有新短信
        if (latestDate > lastDate || currCount > lastCount) {

            Cursor smsCursor = queryLatestSms(context);
            if (smsCursor == null || smsCursor.getCount() == 0) {
                return;
            }
            smsCursor.moveToFirst();
            String body = smsCursor.getString(smsCursor.getColumnIndex("body"));
            String address = smsCursor.getString(smsCursor.getColumnIndex("address"));
            smsCursor.close();

            listener.onSmsReceived(address, body);
        }
    }

    /**
     * 查询短信库中最新的一条短信
     */
    private Cursor queryLatestSms(Context context) {
        return context.getContentResolver().query(SMS_URI, null, null, null,
                "_id DESC limit 1");
    }


    /**
     * 查询短信库中最新的一条短信的发送时间
     */
    private long queryLatestDate(Context context) {
        Cursor cursor = context.getContentResolver().query(
                SMS_URI,
                new String[] {
                        "date"
                },
                null,
                null,
                "_id DESC limit 1"
        );

        if (cursor == null) {
            // 没有收件箱，手机不用了之类的情况
            return -1L;
        }

        long date = 0L;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            date = cursor.getLong(cursor.getColumnIndex("date"));
        }
        cursor.close();

        return date;
    }


    /**
     * 计数短信数量
     */
    private int countSms(Context context) {
        Cursor cur = context.getContentResolver().query(SMS_URI, null,
                "address is not null", null, "date DESC");
        int smsCount = 0;
        if (cur != null) {
            smsCount = cur.getCount();
            cur.close();
        }
        return smsCount;
    }


    /**
     * 开启短信监听器内容检测
     *
     * @param context  启动上下文
     * @param listener 监听回调
     */
    public void startObserving(Context context, SmsListener listener) {

        this.listener = listener;

        observer = new SmsContentObserver(context, new Handler());

        // 注册内容观察者！
        registerObserver(context, observer);

    }

    /**
     * 内容观察者类
     */
     class SmsContentObserver extends ContentObserver {

        private Context context;

        public SmsContentObserver(Context context, Handler handler) {
            super(handler);
            this.context = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
           notifyLatestSms(context);
        }
    }

    /**
     * 当短信监听器发现接收到短信的时候，发出的监听回调接口
     */
    public interface SmsListener {

        /**
         * 当接收到短信的时候，将会回调这个函数
         *
         * @param phoneNumber 发送者的手机号码
         * @param message     短信的内容
         */
        void onSmsReceived(String phoneNumber, String message);

    }

    /**
     * 停止监听短信接收
     *
     * @param context 上下文
     */
    public void stopObserving(Context context) {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }
}
