/*
 * Provides the reply box for a dynamic's comment: a white vertical panel holding an input bar
 * area, an expression panel area and a bottom divider. It acts as the ChatCommentHost for a
 * ChatPanelPresenter created in setActivity, which receives this view and can read the activity,
 * both empty FrameLayout containers and the input bar style through the host getters. When the
 * host's sendComment is invoked, the typed text and billNo go to the CommentSubmitListener
 * together with the comment bean stored by setCommentBean. setActivity must run before
 * setHintText, getInputBarConfig and hideCommentInput, because those read the activity or the
 * presenter it creates.
 */
package com.cyvaza.belriza.jya_dynamics.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import syvelio.framework.activity.MageActivity;

import com.syvelio.ui.chat.config2.ExpressionConfig;
import com.syvelio.ui.chat.host.ChatCommentHost;
import com.syvelio.ui.chat.inputbar.InputBarStyle;
import com.syvelio.ui.chat.inputbar.config.InputBarConfig;
import com.syvelio.ui.chat.presenter.ChatPanelPresenter;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class CommentInputView extends LinearLayout implements ChatCommentHost
{
    // 所在的Activity
    private MageActivity activity;

    // 键盘
    private FrameLayout inputBarContainer;
    /**
     * Both containers are created empty in initViews and are reached by the presenter only through
     * getInputBarContainer and getExpressionContainer.
     */
    private FrameLayout expressionContainer;

    // 表情管理器
    private ChatPanelPresenter inputPresenter;

    // 评论Bean
    DynamicCommentBean commentBean;

    // 评论内容回传监听器
    private CommentSubmitListener submitListener;

    public CommentInputView(Context context)
    {
        this(context, null);
    }

    public CommentInputView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CommentInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Stacks children top to bottom as input bar container, expression container, then a 1-pixel
     * divider; the two containers share one MATCH_PARENT by WRAP_CONTENT params object.
     */
    private void initViews(Context context)
    {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LayoutParams paramsInputArea = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        expressionContainer = new FrameLayout(context);
        inputBarContainer = new FrameLayout(context);

        View dividerView = new View(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerView.setBackgroundResource(R.color.divider);

        addView(inputBarContainer, paramsInputArea);
        addView(expressionContainer, paramsInputArea);
        addView(dividerView, params);
    }

    @Override
    public void sendComment(String comment, long billNo)
    {
        // Nothing happens without a listener, and the bean passed on is whatever setCommentBean
        // last stored, which is null if it was never called.
        if (null != submitListener)
            submitListener.onCommentSubmit(commentBean, comment, billNo);
    }

    @Override
    public void hideCommentInput()
    {

        try
        {
            // Reloads the expression config filtered to the InputExpressions group using the
            // activity from setActivity; I/O and XML parser failures are only printed, so none of
            // them reach the caller.
            ExpressionConfig.getInstance().loadFiltered(activity, new String[]{"InputExpressions"});
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        catch(ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        catch(SAXException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public MageActivity getCommentActivity()
    {
        return activity;
    }

    @Override
    public FrameLayout getExpressionContainer()
    {
        return expressionContainer;
    }

    @Override
    public InputBarStyle getInputBarConfig()
    {
        // Builds a new style object on every call; activity.getString throws NullPointerException
        // if setActivity has not run yet.
        InputBarStyle inputBarConfig = new InputBarConfig();
        inputBarConfig.setHintText(activity.getString(R.string.jya_dynamic_reply));
        inputBarConfig.setBackgroundColor(R.color.jya_dynamic_comment_input_bkg);
        inputBarConfig.setIconColor(R.color.jya_text_primary);
        inputBarConfig.setTextColor(R.color.jya_text_primary);
        return inputBarConfig;
    }

    @Override
    public FrameLayout getInputBarContainer()
    {
        return inputBarContainer;
    }

    public DynamicCommentBean getCommentBean()
    {
        return commentBean;
    }

    public void show()
    {
        setVisibility(VISIBLE);
        // Focus is requested after the view becomes visible, because a GONE view cannot take
        // focus.
        requestFocus();
    }

    public void hide()
    {
        setVisibility(GONE);
    }

    public void setCommentBean(DynamicCommentBean commentBean)
    {
        this.commentBean = commentBean;
    }

    public void setActivity(MageActivity activity)
    {
        // The activity is stored before the presenter is built, so the host getters already return
        // it if the presenter calls them; each call replaces the presenter with a freshly
        // initialized one.
        this.activity = activity;

        // 实例化输入表情管理器
        inputPresenter = new ChatPanelPresenter(this);

        // 初始化输入表情管理器
        inputPresenter.initialize();
    }

    public void setHintText(String hint)
    {
        // Forwards to the presenter's setInputText; inputPresenter is null until setActivity runs,
        // so an earlier call throws NullPointerException.
        inputPresenter.setInputText(hint);
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setCommentSubmitListener(CommentSubmitListener listener)
    {
        this.submitListener = listener;
    }

    public interface CommentSubmitListener
    {
        void onCommentSubmit(DynamicCommentBean commentBean, String comment, long billNo);
    }

}
