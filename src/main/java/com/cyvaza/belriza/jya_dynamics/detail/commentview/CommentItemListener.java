package com.cyvaza.belriza.jya_dynamics.detail.commentview;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;

/**
 * 动态详情评论点击事件
 */
public interface CommentItemListener {
    /**
     * 点击事件
     */
    void OnCommentItemClick(DynamicCommentBean dy);
}
