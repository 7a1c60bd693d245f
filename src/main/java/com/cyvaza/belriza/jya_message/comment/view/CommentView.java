/*
 * Adds no members to LoadingBehavior; CommentsFragment implements it as its view.
 */
package com.cyvaza.belriza.jya_message.comment.view;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

public interface CommentView extends LoadingBehavior
{
}
