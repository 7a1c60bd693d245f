/*
 * Loads one dynamic's detail over HTTP and posts comments or replies to it, keeping the page's
 * data in the shared CommentCache and PraiseCache singletons and pushing results to the activity.
 * The constructor empties both caches so each detail page starts from nothing. loadDetail must
 * parse a detail before sendComment can do anything, because both comment paths read dynamicBean.
 * A posted comment is added either to the cache or to its parent's replies, then announced on
 * EventBus tags that the detail page listens for.
 */
package com.cyvaza.belriza.jya_dynamics.detail;

import android.text.TextUtils;
import android.widget.Toast;

import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.detail.cache.CommentCache;
import com.cyvaza.belriza.jya_dynamics.detail.cache.PraiseCache;
import com.cyvaza.belriza.jya_dynamics.detail.parser.CommentResultHandler;
import com.cyvaza.belriza.jya_dynamics.detail.parser.DetailResponseParser;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;

import java.util.ArrayList;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class DynamicDetailPresenter {

    /**
     * 留一个activity的引用
     */
    private DynamicDetailActivity activity;

    /**
     * Set only in onDetailParsed and null before that. sendComment returns early while it is null,
     * and postComment reads dynamicBean.dynamicId directly, so it needs a parsed detail first.
     */
    private DynamicBean dynamicBean;

    public DynamicDetailPresenter(DynamicDetailActivity activity) {
        this.activity = activity;
        // Both caches are process-wide singletons, so without these resets the comments and
        // praises of the previously opened dynamic would still be listed.
        CommentCache.getInstance().reset();
        PraiseCache.getInstance().reset();
    }

    /**
     * 加载动态详情
     */
    public void loadDetail(String did) {

        PageRequest request = RequestFactory.post().bind(activity);
        // m, c and a select the detail action, and id carries the dynamic id passed in.
        request.setRequestDesc("GetDynamicDetailInfo").setUrl(ApiUrls.apiIndexUrl).addParam("token", UserSession.getUid()).addParam("m", "foreign").addParam("c", "fateshipread").addParam("a", "detail").addParam("id", did);

        request.send(new DetailResponseParser() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                activity.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenInvalid(String errorMsg) {
                super.onTokenInvalid(errorMsg);
                activity.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
            }

            @Override
            public void onStart(PageRequest request) {
                super.onStart(request);
                activity.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                activity.dismissLoading();
            }

            @Override
            public void onDetailParsed(DynamicBean dynamicBean) {
                // Kept so that later comment posts know the dynamic id and its author's uid.
                DynamicDetailPresenter.this.dynamicBean = dynamicBean;
                activity.bindDynamic(dynamicBean);
            }

            @Override
            public void onCommentsParsed(ArrayList<DynamicCommentBean> commentBeans) {
                CommentCache.getInstance().addAll(commentBeans);
                activity.refreshCommentFragment();
            }

            @Override
            public void onPraisesParsed(ArrayList<DynamicPraiseBean> praiseBeans) {
                PraiseCache.getInstance().addAll(praiseBeans);
                activity.refreshPraiseFragment();
            }

            @Override
            public void onLoadFailed(String errorMessage) {
                // Marks the page with a data-error status and also toasts the server's message.
                activity.showStatus("cj_page_status_data_error");
                activity.showToast(errorMessage, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 发送评论
     *
     * @param clickedCommentBean 评论或者回复所回复的评论实体
     * @param comment            评论或者回复内容
     * @param isPay              是否评论或者回复不免费
     */
    public void sendComment(DynamicCommentBean clickedCommentBean, String comment, String isPay) {
        if (dynamicBean == null){
            return;
        }

        String replyTo;
        String replyId;
        String isReply;

        // A null bean means a top-level comment on the dynamic. It is sent with isreply "0",
        // receiveid "0" and the dynamic author's uid as the receiver.
        if (clickedCommentBean == null) {
            replyTo = "0";
            isReply = "0";
            replyId = dynamicBean.user.uid;
        } else {
            replyTo = clickedCommentBean.tagText;
            isReply = "1";
            replyId = clickedCommentBean.user.uid;
            // When the comment's tagText is empty, receiveid falls back to its commentId. For
            // example, tagText "" with commentId "57" sends receiveid "57".
            if (TextUtils.isEmpty(replyTo) || TextUtils.isEmpty(replyId)) {
                replyTo = clickedCommentBean.commentId;
                replyId = clickedCommentBean.user.uid;
            }
        }

        postComment(isReply, comment, replyTo, replyId, isPay);
    }

    /**
     * 发布评论或者回复
     */
    public void postComment(final String isReply, final String comment, final String replyTo, final String replyId, final String isPay) {

        PageRequest request = RequestFactory.post().bind(activity);
        request.setRequestDesc("发布评论或者回复").setUrl(ApiUrls.apiIndexUrl).addParam("m", "foreign").addParam("c", "fateshipwrite").addParam("a", "addcomment").addParam("token", UserSession.getUid()).addParam("isreply", isReply).addParam("message", comment).addParam("did", dynamicBean.dynamicId).addParam("receiveid", replyTo).addParam("receiveuid", replyId).addParam("pay", isPay);

        request.send(new CommentResultHandler() {
            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                activity.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                activity.dismissLoading();
            }

            @Override
            public void onJumpParsed(JSONObject jumpBean) {
                activity.handleJsonAction(jumpBean);
            }

            @Override
            public void onCommentParsed(DynamicCommentBean commentBean) {
                // A successful reply sent with pay "0" is posted again with pay "1". Only that
                // second result is stored. Top-level comments never take this branch.
                if (isReply.equals("1") && isPay.equals("0")) {
                    postComment(isReply, comment, replyTo, replyId, "1");
                } else {
                    // 时间戳显示为“刚刚”
                    if (TextUtils.isDigitsOnly(commentBean.createdAt)) {
                        commentBean.createdAt = activity.getString(R.string.jya_dynamic_time_just_now);
                    }

                    // These fields are overwritten locally: replyToId gets the dynamic author's
                    // uid and replyToName gets the dynamic id. DetailCommentViewHolder uses them
                    // for its owner check and as the report id.
                    commentBean.replyToId = dynamicBean.user.uid;
                    commentBean.replyToName = dynamicBean.dynamicId;

                    if (isReply.equals("1")) {

                        // Linear search for the parent whose commentId equals replyTo. The first
                        // match gets the reply and its index is posted. If nothing matches, for
                        // example when replyTo came from a tagText, the reply is not stored and
                        // the input stays open.
                        for (int i = 0; i < CommentCache.getInstance().getSize(); i++) {
                            DynamicCommentBean item = CommentCache.getInstance().get(i);
                            if (item.commentId.equals(replyTo)) {
                                item.replies.add(commentBean);
                                EventBus.getDefault().post(i, "DynamicDetailActivity.comment.add.reply");
                                activity.hideCommentInput();
                                break;
                            }
                        }

                    } else {

                        CommentCache.getInstance().add(commentBean);
                        activity.hideCommentInput();
                    }

                    // Runs after both branches and posts the cache's size at that point.
                    EventBus.getDefault().post(CommentCache.getInstance().getSize(), "DynamicDetailActivity.add.comment");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                activity.showToast(R.string.jy_framework_request_failed, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenInvalid(String errorMsg) {
                super.onTokenInvalid(errorMsg);
                activity.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
            }

            // An expired token is shown through showError2 instead of a toast.
            @Override
            public void interceptTokenExpired(String errorMessage) {
                activity.showError2(errorMessage);
            }
        });
    }
}
