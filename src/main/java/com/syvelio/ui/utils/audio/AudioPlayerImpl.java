package com.syvelio.ui.utils.audio;

import android.net.Uri;
import android.text.TextUtils;

import com.syvelio.ui.util.hash.HashEncoder;

/**
 * 语音文件工具的实现：文件名取地址路径的最后一段，没有时用地址的哈希值
 */
public class AudioPlayerImpl implements AudioPlayer {

    @Override
    public String getFileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = new HashEncoder().encode(url);
        }
        return name;
    }

}
