/*
 * Puts a list-style video player into a container, inflating it from whichever of the activity or
 * the fragment was passed to the constructor. attachTo clears the container, sets up the player
 * with the video URL and loads the cover into the player's thumbnail with Glide, tied to the same
 * host.
 */
package com.cyvaza.belriza.jya_dynamics.list.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicVideoBean;
import com.cyvaza.belriza.jya_dynamics.list.contract.DynamicMediaAttacher;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频动态项视图的绑定器.
 */

public class DynamicVideoBinder implements DynamicMediaAttacher {
   Fragment fragment;
   Activity activity;

    JCVideoPlayerStandard videoPlayer;
    DynamicVideoBean video;
    public DynamicVideoBinder(Fragment fragment, DynamicVideoBean video) {
        this.fragment=fragment;
        this.video=video;
    }

    public DynamicVideoBinder(Activity activity, DynamicVideoBean video) {
        this.activity=activity;
        this.video=video;
    }

    @Override
    public void attachTo(ViewGroup parent) {
        parent.removeAllViews();
        View view;
        // Inflating with parent as root attaches the layout to parent and returns parent, so the
        // player is looked up within it. The activity is checked first; with neither host set,
        // attachTo returns and leaves the container empty.
        if(activity!=null)
           view=  LayoutInflater.from(activity).inflate(R.layout.jya_layout_video,parent);
        else  if(fragment!=null){
            view=  LayoutInflater.from(fragment.getContext()).inflate(R.layout.jya_layout_video,parent);
        }else {
            return;
        }
        videoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
        videoPlayer.widthRatio=16;
        videoPlayer.heightRatio=16;
        // With a null video the player is still inflated but gets no source or cover.
        if(video!=null) {
            videoPlayer.setUp(video.videoUrl, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
            if(activity!=null)
               Glide.with(activity).load(video.coverUrl).centerCrop().into(videoPlayer.thumbImageView);
            else if(fragment!=null)
                Glide.with(fragment).load(video.coverUrl).centerCrop().into(videoPlayer.thumbImageView);
        }

    }


}
