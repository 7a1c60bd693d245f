/*
 * Static holder for the current recording's video, thumbnail and temporary file paths, plus its
 * duration, shared across screens without an instance. The video and thumbnail getters turn null
 * into an empty string so callers can use an emptiness check, while getTempPath may return null.
 * deleteFiles removes whichever of the files exist on disk and resets all three paths to null.
 */
package com.belriza.jya_framework_video;

import java.io.File;

public class RecordFiles {

    private static String videoPath;
    private static String thumbPath;
    private static String tempPath;
    private static int duration;

    public static String getTempPath() {
        return tempPath;
    }

    public static String getThumbPath() {
        return thumbPath == null ? "" : thumbPath;
    }

    public static String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public static void deleteFiles() {
        // Nothing is deleted, not even the temp file, unless both video and thumbnail paths are
        // set; a lone temp path survives.
        if (RecordFiles.videoPath == null || RecordFiles.thumbPath == null) {
            return;
        }
        if (RecordFiles.tempPath != null) {
            File tempF = new File(tempPath);
            if (tempF.exists()) {
                tempF.delete();
            }
        }

        File videoF = new File(RecordFiles.videoPath);
        File thumbF = new File(RecordFiles.thumbPath);

        if (videoF.exists()) {
            videoF.delete();
        }

        if (thumbF.exists()) {
            thumbF.delete();
        }
        // Clearing the paths makes a repeat call return at the first check.
        RecordFiles.videoPath = null;
        RecordFiles.thumbPath = null;
        RecordFiles.tempPath = null;
    }

    public static void setTempPath(String tempPath) {
        RecordFiles.tempPath = tempPath;
    }

    public static void setThumbPath(String thumbPath) {
        RecordFiles.thumbPath = thumbPath;
    }

    public static void setVideoPath(String videoPath) {
        RecordFiles.videoPath = videoPath;
    }

    /**
     * The recorded length in whole seconds.
     */
    public static void setDuration(int seconds) {
        RecordFiles.duration = seconds;
    }

    public static void setQuality(int videoQuality) {

    }

}
