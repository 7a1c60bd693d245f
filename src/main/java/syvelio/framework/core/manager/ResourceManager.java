package syvelio.framework.core.manager;

import syvelio.framework.MageApplication;
import syvelio.mage.audio.AudioPlayer;
import syvelio.mage.audio.AudioRecorder;

/**
 * 框架的全局资源管理：页面(如聊天页)销毁时释放框架持有的音频资源
 */
public class ResourceManager {

    /**
     * 停止正在播放的音频，结束正在进行的录音
     */
    public static void release() {
        AudioPlayer player = AudioPlayer.getInstance(MageApplication.appContext);
        if (player.isPlaying())
            player.stop();
        AudioRecorder.getInstance().stop();
    }

}
