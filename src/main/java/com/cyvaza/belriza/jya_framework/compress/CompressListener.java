/*
 * Callbacks for a compression run: start, resulting file, or failure.
 */
package com.cyvaza.belriza.jya_framework.compress;

import java.io.File;

public interface CompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
