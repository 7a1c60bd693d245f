/*
 * Lets the page record, play and upload voice through the JYVoice bridge. Results reach the page
 * as calls to its functions through loadPageUrl, and errors as JsExceptionReporter codes.
 * Recording uses the shared AudioRecorder with recordListener; each completed file path goes into
 * recordedVoicePaths and is passed to onVoiceRecordEnd. Uploads accept only paths in that set, so
 * the page can upload only files recorded in this activity. Playback uses the shared AudioPlayer
 * with playListener, which calls onVoicePlayEnd, and onDestroy cancels recording and stops
 * playback.
 */
package com.cyvaza.belriza.browser;

import android.Manifest;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import syvelio.mage.audio.AudioPlayer;
import syvelio.mage.audio.AudioRecorder;
import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.audio.impl.PlayerListenerImpl;
import syvelio.mage.audio.impl.RecordListenerImpl;
import syvelio.mage.audio.listener.PlayerListener;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.browser.callback.JsonResponseCallback;
import com.cyvaza.belriza.browser.error.JsExceptionReporter;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JY_JS_Audio extends JY_JS_Image {

    /**
     * 本页录制完成并交给网页的语音文件路径
     */
    private final Set<String> recordedVoicePaths = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 语音录制监听器
     */
    private RecordListenerImpl recordListener = new RecordListenerImpl() {
        @Override
        public void onRequestAudioFocusFail() {
            // Error codes used: 1001 for an audio-focus failure or an exception, 1005 for denied
            // permissions, and 1000 for a recording shorter than the 5000 ms minimum set in
            // startRecord.
            JsExceptionReporter.reportError(webView, 1001);
        }

        @Override
        public void onPermissionDenied(String[] deniedPermissions) {
            JsExceptionReporter.reportError(webView, 1005);
        }

        @Override
        public void onMaxDuring() {
        }

        @Override
        public void onLessThanMinDuring() {
            JsExceptionReporter.reportError(webView, 1000);
        }

        @Override
        public void onRecordCompleted(AudioFile audio) {
            // With a null file the page receives no callback at all.
            if (audio == null)
                return;

            recordedVoicePaths.add(audio.getPath());
            loadPageUrl("javascript:onVoiceRecordEnd('" + audio.getPath() + "')");

        }

        @Override
        public void onException(Exception e) {
            JsExceptionReporter.reportError(webView, 1001);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioRecorder.getInstance().cancel();
        stopVoicePlay();
    }

    /**
     * 语音播放监听器
     */
    private PlayerListenerImpl playListener = new PlayerListenerImpl() {
        @Override
        public void onPlayCompleted() {
            loadPageUrl("javascript:onVoicePlayEnd()");
        }

        @Override
        public void onException(Exception e) {
        }
    };

    /**
     * An empty path returns silently and a missing file shows a toast. Otherwise the shared
     * player's listener is replaced before playing, so only the latest caller hears completion.
     */
    public void playAudio(String path, PlayerListener listener) {

        if (StringUtils.isEmpty(path))
            return;

        if (!new File(path).exists()) {
            showToast("语音文件未找到!", Toast.LENGTH_SHORT);
            return;
        }

        AudioPlayer player = AudioPlayer.getInstance(this);
        player.setListener(listener);
        player.play(path);
    }

    public void stopVoicePlay() {
        // 停止语音播放
        AudioPlayer.getInstance(JY_JS_Audio.this).stop();
    }


    public class JYVoice {

        private String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        @JavascriptInterface
        public void startRecord() {

            Logger.log("JY_WebBrowser", "Js--> JYVoice.startRecord()");

            // Cancelling first drops any recording already in progress before the shared recorder
            // is reconfigured; the limits below mean 5 to 60 seconds.
            AudioRecorder.getInstance().cancel();

            AudioRecorder rec = AudioRecorder.getInstance();
            rec.setMinDuration(5000);
            rec.setMaxDuration(60000);
            rec.setListener(recordListener);
            rec.start(JY_JS_Audio.this);
        }

        @JavascriptInterface
        public void stopRecord() {
            Logger.log("JY_WebBrowser", "Js--> JYVoice.stopRecord()");
            AudioRecorder.getInstance().stop();
        }

        @JavascriptInterface
        public void stopPlayVoice() {
            Logger.log("JY_WebBrowser", "Js--> JYVoice.stopPlayVoice()");
            stopVoicePlay();
        }

        @JavascriptInterface
        public void playVoice(String path) {
            Logger.log("JY_WebBrowser", "Js--> JYVoice.playVoice(): path = " + path);
            playAudio(path, playListener);
        }

        @JavascriptInterface
        public void uploadVoice(String voicePath, boolean showProgress) {
            Logger.log("JY_WebBrowser", "Js--> JYVoice.uploadVoice(),即将传递给 uploadVoiceWithSrc()");
            // Delegates with an empty source tag.
            uploadVoiceWithSrc(voicePath, showProgress, "");
        }

        @JavascriptInterface
        public void uploadVoiceWithSrc(final String voicePath, boolean showProgress, String pageSrc) {

            Logger.log("JY_WebBrowser", "Js--> JYVoice.uploadVoiceWithSrc() path = " + voicePath + " , src = " + pageSrc + " , showProgress = " + showProgress);

            // Paths that are null or were never recorded here are refused with 1002, the same code
            // as a failed upload.
            if (voicePath == null || !recordedVoicePaths.contains(voicePath)) {
                JsExceptionReporter.reportError(webView, 1002);
                return;
            }

            // Type 1 marks voice. On success the server's file id is passed quoted, so an id of 42
            // becomes onVoiceUploaded('42').
            uploadFile(1, pageSrc, voicePath, new JsonResponseCallback() {

                @Override
                public void onSuccess(long fid) {
                    Logger.log("JY_WebBrowser", "Js--> JYVoice.uploadVoiceWithSrc.uploadSuccess(): fid = " + fid);
                    loadPageUrl("javascript:onVoiceUploaded('" + fid + "')");
                }

                @Override
                public void onFailure() {
                    Logger.log("JY_WebBrowser", "Js--> JYVoice.uploadVoiceWithSrc.uploadFail()");
                    JsExceptionReporter.reportError(webView, 1002);
                }
            });
        }

    }
}
