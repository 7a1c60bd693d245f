/*
 * Full-screen player for a local video file whose path arrives in the "videoPath" intent extra,
 * with a seek bar and mm:ss labels for position and length. onCreate builds the player and starts
 * it at once. The player reports progress back through onPlayEvent, which moves the seek bar
 * unless the user is dragging it or has just released it. Clicks on the cover or play button
 * toggle pause, and reaching the end resets the labels and restarts playback, so the video loops.
 * Lifecycle callbacks pause and resume the player, remembering whether the pause came from the
 * lifecycle or from the user.
 */
package com.belriza.jya_framework_video.play;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.belriza.jya_framework_video.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

public class PlayVideoProgressActivity extends BaseActivity implements View.OnClickListener, ITXLivePlayListener {

    private TXCloudVideoView mVideoView;
    private ImageView mCoverImageView;
    private ImageView mLoadingImageView;
    private ImageView mCloseImageView;
    private SeekBar mSeekBar;
    private TextView mTvCurrent;
    private TextView mTvTotal;
    private TXLivePlayer mLivePlayer = null;
    /**
     * True after startPlay succeeds and false after stopPlay; decides whether the play button
     * toggles pause or starts playback anew.
     */
    private boolean isInPlay = false;
    /**
     * Set only by the user's toggle, so onPause does not mistake a user pause for one it must
     * undo.
     */
    private boolean isPause = false;
    private TXLivePlayConfig mPlayConfig = null;
    private String mFlvUrl;
    /**
     * Time of the last seek release or accepted progress event; progress events arriving within
     * 500 ms of it are dropped.
     */
    private long mTrackingTouchTS = 0;
    /**
     * True while a finger is on the seek bar, so player progress updates do not fight the drag.
     */
    private boolean mStartSeek = false;


    private void initViews() {
        mVideoView = findViewById(R.id.video_view);
        mCloseImageView = findViewById(R.id.iv_close);
        mCoverImageView = findViewById(R.id.iv_playstate);
        mLoadingImageView = findViewById(R.id.iv_play_pause);
        mSeekBar = findViewById(R.id.seekbar);
        mTvCurrent = findViewById(R.id.tv_current_time);
        mTvTotal = findViewById(R.id.tv_total_time);

        // 关闭
        mCloseImageView.setOnClickListener(this);
        // 播放状态按钮
        mCoverImageView.setOnClickListener(this);
        mLoadingImageView.setOnClickListener(this);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
                if (mTvCurrent != null) {
                    // Progress is treated as seconds, so 125 shows as 02:05; the label follows the
                    // thumb during a drag as well as on player updates.
                    mTvCurrent.setText(String.format(Locale.CHINA, "%02d:%02d",
                            progress / 60,
                            progress % 60));
                }

                if (mTvTotal != null) {
                    mTvTotal.setText(String.format(Locale.CHINA, "%02d:%02d",
                            seekBar.getMax() / 60,
                            seekBar.getMax() % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                if (mLivePlayer != null) {
                    // Seeks to the bar's value, which is in seconds because setMax receives the
                    // duration from progress events.
                    mLivePlayer.seek(seekBar.getProgress());
                }
                // Stamping the release time opens the 500 ms window in which onPlayEvent ignores
                // progress, so the thumb does not jump back.
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jy_record_activity_play_video_progress);
        initViews();
        mFlvUrl = getIntent().getStringExtra("videoPath");
        // The player and config must exist before startPlay, which applies both.
        mLivePlayer = new TXLivePlayer(this);
        mPlayConfig = new TXLivePlayConfig();

        mVideoView.disableLog(true);

        startPlay();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_close) {
            finish();
        }

        // The cover image and the small button share one toggle; if nothing is playing, for
        // example after a failed start, the click retries startPlay.
        if (view.getId() == R.id.iv_playstate || view.getId() == R.id.iv_play_pause) {
            if (isInPlay) {
                if (isPause) {
                    mLivePlayer.resume();
                    mCoverImageView.setVisibility(View.GONE);
                    mLoadingImageView.setBackgroundResource(R.drawable.ic_pause_circle_fill_white_48dp);
                    isPause = false;
                } else {
                    mLivePlayer.pause();
                    mCoverImageView.setVisibility(View.VISIBLE);
                    mLoadingImageView.setBackgroundResource(R.drawable.ic_play_arrow_white_48dp);
                    isPause = true;
                }
            } else {
                // 开始本地播放
                startPlay();
            }
        }

    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            // Both values are treated as whole seconds by the mm:ss formatting below.
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            // Accepting an event restarts the window, so any update closer than 500 ms to the last
            // accepted one is also dropped.
            mTrackingTouchTS = curTS;
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
            }
            if (mTvCurrent != null) {
                mTvCurrent.setText(String.format(Locale.CHINA, "%02d:%02d",
                        progress / 60,
                        progress % 60));
            }

            if (mTvTotal != null) {
                mTvTotal.setText(String.format(Locale.CHINA, "%02d:%02d",
                        duration / 60,
                        duration % 60));
            }

            if (mSeekBar != null) {
                // The maximum is set after the progress, so on the first event a progress of 130
                // against the bar's default maximum of 100 is clamped to 100 until the next
                // update.
                mSeekBar.setMax(duration);
            }

        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            return;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // At end of playback the labels and bar reset to zero, then the player is stopped
            // keeping its last frame and started again, which loops the video.
            if (mTvCurrent != null) {
                mTvCurrent.setText(String.format(Locale.CHINA, "%s",
                        "00:00"));
            }

            if (mTvTotal != null) {
                mTvTotal.setText(String.format(Locale.CHINA, "%s",
                        "00:00"));
            }

            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }

            // stopPlay detaches this listener and clears isInPlay; startPlay attaches the listener
            // again and sets isInPlay once the start succeeds.
            stopPlay(false);
            startPlay();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {


    }

    /**
     * Shows the pause icon up front and reapplies every player setting, so it can run again after
     * stopPlay. On a nonzero start code it restores the play icon and returns false, leaving
     * isInPlay as it was.
     */
    private boolean startPlay() {
        mCoverImageView.setVisibility(View.GONE);
        mLoadingImageView.setBackgroundResource(R.drawable.ic_pause_circle_fill_white_48dp);
        //  设置点播参数
        mLivePlayer.setPlayerView(mVideoView);

        mLivePlayer.setPlayListener(this);

        mLivePlayer.enableHardwareDecode(false);
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // 设置播放配置
        mLivePlayer.setConfig(mPlayConfig);

        int ret = mLivePlayer.startPlay(mFlvUrl, TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO);

        if (ret != 0) {
            mCoverImageView.setVisibility(View.VISIBLE);
            mLoadingImageView.setBackgroundResource(R.drawable.ic_play_arrow_white_48dp);
            return false;
        }

        isInPlay = true;
        return true;
    }

    /**
     * Detaches the listener before stopping, so onPlayEvent stops receiving this player's events;
     * clearLastFrame chooses whether the view keeps the final frame.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(clearLastFrame);
            isInPlay = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.onDestroy();
        stopPlay(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mVideoView.onPause();

        // Pauses only playback the user left running, and records that so onResume resumes only
        // what it paused; a user's own pause survives leaving and returning.
        if (isInPlay && isPause == false) {
            mLivePlayer.pause();
            pausedByLifecycle = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mVideoView.onResume();

        if (isInPlay && pausedByLifecycle) {
            mLivePlayer.resume();
            pausedByLifecycle = false;

        }
    }


    /**
     * Set by onPause and cleared by onResume; kept apart from isPause so lifecycle pauses leave
     * the user's toggle state and icon untouched.
     */
    private boolean pausedByLifecycle = false;

}
