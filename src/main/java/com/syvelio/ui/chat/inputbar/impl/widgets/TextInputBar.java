/*
 * Text-mode widget of the default input bar. It inflates the text layout, tints its three icon
 * buttons from the configured style and listens for clicks, focus and text changes. Each text
 * change switches the right-hand button between an add action and a send action, tracked in its
 * tag. It also re-renders the text through the expression builder, with a flag that stops the
 * resulting recursion. Clicks go to the presenter or chat kit to switch to voice, show
 * expressions, reset state or send the trimmed text.
 */
package com.syvelio.ui.chat.inputbar.impl.widgets;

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

import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.inputbar.impl.DefaultInputBar;
import com.syvelio.ui.chat.inputbar.impl.config.InputBarConfig;
import com.syvelio.ui.chat.presenter.ChatPresenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 默认的文字输入控件
 */
public class TextInputBar implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * 声音按钮
     */
    private ImageView voiceButton;

    /**
     * 表情按钮
     */
    private ImageView expressionButton;

    /**
     * 更多按钮，在有文字输入时变为发送按钮
     */
    private ImageView moreOrSendButton;

    /**
     * 文字输入框
     */
    private EditText editText;

    /**
     * 整个控件的根视图
     */
    private View rootView;

    /**
     * 注入这个控件的输入栏
     */
    private DefaultInputBar inputBar;

    /**
     * True while setEmojiText is replacing the text, so the afterTextChanged call that its setText
     * triggers does not rebuild again.
     */
    private boolean rebuilding;

    /**
     * 输入栏配置
     */
    private InputBarConfig style;

    /**
     * 构造函数
     */
    public TextInputBar(DefaultInputBar inputBar) {
        this.inputBar = inputBar;

        ChatPresenter presenter = inputBar.getChatHost();
        CJ_ChatKit chatKit = presenter.getView().getChatKit();
        // The view's config must be an InputBarConfig, because any other InputBarStyle throws
        // ClassCastException here. The inputType assignment below runs after that field's
        // initializer at the end of the class, so the configured type is kept.
        style = (InputBarConfig) presenter.getView().getInputBarConfig();

        // 得到输入栏的输入类型
        inputType = style.getInputType();

        // 填充布局
        rootView = LayoutInflater
                .from(chatKit)
                .inflate(
                        R.layout.cjt_chat_inputbar_01_text,
                        chatKit.getInputBarContainer(),
                        false
                );

        // 初始化控件
        voiceButton = (ImageView) rootView.findViewById(R.id.input_bar_btn_voice);
        expressionButton = (ImageView) rootView.findViewById(R.id.input_bar_btn_expression);
        moreOrSendButton = (ImageView) rootView.findViewById(R.id.input_bar_btn_more_or_send);
        editText = (EditText) rootView.findViewById(R.id.input_bar_edit);

        // 初始化控件颜色
        rootView.setBackgroundResource(style.getBackgroundColor());
        voiceButton.setImageDrawable(createTintedDrawable(chatKit, R.drawable.ic_keyboard_voice_black_48dp, style.getIconColor()));
        expressionButton.setImageDrawable(createTintedDrawable(chatKit, R.drawable.ic_keyboard_alt_black_48dp, style.getIconColor()));
        moreOrSendButton.setImageDrawable(createTintedDrawable(chatKit, R.drawable.ic_add_black_48dp, style.getIconColor()));

        // 初始化输入框属性
        editText.setHint(style.getHintText());
        editText.setBackgroundDrawable(style.getEditBackground());
        editText.setTextColor(chatKit.colorOf(style.getTextColor()));
        editText.setHintTextColor(chatKit.colorOf(style.getHintColor()));

        // 控件绑定事件
        voiceButton.setOnClickListener(this);
        expressionButton.setOnClickListener(this);
        moreOrSendButton.setOnClickListener(this);
        // onClick reads the tag, not the icon, to decide the action. The tag starts as more,
        // matching the empty field and the add icon.
        moreOrSendButton.setTag("more");
        editText.addTextChangedListener(this);
        editText.setOnClickListener(this);
        editText.setOnFocusChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Every edit arrives here, including those made by setText in setEmojiText, by
        // applyExpression and by the send path.
        Logger.debug("afterTextChanged: s = " + s.toString());
        // Empty text restores the add icon and returns before any re-rendering.
        if (StringUtils.isEmpty(s.toString())) {
            moreOrSendButton.setImageDrawable(createTintedDrawable(inputBar.getChatKit(), R.drawable.ic_add_black_48dp, style.getIconColor()));
            moreOrSendButton.setTag("more");
            return;
        } else {
            moreOrSendButton.setImageDrawable(createTintedDrawable(inputBar.getChatKit(), R.drawable.ic_send_black_48dp, style.getIconColor()));
            moreOrSendButton.setTag("send");

            // 设置表情
            if (!rebuilding) {
                rebuilding = true;
                try {
                    // setText resets the cursor, so the old position is saved and then clamped to
                    // the new length. A cursor at 5 in text rebuilt to length 3 ends at 3, and a
                    // start of -1 becomes 0.
                    int selection = editText.getSelectionStart();
                    setEmojiText(s.toString());
                    editText.setSelection(Math.max(0, Math.min(selection, editText.getText().length())));
                } finally {
                    // The finally block clears the flag even if rendering throws. Otherwise later
                    // edits would never be re-rendered.
                    rebuilding = false;
                }
            }

        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.input_bar_btn_voice) {
            // 切换到语音输入界面
            inputBar.getChatHost().initInputBar();
            inputBar.getChatHost().refreshBottomBar();
            inputBar.switchMode(0);
        } else if (v.getId() == R.id.input_bar_btn_expression) {
            // 点击了表情按钮
            inputBar.getChatHost().refreshExpressions();
        } else if (v.getId() == R.id.input_bar_btn_more_or_send) {
            // 点击了 more 按钮 或者 发送按钮
            String moreOrSendBtnTag = v.getTag().toString();
            if (moreOrSendBtnTag.equals("more")) {
                inputBar.getChatHost().resetChatState();
            } else if (moreOrSendBtnTag.equals("send")) {
                // 发送文本消息
                String text = editText.getText().toString().trim();
                if (!StringUtils.isEmpty(text)) {
                    inputBar.getChatKit().sendText(text, System.currentTimeMillis());
                    // Clearing the field fires afterTextChanged, which already switches the icon
                    // back to add and the tag to more.
                    editText.setText("");
                    moreOrSendButton.setTag("more");
                }
            }
        } else if (v.getId() == R.id.input_bar_edit) {
            Logger.debug("onClick: editText clicked");

            inputBar.getChatHost().refreshBottomBar();
            // Emits a single value, waits 200 ms and then refreshes the message list on the main
            // thread. The bottom bar was already refreshed just above, without the delay.
            Observable.just("delay")
                    .subscribeOn(Schedulers.io())
                    .delay(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            inputBar.getChatHost().refreshMessageList();
                        }
                    });
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            Logger.debug("onFocusChange: editText focus = true");

            // Uses the same delayed refresh as a click on the field, but only when focus is
            // gained; losing focus does nothing.
            inputBar.getChatHost().refreshBottomBar();
            Observable.just("delay")
                    .subscribeOn(Schedulers.io())
                    .delay(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            inputBar.getChatHost().refreshMessageList();
                        }
                    });
        }
    }

    /**
     * 创建适配着色的图标
     *
     * @param context  上下文
     * @param imageRes 图片资源ID
     * @param colorRes 颜色资源ID
     * @return 着色后的图标
     */
    public Drawable createTintedDrawable(Context context, int imageRes, int colorRes) {
        // mutate gives this wrapper its own state, so tinting it does not recolor other drawables
        // loaded from the same resource. colorRes must be a color resource id.
        Drawable drawable = DrawableCompat.wrap(context.getResources().getDrawable(imageRes));
        drawable = drawable.mutate();
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(context.getResources().getColor(colorRes)));
        return drawable;
    }

    /**
     * 得到该控件的根视图
     *
     * @return 根视图
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 向输入栏应用表情点击事件
     *
     * @param item 被点击的表情
     */
    public void applyExpression(ExpressionItem item) {
        // Delete works by sending a KEYCODE_DEL down event to the field, so it removes what a
        // backspace would at the current cursor.
        if (item.isDelete()) {
            // 如果点击了删除按钮
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        } else {
            // 如果点击了其它表情
            setEmojiText(editText.getText() + item.getKey());
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 表情类型，0 为默认类型
     */
    private int inputType = 0;

    /**
     * 解析表情文字，应用到输入框中
     */
    private void setEmojiText(String s) {

        // Type 0 uses the three-argument overload, and any other type is passed on as a fourth
        // argument. Both render with the description of the expression group currently selected in
        // ExpressionManager.
        if (inputType == 0) {
            editText.setText(ExpressionBuilder.buildExpressionText(
                    inputBar.getChatKit(),
                    s,
                    ExpressionManager.getInstance().getCurrentGroup().getDescription()
            ));
        } else {
            editText.setText(ExpressionBuilder.buildExpressionText(
                    inputBar.getChatKit(),
                    s,
                    ExpressionManager.getInstance().getCurrentGroup().getDescription(),
                    inputType
            ));
        }
    }


}
