/*
 * Lists the kinds of cached content, one enum constant per cache, each declared with a lowercase
 * name string that is passed to its constructor.
 */
package com.cyvaza.belriza.jya_framework.cache;

public enum JY_CacheManager$CacheType {
        AUDIO("audio_cache"), IMAGE("image_cache"), EMOJI("emoji_cache"), BUBBLE("bubble_cache"),
        ZIP("zip_cache"), GIF("gif_cache"), CHAT_BG("chat_bg_cache"), SMALL_IMG("small_image"),
        FATECIRCLE_SAVE_IMG("fatecircle_save_picture_cache"),
        FATECIRCLE_SAVE_VIDEO("fatecircle_save_video_cache"),
        ONLOOKER_DETAIL_SAVE_VIDEO("onlooker_detail_save_video_cache");
        private JY_CacheManager$CacheType(String cacheType) {

        }
    }
