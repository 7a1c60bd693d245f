/*
 * Turns the dynamic-detail response into a DynamicBean and hands it, plus separate comment and
 * praise lists, to abstract callbacks. onResponse checks retcode, then fills the bean from the
 * data object by calling the private helpers in order: author, link or ad content by status type,
 * video, images, comments and praises. The comment and praise helpers call onCommentsParsed and
 * onPraisesParsed as they finish, each only when its array is non-empty, and onDetailParsed comes
 * last. A retcode other than 1, or any JSONException, ends in onLoadFailed instead.
 */
package com.cyvaza.belriza.jya_dynamics.detail.parser;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicImageBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicLinkBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicVideoBean;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract  class DetailResponseParser extends ResponseHandler<PageRequest> {

    /**
     * Holds the msg of the latest response whose body parsed as JSON, so the catch block can pass
     * it to onLoadFailed. If the body itself is not JSON, it still holds the previous response's
     * msg, or null before any.
     */
    private String lastMessage;

    @Override
    public void onResponse(PageRequest request, String response) {
        try {
            JSONObject objResponse = new JSONObject(response);
            int status = objResponse.optInt("retcode");
            lastMessage = objResponse.optString("msg");// 错误的tips提示。
            // Every retcode except 1 goes to onLoadFailed, including a missing one, which
            // reads as 0.
            if (status != 1) {
                onLoadFailed(lastMessage);
            } else {

                // 动态内容
                JSONObject objData = JsonUtil.getJsonObject(objResponse, "data");

                DynamicBean bean = new DynamicBean();
                bean.dynamicId = JsonUtil.getStringValue("id", objData);// 动态id
                bean.text = JsonUtil.getStringValue("text", objData);// 动态文本
                bean.statusType = JsonUtil.getStringValue("status_type", objData);// 动态类型
                bean.praiseCount = JsonUtil.getIntValue("praises_count", objData);// 点赞数
                bean.commentCount = JsonUtil.getIntValue("comments_count", objData);// 评论数
                bean.commentDisabled = JsonUtil.getIntValue("comment_disable", objData);// 是否禁用评论
                // isPraised here and isLiked on comments are true only for a value of exactly 1.
                bean.isPraised = JsonUtil.getIntValue("isPraise", objData) == 1;// 是否己点赞
                bean.createdAt = JsonUtil.getStringValue("created_at", objData);// 发布时间

                JSONObject objUser = JsonUtil.getJsonObject(objData, "user");
                bean.user = new UserInfo();
                parseUser(objUser, bean.user);

                // Status types "4" and "5" both fill bean.link, from link_content and ad_content
                // respectively; for any other type bean.link is not set here.
                if (bean.statusType.equals("4")) {
                    // 表示当前内容是链接
                    JSONObject objLink = JsonUtil.getJsonObject(objData, "link_content");
                    bean.link = new DynamicLinkBean();
                    parseLink(objLink, bean.link);
                }

                if (bean.statusType.equals("5")) {
                    // 表示当前内容是广告
                    JSONObject objAd = JsonUtil.getJsonObject(objData, "ad_content");
                    bean.link = new DynamicLinkBean();
                    parseLink(objAd, bean.link);
                }

                // 视频
                JSONObject objVideo = JsonUtil.getJsonObject(objData, "video_content");
                // Built for every status type, so bean.video is non-null after a successful parse
                // even when there is no video content.
                bean.video = new DynamicVideoBean();
                parseVideo(objVideo, bean.video);

                // 图片内容
                parseImages(objData, bean);

                // 评论信息
                parseComments(objData, bean);

                // 点赞信息
                parsePraises(objData);

                // Delivered after the comment and praise callbacks, so receivers get the lists
                // before the detail bean.
                this.onDetailParsed(bean);
            }
        } catch (JSONException e1) {
            // A JSONException thrown after onCommentsParsed or onPraisesParsed has already run
            // still ends here, so those lists may have been delivered although onDetailParsed
            // never is.
            e1.printStackTrace();
            // 数据解析失败
            onLoadFailed(lastMessage);
        }
    }

    /**
     * 解析点赞信息
     */
    private void parsePraises(JSONObject objData) throws JSONException {
        JSONArray arrayPraises = JsonUtil.getJsonArray(objData, "praises");
        // onPraisesParsed is not called at all for an empty array.
        if (arrayPraises.length() > 0) {
            ArrayList<DynamicPraiseBean> praiseList = new ArrayList<>();
            for (int i = 0; i < arrayPraises.length(); i++) {

                JSONObject jsonObject = arrayPraises.getJSONObject(i);

                DynamicPraiseBean bean = new DynamicPraiseBean();
                bean.praiseTag = JsonUtil.getStringValue("created_at", jsonObject);

                JSONObject objUser = JsonUtil.getJsonObject(jsonObject, "user");
                // DynamicPraiseBean is passed where parseUser takes a UserInfo, so each praise
                // carries the praiser's user fields directly rather than in a nested user object.
                parseUser(objUser, bean);

                praiseList.add(bean);
            }

            this.onPraisesParsed(praiseList);
        }
    }

    /**
     * 解析评论信息
     */
    private void parseComments(JSONObject objData, DynamicBean dynamicBean) throws JSONException {
        JSONArray arrayComments = JsonUtil.getJsonArray(objData, "comments");
        // As with praises, no callback fires when there are no comments.
        if (arrayComments.length() > 0) {
            ArrayList<DynamicCommentBean> commentList = new ArrayList<>();
            for (int i = 0; i < arrayComments.length(); i++) {

                JSONObject jsonObject = arrayComments.getJSONObject(i);

                DynamicCommentBean bean = new DynamicCommentBean();
                // The id is read as a number and turned into text, e.g. 57 becomes "57"; reply ids
                // below are read as strings instead.
                bean.commentId = JsonUtil.getIntValue("reviewid", jsonObject) + "";// 评论id
                bean.likeCount = JsonUtil.getIntValue("praises_count", jsonObject);// 点赞数
                bean.createdAt = JsonUtil.getStringValue("created_at", jsonObject);// 评论发布时间
                bean.content = JsonUtil.getStringValue("text", jsonObject);// 评论文本数据
                bean.isLiked = JsonUtil.getIntValue("isPraise", jsonObject) == 1;// 是否已点赞

                JSONObject objUser = JsonUtil.getJsonObject(jsonObject, "user");
                bean.user = new UserInfo();
                parseUser(objUser, bean.user);

                // 对动态的评论的接口字段
                bean.replyToId = dynamicBean.user.uid;
                // Together with the line above, this ties each top-level comment to the dynamic:
                // replyToId holds the author's uid and replyToName the dynamic id.
                bean.replyToName = dynamicBean.dynamicId;

                // 解析回复内容
                JSONObject commentsReply = JsonUtil.getJsonObject(jsonObject, "comments_reply"); // 回复内容
                JSONArray arrayReply = JsonUtil.getJsonArray(commentsReply, "comments");
                if (arrayReply.length() > 0) {
                    // The replies list exists only when there is at least one reply; otherwise the
                    // field keeps the bean's default.
                    bean.replies = new ArrayList<>();
                    for (int j = 0; j < arrayReply.length(); j++) {
                        JSONObject jsonObjectReply = arrayReply.getJSONObject(j);

                        DynamicCommentBean beanReply = new DynamicCommentBean();
                        // Each reply records the index of its parent within commentList, e.g.
                        // replies under the third comment get position 2.
                        beanReply.position = i;
                        beanReply.commentId = JsonUtil.getStringValue("reviewid", jsonObjectReply);// 评论id
                        beanReply.content = JsonUtil.getStringValue("text", jsonObjectReply);// 评论文本

                        JSONObject objUserReply = JsonUtil.getJsonObject(jsonObjectReply, "user");
                        beanReply.user = new UserInfo();
                        parseUser(objUserReply, beanReply.user);

                        // 对评论的回复的接口字段
                        beanReply.replyToName = dynamicBean.dynamicId;
                        beanReply.replyToId = dynamicBean.user.uid;
                        // extraText and tagText carry the parent comment's author uid and comment
                        // id, while replyToId and replyToName point at the dynamic as for
                        // top-level comments.
                        beanReply.extraText = bean.user.uid;
                        beanReply.tagText = bean.commentId;

                        bean.replies.add(beanReply);
                    }
                }

                commentList.add(bean);
            }

            this.onCommentsParsed(commentList);
        }
    }

    /**
     * 解析链接内容
     */
    private void parseLink(JSONObject objLink, DynamicLinkBean linkBean) throws JSONException {
        linkBean.linkImage = JsonUtil.getStringValue("image", objLink);
        linkBean.linkText = JsonUtil.getStringValue("text", objLink);
        linkBean.linkUrl = JsonUtil.getStringValue("url", objLink);
    }

    /**
     * 解析视频内容
     */
    private void parseVideo(JSONObject objVideo, DynamicVideoBean videoBean) throws JSONException {
        // Only the url comes from the video object itself; the cover url, width and height come
        // from its nested cover_pic.
        videoBean.videoUrl = JsonUtil.getStringValue("url", objVideo);
        JSONObject objCover = JsonUtil.getJsonObject(objVideo, "cover_pic");
        videoBean.coverUrl = JsonUtil.getStringValue("url", objCover);
        videoBean.width = JsonUtil.getIntValue("width", objCover);
        videoBean.height = JsonUtil.getIntValue("height", objCover);
    }

    /**
     * 解析图片
     */
    private void parseImages(JSONObject objData, DynamicBean dynamicBean) throws JSONException {
        // images is set to a list on both branches, empty when there is no image content.
        JSONArray arrayImages = JsonUtil.getJsonArray(objData, "image_content");
        if (arrayImages.length() > 0) {
            dynamicBean.images = new ArrayList<>();
            for (int i = 0; i < arrayImages.length(); i++) {

                JSONObject jsonObjecti = arrayImages.getJSONObject(i);

                DynamicImageBean bean = new DynamicImageBean();
                JSONObject objOriginal = JsonUtil.getJsonObject(jsonObjecti, "original_pic");
                bean.originalUrl = JsonUtil.getStringValue("url", objOriginal);// 原始图片url
                JsonUtil.getIntValue("width", objOriginal);
                JsonUtil.getIntValue("height", objOriginal);

                JSONObject objThumbnail = JsonUtil.getJsonObject(jsonObjecti, "thumbnail_pic");
                bean.thumbnailUrl = JsonUtil.getStringValue("url", objThumbnail);// 缩略图url
                JsonUtil.getIntValue("width", objThumbnail);
                JsonUtil.getIntValue("height", objThumbnail);
                dynamicBean.images.add(bean);
            }
        } else {
            // 没有图片内容
            dynamicBean.images = new ArrayList<>();
        }
    }

    /**
     * 解析用户信息
     */
    private void parseUser(JSONObject objUser, UserInfo userInfo) throws JSONException {
        // The user keys are numeric strings, and this one mapping is used for the dynamic's author
        // and for every commenter, replier and praiser.
        userInfo.uid = JsonUtil.getStringValue("1000", objUser); // 用户id
        // True only for a value of exactly 1.
        userInfo.hasPhoto = JsonUtil.getIntValue("1007", objUser) == 1;// 是否已关注
        userInfo.city = JsonUtil.getStringValue("2", objUser);
        userInfo.avatar = JsonUtil.getStringValue("3", objUser);
        userInfo.age = JsonUtil.getIntValue("21", objUser);
        userInfo.mobile = JsonUtil.getStringValue("112", objUser);
        userInfo.vipLevel = JsonUtil.getIntValue("104", objUser);
        userInfo.verifyState = JsonUtil.getIntValue("117", objUser);
        userInfo.name = JsonUtil.getStringValue("221", objUser);
    }

    /**
     * 请求失败或解析失败时回调提示信息
     */
    public abstract void onLoadFailed(String message);

    /**
     * 动态详情解析完成的回调
     */
    public abstract void onDetailParsed(DynamicBean dynamicBean);

    /**
     * 评论列表解析完成的回调
     */
    public abstract void onCommentsParsed(ArrayList<DynamicCommentBean> commentList);

    /**
     * 点赞列表解析完成的回调
     */
    public abstract void onPraisesParsed(ArrayList<DynamicPraiseBean> praisesList);

}
