package syvelio.app.effect.audio.listener;

/**
 * 录音面板的事件监听器：提供录音文件的存放位置和名称，接收录音面板的事件
 */
public interface AudioRecordEventListener {

    /**
     * 录音文件存放的文件夹路径，不能为空
     */
    String getAudioDirPath();

    /**
     * 录音文件的名称，不能为空；没有.amr后缀时自动加上
     */
    String getAudioFileName();

    /**
     * 录音面板的事件
     *
     * @param status 事件状态
     */
    void onEvent(int status);

    /**
     * 录音面板重置时回调
     */
    void onPanelReset();

}
