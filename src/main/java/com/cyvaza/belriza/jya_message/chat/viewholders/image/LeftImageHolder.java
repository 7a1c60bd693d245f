/*
 * Binds an incoming image message row. setImage shows a placeholder and sizes the view from the
 * stored pixel dimensions when both are known. It then either loads the local file with Glide or
 * downloads the image first. A download saves into the image cache under a hashed file name and
 * reads the image's dimensions. It writes those and the local path to the database row and the
 * in-memory message, then runs setImage again if the holder still shows that message. Tapping
 * opens the preview page with the local file or, when there is none, the remote URL.
 */
package com.cyvaza.belriza.jya_message.chat.viewholders.image;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.util.Pair;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.cache.CacheDirManager;
import syvelio.mage.log.Logger;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.R;
import com.syvelio.ui.chat.viewholders.image.CJ_ImageLeftHolder;
import com.syvelio.ui.util.hash.HashEncoder;
import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_message.chat.cache.ChatMessageCache;

import java.io.File;
import java.util.ArrayList;

/**
 * Class: 左边图片消息的ViewHolder<br/>
 */
public class LeftImageHolder extends CJ_ImageLeftHolder<ChatInfo> {
    public LeftImageHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    public void downloadImage(final ImageView imageView, final ChatInfo chatInfo) {

        // Hashing fileUrl gives a stable name, so a given URL always maps to the same cache file.
        // The .jpg suffix is added whatever the real format is.
        String fileName = new HashEncoder().encode(chatInfo.fileUrl) + ".jpg";
        String cacheDir = CacheDirManager.getInstance().getCachePath("image_cache");
        // Built from the same directory and file name passed to the request below, and captured by
        // the callback so the path can be saved once the download completes.
        final String localPath = new File(cacheDir, fileName).getAbsolutePath();

        RequestFactory.download()
                .setUrl(chatInfo.fileUrl)
                .bind(getActivity())
                .setSaveDir(cacheDir)
                .setFileName(fileName)
                .send(new ResponseHandler() {
                    @Override
                    public void onStart(HttpRequest request) {
                        super.onStart(request);

                        Logger.debug(LeftImageHolder.class.getSimpleName(), "---------------即将下载-------------");
                        Logger.debug(LeftImageHolder.class.getSimpleName(), "   |----->" + chatInfo.fileUrl);

                    }

                    @Override
                    public void onProgress(long currentSize, long sumSize, float progress, long networkSpeed) {
                        super.onProgress(currentSize, sumSize, progress, networkSpeed);

                        Logger.debug(LeftImageHolder.class.getSimpleName(), "   |---进度-->" + progress);

                    }

                    @Override
                    public void onDownloadSuccess(File bodyFile) {
                        super.onDownloadSuccess(bodyFile);

                        // 图片的尺寸
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile fills only outWidth and
                        // outHeight without allocating pixels. If the file cannot be decoded, both
                        // come back as -1.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(bodyFile.getAbsolutePath(), opts);

                        // 重新存储图片的宽高
                        ChatInfoDao dao = ChatInfoDao.getInstance();
                        // The stored row is re-read by gid and msgId and updated only if it
                        // exists. Unlike the audio holders, no row is inserted here.
                        ChatInfo chatInfoTemp = dao.getMessageByMsgId(chatInfo.gid, chatInfo.msgId);
                        if (chatInfoTemp != null) {
                            chatInfoTemp.mediaWidth = opts.outWidth;
                            chatInfoTemp.mediaHeight = opts.outHeight;
                            chatInfoTemp.filePath = localPath;
                            ChatInfoDao.getInstance().update(chatInfoTemp);
                        }

                        // The message object that was passed in is updated too. When that object
                        // is still the bound data, setImage then finds a non-empty filePath and
                        // loads from disk instead of downloading again.
                        chatInfo.mediaWidth = opts.outWidth;
                        chatInfo.mediaHeight = opts.outHeight;
                        chatInfo.filePath = localPath;

                        Logger.debug(LeftImageHolder.class.getSimpleName(), "   |---完成-->" + bodyFile.getAbsolutePath());

                        // 显示图片
                        if (LeftImageHolder.this.getData().msgId.equals(chatInfo.msgId)) {
                            LeftImageHolder.this.setImage(imageView);
                        }

                    }

                    @Override
                    public void onError(int code, String errorMessage) {

                    }
                });

    }

    @Override
    public void setImage(final ImageView imageView) {

        // 获取数据
        final String filePath = getData().filePath;

        // FIT_XY stretches the placeholder and the image to exactly the view's bounds, so the
        // layout params set below decide the shape.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 设置占位图
        imageView.setImageDrawable(getActivity().drawableOf(R.drawable.shade_10));

        // 根据原始尺寸信息，计算出在窗口上的显示尺寸
        Pair<Float, Float> sizePair = null;

        // 数据库中的原始宽高
        int dbWidth = getData().mediaWidth;
        int dbHeight = getData().mediaHeight;

        // 看数据库里是否有存储原始宽高，如果有的话，就根据原始宽高计算出显示尺寸
        if (dbWidth > 0 && dbHeight > 0) {

            // 计算相关尺寸
            sizePair = ImageSizer.scaleToBounds(getActivity(), dbWidth, dbHeight);
            Logger.debug("Size", "Left: srcWidth = " + dbWidth + " , srcHeight = " + dbHeight + "\n"
                    + " targetWidth = " + sizePair.first + " , targetHeight = " + sizePair.second);

            // 设置窗口的显示尺寸
            imageView.setLayoutParams(new FrameLayout.LayoutParams(sizePair.first.intValue(), sizePair.second.intValue()));

        }

        // 如果本地路径为空
        if (StringUtils.isEmpty(filePath)) {
            // 给ImageView传入原始信息
            downloadImage(imageView, getData());
        } else {
            if (sizePair == null) {
                // Without a known size, Glide picks the size itself. The other branch uses
                // override to decode at exactly the computed pixel size.
                Glide.with(getActivity())
                        .load(filePath)
                        .into(imageView);
            } else {
                Glide.with(getActivity())
                        .load(filePath)
                        .override(sizePair.first.intValue(), sizePair.second.intValue())
                        .into(imageView);
            }
        }

    }

    @Override
    public void setCard(CardView cardView) {
        transCardBackground();
    }

    @Override
    public void setAvatar(CircleImageView avatarView) {

        // 头像地址为空
        if (StringUtils.isEmpty(getData().avatar)) {

            Logger.debug("Coder", "消息ID＝" + getData().msgId + "头像地址为空");

            // Same fallback as the audio holders: the current user's avatar is shown and written
            // to the message row. The conversation avatar is filled only if it is empty.
            String selfAvatar = ChatMessageCache.getInstance().getUserInfo().avatarUrl;
            loadImage(avatarView, selfAvatar);

            // 也要存到数据库里
            ChatInfo chatInfo = getData();
            chatInfo.avatar = selfAvatar;
            ChatInfoDao.getInstance().update(getData());

            // 重新构造会话页面的那个头像
            Conversation cversation = ConversationDao.getInstance().getByUid(chatInfo.fuid);
            if (StringUtils.isEmpty(cversation.avatar)) {
                cversation.avatar = selfAvatar;
                ConversationDao.getInstance().update(cversation);
            }

        } else {
            loadImage(avatarView, getData().avatar);
        }

        // The listener reads getData() at click time, so it opens the profile of whichever message
        // is bound when tapped.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 跳到他人的个人主页
                RouteBuilder rb = RouteIntentBuilder.build("OtherProfileActivity");
                rb.putExtra("toUid", getData().fuid);
                rb.go(getActivity());

            }
        });

    }

    @Override
    public void setMessageTime(TextView messageTimeView) {
        messageTimeView.setText(ChatMessages.formatFullTime(getData().dateline));
    }

    @Override
    public void onMessageClicked() {

        // 图片预览
        ChatInfo info = getData();

        ChatMessageCache.getInstance().loadCachedImages();

        // 图片列表
        ArrayList<String> imageList = new ArrayList<>();

        // The downloaded local file is preferred. The remote URL is used only while no local path
        // exists.
        if (!StringUtils.isEmpty(getData().filePath)) {
            imageList.add(getData().filePath);
        } else {
            imageList.add(getData().fileUrl);
        }

        // 跳转到图片预览页面
        RouteBuilder builder = RouteIntentBuilder.build("image_preview");
        builder.putExtra("photoList", imageList);
        // The list always holds exactly one entry, so the preview opens at index 0.
        builder.putExtra("selected_index", 0);
        builder.go(getActivity());

    }

    @Override
    public void onMessageLongClicked() {

    }

}
