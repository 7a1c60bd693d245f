/*
 * Sends analytics events from non-debuggable builds: a JSON record of app, device, region, session
 * and event fields is encoded with BaseEncoder into the query of a fixed reporting URL and
 * submitted through ABReportService. The first report also registers a gyroscope listener that
 * integrates angular velocity into static per-axis angles. Later reports then carry those angles
 * as one string, plus the present battery current, in a nested deviceinfo object. All sensor state
 * is static and shared by every caller.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener2;
import android.hardware.SensorManager;
import android.os.BatteryManager;

import syvelio.app.base.service.ABReport;
import syvelio.app.base.service.ABReportService;

import syvelio.mage.MageSdk;
import syvelio.mage.codec.base.BaseEncoder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.AppUtils;
import syvelio.mage.util.DeviceInfo;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.cache.UserSession;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报助手
 */
public class EventReporter {

    /**
     * Stays null until register runs and non-null afterwards, which keeps a second listener from
     * being registered.
     */
    private static SensorManager sensorManager;

    public static void report(Context context, String eventtype, String eventid, String eventDesc, String extended) {
        // Debuggable builds neither send reports nor start the gyroscope.
        if (!AppUtils.isDebuggable(context)) {
            ABReport report = new ABReport();
            // subEventid is always empty on this path.
            String eventUrl = buildEventJson(eventtype, eventid, "", eventDesc, extended);

            report.setUrl("http://spm.w.site.example/?" + BaseEncoder.encode(eventUrl.getBytes()));
            report.setDescription(eventDesc);

            ABReportService.submit(context, report);
            // Registration comes after the first report is built, so that report's gyro values are
            // all 0.0.
            register(context);
        }
    }

    /**
     * 根据硬件层级原始数据计算
     * 初始角度是0
     */
    private static float[] gyroAngles = new float[3];

    /**
     * Running rotation in radians per axis since the second sample, never reset; gyroAngles holds
     * the same values in degrees for getGyroString.
     */
    private static float[] gyroRadians = new float[3];

    /**
     * Nanosecond timestamp of the previous gyroscope event; 0 means no sample yet, so the first
     * event only seeds it and adds no rotation.
     */
    static long lastTimestamp;

    private static void register(Context context) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sensorManager.registerListener(new SensorEventListener2() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {

                        if (lastTimestamp != 0) {
                            // Timestamps are nanoseconds, so 1E-9 turns the gap into seconds:
                            // events 20,000,000 ns apart give dt = 0.02 s, and a rate of 1.5 rad/s
                            // then adds 0.03 rad.
                            float dt = (event.timestamp - lastTimestamp) * 1E-9F;

                            // 角度 += 角速度 * dt
                            gyroRadians[0] += event.values[0] * dt;
                            gyroRadians[1] += event.values[1] * dt;
                            gyroRadians[2] += event.values[2] * dt;

                            // 因为角度是弧度需要转为角度
                            gyroAngles[0] = (float) Math.toDegrees(gyroRadians[0]);
                            // Continuing the example, 0.03 rad becomes about 1.72 degrees.
                            gyroAngles[1] = (float) Math.toDegrees(gyroRadians[1]);
                            gyroAngles[2] = (float) Math.toDegrees(gyroRadians[2]);
                        }

                        // Stored on every gyroscope event, including the first, so each dt spans
                        // only consecutive samples.
                        lastTimestamp = event.timestamp;
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }

                @Override
                public void onFlushCompleted(Sensor sensor) {

                }

            }, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Joins the three degree values with no separator, so 1.5, -2.0 and 0.0 yield "1.5-2.00.0".
     */
    public static String getGyroString() {
        StringBuilder gyroBuilder = new StringBuilder();
        for (int i = 0; i < gyroAngles.length; i++) {
            gyroBuilder.append(gyroAngles[i]);
        }

        return gyroBuilder.toString();
    }

    public static void reportClick(Context context, String eventid, String clickDesc) {
        // Clicks use event type "3", an empty extended value, and "APP Click" when no description
        // is given.
        report(context, "3", eventid, StringUtils.isEmpty(clickDesc) ? "APP Click" : clickDesc, "");

    }

    /**
     * Returns an empty string if any put throws JSONException; report would then encode and send
     * empty bytes.
     */
    public static String buildEventJson(String eventtype, String eventid, String subEventid, String eventDesc, String extended) {

        String result = "";
        JSONObject obj = new JSONObject();
        Logger.debug("tag_spm", String.format(Locale.CHINA, "打点上报 eventtype:%s, eventId:%s, subeventid:%s, eventDesc:%s, extended:%s", eventtype, eventid, subEventid, eventDesc, extended));

        try {
            obj.put("com", "jy");
            obj.put("brand", DeviceInfo.getBrand());
            obj.put("time", System.currentTimeMillis());
            obj.put("platform", RegionInfo.getCountryCode());
            obj.put("channel", RegionInfo.getChannel());
            obj.put("version", AppUtils.getVersionName(MageSdk.getInstance().getApplication()));
            obj.put("uid", UserSession.getUserId());
            String deviceId = DeviceInfo.getDeviceId(MageSdk.getInstance().getApplication());
            obj.put("deviceid", deviceId);
            // Both device-id fields carry the same value, and idfa and screen are always sent
            // empty.
            obj.put("deviceid2", deviceId);
            obj.put("idfa", "");
            obj.put("eventtype", eventtype);
            obj.put("eventid", eventid);
            obj.put("subeventid", subEventid);
            obj.put("eventdesc", eventDesc);
            obj.put("mbrand", DeviceInfo.getBrand());
            obj.put("mtype", DeviceInfo.getModel());
            obj.put("mos", "android");
            obj.put("osver", DeviceInfo.getOsVersion());
            obj.put("mnet", JY_NetUtil.getNetTypeCode(MageSdk.getInstance().getApplication()));
            obj.put("isp", DeviceInfo.getOperatorName(MageSdk.getInstance().getApplication()));
            obj.put("screen", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("electric", getBatteryCurrent(MageSdk.getInstance().getApplication()));
            jsonObject.put("gyro", getGyroString());
            obj.put("deviceinfo", jsonObject);
            obj.put("extended", extended);
            result = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    private static int getBatteryCurrent(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // CURRENT_NOW gives the instantaneous battery current in microamperes.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
    }

}
