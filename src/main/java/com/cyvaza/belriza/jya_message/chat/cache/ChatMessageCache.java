/*
 * Keeps one shared cache of chat messages on a BaseBuilder that supplies the items list and
 * indexed access, together with a stored UserInfo. Callers reach it through getInstance, and then
 * gather image sources or log its contents.
 */
package com.cyvaza.belriza.jya_message.chat.cache;

import syvelio.mage.cache.BaseBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息缓冲列表
 */
public class ChatMessageCache extends BaseBuilder<ChatInfo, ChatMessageCache> {

    private static ChatMessageCache instance;
    private UserInfo userInfo;

    private ChatMessageCache() {
    }

    public static ChatMessageCache getInstance() {
        // The instance is created on the first call, and later calls return the same object, so
        // its items and user are shared.
        if (instance == null) {
            instance = new ChatMessageCache();
        }
        return instance;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 缓存中所有图片消息的图片（有本地文件用本地路径，否则用网址），按消息顺序
     */
    public List<String> loadCachedImages() {
        List<String> images = new ArrayList<>();
        for (ChatInfo info : items) {
            if (info.type == ChatInfo.TYPE_IMAGE) {
                // If filePath is empty, the message's fileUrl is used; otherwise the local path is
                // used, even when a URL also exists.
                images.add(StringUtils.isEmpty(info.filePath) ? info.fileUrl : info.filePath);
            }
        }
        return images;
    }

    public void logAll() {
        for (int i = 0; i < getSize(); i++) {
            Logger.log("ChatMessageCache:" + get(i).toString());
        }
    }

}
