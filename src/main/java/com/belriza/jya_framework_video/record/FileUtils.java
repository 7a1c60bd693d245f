package com.belriza.jya_framework_video.record;

import java.io.File;

/**
 * File helpers of the recording screen.
 */
class FileUtils {

    /**
     * Deletes the file at this path, if there is one.
     */
    static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
