package com.syvelio.ui.utils.audio;

/**
 * 语音文件的工具接口
 */
public interface AudioPlayer {

    /**
     * 由语音文件的地址得到保存它的文件名
     *
     * @param url 语音文件的地址
     * @return 文件名
     */
    String getFileName(String url);

}
