/*
 * Builds the text input bar. It inflates the layout and styles the icons, hint, text colours and
 * backgrounds from the chat panel's InputBarConfig, then registers itself as click, text and focus
 * listener. Each edit that leaves non-empty text is rebuilt through ExpressionBuilder, and a
 * rebuilding flag blocks the nested callback that setText fires. The send button passes the
 * trimmed text and the current time to the chat panel's sendComment, then clears the field. The
 * expression button and taps on the field call into the chat presenter. InputBarController creates
 * this view, places its root view and forwards hint and expression inserts to it.
 */
package com.syvelio.ui.chat.inputbar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import syvelio.framework.activity.MageBaseActivity;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.inputbar2.InputBarController;
import com.syvelio.ui.chat.inputbar.config.InputBarConfig;
import com.syvelio.ui.chat.presenter.ChatPanelPresenter;

public class InputBarView implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener
{

    private View rootView;

    private InputBarConfig config;

    private ImageView expressionButton;
    private ImageView voiceButton;
    private View divider;
    private ImageView sendButton;
    private EditText editText;

    private InputBarController controller;

    /**
     * True only while afterTextChanged is replacing the text, so the nested afterTextChanged call
     * fired by that setText does nothing.
     */
    private boolean rebuilding;

    public InputBarView(InputBarController controller)
    {
        this.controller = controller;
        ChatPanelPresenter presenter = controller.getChatPresenter();
        MageBaseActivity activity = presenter.getChatPanel().getCommentActivity();
        // The panel's input bar config must be an InputBarConfig, or this cast throws
        // ClassCastException.
        this.config = (InputBarConfig) presenter.getChatPanel().getInputBarConfig();

        // Inflating with the container as parent but attachToRoot false gives the root fitting
        // layout params without adding it; InputBarController adds it through replaceContent.
        this.rootView = LayoutInflater
                .from(activity)
                .inflate(
                        R.layout.cjt_chat_inputbar_01_text,
                        presenter.getChatPanel()
                                .getInputBarContainer(),
                        false
                );
        this.voiceButton = rootView.findViewById(R.id.input_bar_btn_voice);
        this.divider = rootView.findViewById(R.id.input_bar_divider);
        this.expressionButton = rootView.findViewById(R.id.input_bar_btn_expression);
        this.sendButton = rootView.findViewById(R.id.input_bar_btn_more_or_send);
        this.editText = rootView.findViewById(R.id.input_bar_edit);

        // getBackgroundColor is used as a resource id here, as are the text and hint colours
        // resolved through colorOf below.
        this.rootView.setBackgroundResource(config.getBackgroundColor());


        // The voice button and its divider stay hidden, so the bar shows only the expression
        // button, the field and the send button.
        voiceButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // Both icons take the same tint from config.getIconColor.
        expressionButton.setImageDrawable(getTintedDrawable(activity, R.drawable.ic_keyboard_alt_black_48dp, config.getIconColor()));
        sendButton.setImageDrawable(getTintedDrawable(activity, R.drawable.ic_send_black_48dp, config.getIconColor()));

        editText.setHint(config.getHintText());
        editText.setBackground(config.getEditBackground());

        editText.setTextColor(activity.colorOf(config.getTextColor()));
        editText.setHintTextColor(activity.colorOf(config.getHintColor()));

        expressionButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        editText.addTextChangedListener(this);
        editText.setOnClickListener(this);
        editText.setOnFocusChangeListener(this);
    }

    /**
     * Replaces the whole field with the ExpressionBuilder result for the given text and the
     * current expression group's description; callers set the cursor afterwards.
     */
    private void updateText(String text)
    {
        editText.setText(ExpressionBuilder.buildExpressionText(controller.getActivity(), text, ExpressionManager.getInstance().getCurrentGroup().getDescription()));
    }

    public Drawable getTintedDrawable(Context context, int drawableRes, int colorRes)
    {
        // Drawables from resources can share state; mutate gives this copy its own, so tinting it
        // leaves other uses of the same resource untinted.
        Drawable originalArrow = context.getResources().getDrawable(drawableRes);
        Drawable wrappedDrawable = DrawableCompat.wrap(originalArrow).mutate();
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(context.getResources().getColor(colorRes)));
        return wrappedDrawable;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        Logger.log("afterTextChanged: s = " + editable.toString());
        // Empty text is left alone, so clearing the field after a send causes no rebuild.
        if (StringUtils.isEmpty(editable.toString())) return;
        if (!rebuilding)
        {
            // setText inside updateText fires afterTextChanged again at once; with the flag set
            // that nested call skips, and finally clears the flag even if the rebuild throws.
            rebuilding = true;
            try
            {
                int selection = editText.getSelectionStart();
                updateText(editable.toString());
                // The saved cursor is clamped into the new text: cursor 10 with rebuilt length 6
                // gives 6, and a -1 from getSelectionStart gives 0.
                editText.setSelection(Math.max(0, Math.min(selection, editText.getText().length())));
            }
            finally
            {
                rebuilding = false;
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.input_bar_btn_expression)
        {
            ChatPanelPresenter presenter = controller.getChatPresenter();
            // The expression button only resets the presenter's state here.
            presenter.resetState();
        }
        else if (view.getId() == R.id.input_bar_btn_more_or_send)
        {
            // Trimmed, so whitespace-only input counts as empty and nothing is sent.
            String inputText = this.editText.getText().toString().trim();
            if (StringUtils.isEmpty(inputText)) return;
            // 发送文本消息
            controller.getChatPresenter()
                    .getChatPanel()
                    .sendComment(
                            inputText,
                            System.currentTimeMillis()
                    );

            // 清空输入框内容
            this.editText.setText("");
        }
        else if (view.getId() == R.id.input_bar_edit)
        {
            // A tap on the field asks the presenter to refresh its expressions.
            controller.getChatPresenter().refreshExpression();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {

    }

    public View getRootView()
    {
        return rootView;
    }

    public void setHint(String hint)
    {
        editText.setHint(hint);
    }

    // 插入表情
    public void insertExpression(ExpressionItem expression)
    {
        if (expression.isDelete())
        {
            // A synthetic DEL key-down goes through the EditText's own key handling, removing the
            // character before the cursor as the keyboard's delete key would.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        }
        else
        {
            // The key is appended at the end of the text, not at the cursor. This setText also
            // triggers afterTextChanged, which rebuilds the text once more. The cursor then goes
            // to the end.
            updateText(editText.getText() + expression.getKey());
            editText.setSelection(editText.getText().length());
        }
    }

}
