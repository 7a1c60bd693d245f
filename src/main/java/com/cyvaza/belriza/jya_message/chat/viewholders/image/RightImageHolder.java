/*
 * Renders an outgoing image message and drives its upload. Binding a record still marked unsent
 * hands it to the hosting ChatActivity for upload, and the progress and failure icons follow
 * sendStatus. Tapping the failure icon uploads the record again. setImage sizes the view from the
 * stored media dimensions through ImageSizer and loads the local file. When no local path exists,
 * downloadImage fetches the file into the image cache, writes its dimensions and path to both the
 * database row and the bound record, and then calls setImage again.
 */
package com.cyvaza.belriza.jya_message.chat.viewholders.image;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.util.Pair;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.cache.CacheDirManager;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.chat.viewholders.image.CJ_ImageRightHolder;
import com.syvelio.ui.util.hash.HashEncoder;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_message.chat.ChatActivity;

import java.io.File;
import java.util.ArrayList;

public class RightImageHolder extends CJ_ImageRightHolder<ChatInfo> {
    public RightImageHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void loadData() {

        // sendMessage first switches the status to SENDING, so rebinding the same record does not
        // start another upload while it stays in that state.
        if (getData().sendStatus == ChatInfo.STATUS_UNSENT) {
            sendMessage();
        }
        super.loadData();

    }

    @Override
    public void setAvatar(CircleImageView imageView) {
        //自己加载自己的头像
        String url = UserSession.getUser().avatarUrl;
        Glide.with(getActivity())
                .load(url)
                .into(imageView);

    }

    @Override
    public void setCard(CardView cardView) {

            transCardBackground();

    }

    @Override
    public void setImage(final ImageView imageView) {
        final String path = getData().filePath;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A placeholder is shown until Glide delivers the real image.
        imageView.setImageDrawable(getActivity().drawableOf(R.drawable.shade_10));
        Pair<Float, Float> imageBounds = null;
        int mediaWidth = getData().mediaWidth;
        int mediaHeight = getData().mediaHeight;
        // When either dimension is zero or unknown, imageBounds stays null and the view keeps its
        // current layout size. For example, a 1200x800 image on a 1080-wide screen is wider than
        // tall, so its bound is 540 and the view becomes 540x360.
        if (mediaWidth > 0 && mediaHeight > 0) {
            imageBounds = ImageSizer.scaleToBounds(getActivity(), mediaWidth, mediaHeight);
            Logger.debug("Size", "Left: srcWidth = " + mediaWidth + " , srcHeight = " + mediaHeight + "\n targetWidth = " + imageBounds.first + " , targetHeight = " + imageBounds.second);
            FrameLayout.LayoutParams realSize = new FrameLayout.LayoutParams(imageBounds.first.intValue(), imageBounds.second.intValue());
            imageView.setLayoutParams(realSize);
        }
        //没有找到图片文件，先去下载图片
        if (StringUtils.isEmpty(path)) {
            downloadImage(imageView, getData());
        } else {
            if (imageBounds != null) {
                // override decodes the image at the same size as the layout params set above.
                Glide.with(getActivity())
                        .load(path)
                        .override(imageBounds.first.intValue(), imageBounds.second.intValue())
                        .into(imageView);
            } else {
                Glide.with(getActivity()).load(path).into(imageView);
            }

        }
    }

    @Override
    public void setMessageTime(TextView timeView) {
        timeView.setText(ChatMessages.formatFullTime(getData().dateline));
    }

    @Override
    public void setProgressBar(ProgressBar progressBar) {

            if (getData().sendStatus == ChatInfo.STATUS_SENDING) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

    }

    @Override
    public void setSendFailedImageView(ImageView failImageView) {

            // The tinted refresh icon is created on every bind, but it is visible only in
            // STATUS_ERROR.
            failImageView.setImageDrawable(tintDrawable(getActivity().getResources().getDrawable(com.cyvaza.belriza.jya_message.R.drawable.ic_refresh_grey600_36dp), Color.parseColor("#E91E63")));
            if (getData().sendStatus == ChatInfo.STATUS_ERROR) {
                failImageView.setVisibility(View.VISIBLE);
            } else {
                failImageView.setVisibility(View.GONE);
            }

    }

    @Override
    public void onFailedIconClick() {
        //重新发送图片
        sendMessage();
    }

    @Override
    public void onMessageClicked() {
        //查看大图
        ArrayList list = new ArrayList();
        // The local file is preferred and the remote URL is the fallback. It is the only entry,
        // which is why the preview opens at index 0.
        list.add(StringUtils.isEmpty(getData().filePath) ? getData().fileUrl : getData().filePath);
        RouteBuilder builder = RouteIntentBuilder.build("image_preview");
        builder.putExtra("photoList", list);
        builder.putExtra("selected_index", 0);
        builder.go(getActivity());
    }

    @Override
    public void onMessageLongClicked() {

    }



    /**
     * The status is changed on the bound record before it is handed over. The cast requires the
     * holder's activity to be a ChatActivity; any other activity throws ClassCastException.
     */
    public void sendMessage() {
        getData().sendStatus = ChatInfo.STATUS_SENDING;
        ChatActivity activity = (ChatActivity) getActivity();
        activity.uploadFile(getData());

    }

    public void downloadImage(final ImageView imageView, final ChatInfo element) {
        // The cache file name is the hash of the remote URL plus .jpg, so the same URL always maps
        // to the same file in image_cache.
        final String filename = new HashEncoder().encode(element.fileUrl) + ".jpg";
        final String savePath = CacheDirManager.getInstance().getCachePath("image_cache");
        final String path = new File(savePath, filename).getAbsolutePath();
        RequestFactory.download()
                .setUrl(element.fileUrl)
                .bind(getActivity())
                .setSaveDir(savePath)
                .setFileName(filename)
                .send(new ResponseHandler() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        super.onDownloadSuccess(file);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, only outWidth and outHeight are filled and
                        // no bitmap is allocated.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        // 获取缓存的聊天数据，并刷新缓存数据
                        ChatInfo cacheChatInfo = ChatInfoDao.getInstance().getMessageByMsgId(element.gid, element.msgId);
                        if (cacheChatInfo != null) {
                            cacheChatInfo.mediaWidth = options.outWidth;
                            cacheChatInfo.mediaHeight = options.outHeight;
                            cacheChatInfo.filePath = path;
                            ChatInfoDao.getInstance().update(cacheChatInfo);
                        }

                        element.mediaWidth = options.outWidth;
                        element.mediaHeight = options.outHeight;
                        element.filePath = path;
                        // The holder may have been rebound to a different message during the
                        // download. The image is set only if the currently bound msgId still
                        // matches the one that was downloaded.
                        if (getData().msgId.equals(element.msgId)) {
                            setImage(imageView);
                        }

                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                });
    }

}
