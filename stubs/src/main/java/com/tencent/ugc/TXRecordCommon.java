/*
 * Stand-in for the Tencent LiteAV SDK's TXRecordCommon (native code that cannot run on the JVM):
 * the recording config, result and listener, with the members RecordVideoActivity uses.
 */
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {

    public static final int VIDEO_QUALITY_LOW = 0;
    public static final int VIDEO_QUALITY_MEDIUM = 1;
    public static final int VIDEO_QUALITY_HIGH = 2;

    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = 1001;

    public static final int EVT_ID_CAMERA_CANNOT_USE = 3;
    public static final int EVT_ID_MIC_CANNOT_USE = 4;

    public static class TXUGCSimpleConfig {
        public int videoQuality = VIDEO_QUALITY_MEDIUM;
        public boolean isFront = true;
        public int minDuration = 5000;
        public int maxDuration = 60000;
        public boolean needEdit = true;
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }
}
