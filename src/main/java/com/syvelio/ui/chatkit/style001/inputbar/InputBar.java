/*
 * Builds and runs the chat input bar of a ChatKitTemplate001. The constructor looks up every view
 * from the template and styles them from the text settings. It then wires the buttons, an optional
 * countdown mask, the expression input helper and the voice recording touch handler, and opens
 * text mode. Text and voice mode are two layouts whose visibility is swapped, and the
 * button-driven switches first call template.initViews(). Recording callbacks drive the template's
 * adapter helper (show, level, hide) and hand finished audio to template.sendAudio, while the send
 * button passes the typed text to template.sendText. A badge on the plus button is created on
 * first use.
 */
package com.syvelio.ui.chatkit.style001.inputbar;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.listener.ChatEventListener;
import com.syvelio.ui.chat.listener.VoiceRecordListener;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chatkit.helper.ExpressionInputHelper;
import com.syvelio.ui.chatkit.style001.ChatKitTemplate001;
import com.syvelio.ui.chatkit.style001.settings.ChatTextSettings;
import com.syvelio.ui.chatkit.style001.voice.VoiceTouchHandler;
import com.syvelio.ui.util.DrawableTinter;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.QBadgeView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 输入栏
 */
public class InputBar
        implements View.OnClickListener
{
    // 聊天模块的context
    private ChatKitTemplate001 template;

    /**
     * Read once in initViews; the colours, the cursor resource and every mask setting below
     * (visibility, alpha, format text, countdown length) come from it.
     */
    private ChatTextSettings style;

    // 两个输入方式的布局
    private LinearLayout textInputLayout;
    private LinearLayout voiceInputLayout;

    // 输入蒙版
    private FrameLayout entryMask;

    // 蒙版剩余时间的倒计时（单位：秒）
    private TextView maskRemainingTime;
    /**
     * Starts at getTextSize2() and drops by one per countdown tick on the main thread; both label
     * updates format this value.
     */
    private int remainingSeconds;

    // 输入模式切换图标
    private ImageView voiceButton, keyboardButton;
    private ImageView expressionButton;
    private ImageView plusButton, sendButton;
    private EditText inputEdit;
    private TextView sendVoiceButton;

    // 输入框初始辅助类
    private ExpressionInputHelper inputTextHelper;

    // 未读View
    private QBadgeView badge;

    /**
     * The template's layout must already contain every id used in initViews, since each view is
     * cast and used straight after lookup.
     */
    public InputBar(ChatKitTemplate001 template)
    {
        this.template = template;

        // Must run before showTextInput, which uses the layouts assigned here.
        initViews();

        // 默认弹出文字输入模式
        showTextInput();
    }

    /**
     * 初始化输入栏的所有View
     */
    private void initViews()
    {
        style = template.getSettings().getText();

        // 输入方式切换布局
        textInputLayout = (LinearLayout) template.findViewById(R.id.input_type_text);
        voiceInputLayout = (LinearLayout) template.findViewById(R.id.input_type_voice);

        // 输入蒙版
        entryMask = (FrameLayout) template.findViewById(R.id.entry_mask);
        maskRemainingTime = (TextView) template.findViewById(R.id.entry_mask_remaining_time);

        // 输入方式切换图标
        voiceButton = (ImageView) template.findViewById(R.id.input_bar_btn_voice);
        keyboardButton = (ImageView) template.findViewById(R.id.input_bar_btn_keyboard);
        expressionButton = (ImageView) template.findViewById(R.id.input_bar_btn_expression);
        plusButton = (ImageView) template.findViewById(R.id.input_bar_btn_plus);
        sendButton = (ImageView) template.findViewById(R.id.input_bar_btn_send);
        inputEdit = (EditText) template.findViewById(R.id.input_edit);
        sendVoiceButton = (TextView) template.findViewById(R.id.send_voice_btn);

        // 文字颜色设置
        inputEdit.setTextColor(style.getTextColor());
        inputEdit.setHintTextColor(style.getHintColor());

        // 光标颜色设置
        if(style.getCursorRes() != -1)
        {
            try
            {
                // mCursorDrawableRes is a private TextView field reached by reflection; if it is
                // missing or inaccessible the stack trace is printed and the default cursor stays.
                // A cursor resource of -1 skips this step entirely.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(inputEdit, style.getCursorRes());
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
        }

        textInputLayout.setBackgroundColor(style.getBackgroundColor());
        voiceInputLayout.setBackgroundColor(style.getBackgroundColor());

        voiceButton.setImageDrawable(DrawableTinter.tintDrawable(template, R.drawable.ic_keyboard_voice_black_48dp, style.getBackgroundColor2()));
        keyboardButton.setImageDrawable(DrawableTinter.tintDrawable(template, R.drawable.ic_keyboard_white_48dp, style.getBackgroundColor2()));
        expressionButton.setImageDrawable(DrawableTinter.tintDrawable(template, R.drawable.ic_keyboard_alt_black_48dp, style.getBackgroundColor2()));
        plusButton.setImageDrawable(DrawableTinter.tintDrawable(template, R.drawable.ic_add_black_48dp, style.getBackgroundColor2()));
        sendButton.setImageDrawable(DrawableTinter.tintDrawable(template, R.drawable.ic_send_black_48dp, style.getBackgroundColor2()));
        // The send button starts hidden; the input helper's two callbacks later swap it with the
        // plus button.
        sendButton.setVisibility(View.GONE);

        // 按钮点击事件
        keyboardButton.setOnClickListener(this);
        // Only keyboard, voice and send are routed to onClick; the expression and plus buttons are
        // exposed through getters for other code to wire.
        voiceButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);


        // 输入蒙版倒计时
        if(style.isVisible())
        {
            // A clickable view consumes the taps it receives, so touches on the mask are not
            // passed on to views beneath it while the countdown runs.
            entryMask.setClickable(true);
            entryMask.setVisibility(View.VISIBLE);

            ColorDrawable colorDrawable = new ColorDrawable(style.getHintColor());
            colorDrawable.setAlpha(style.getAlpha());
            entryMask.setBackgroundDrawable(colorDrawable);
            maskRemainingTime.setTextColor(style.getTextColor2());

            // getTextSize2() is used as the countdown length in seconds, and the same value is the
            // repeat count below, so the last tick brings remainingSeconds to zero.
            remainingSeconds = style.getTextSize2();
            final String text = style.getText();
            // A non-empty text is a format string that receives the seconds as its only argument;
            // an empty one shows the bare number.
            if (StringUtils.isEmpty(text))
                maskRemainingTime.setText(String.valueOf(remainingSeconds));
            else
                maskRemainingTime.setText(String.format(text, remainingSeconds));

            // Each pass waits one second on the io scheduler and then emits on the main thread;
            // with a count of 3 the label reads 3, then 2, 1 and 0 at one-second steps, after
            // which completion hides the mask.
            Observable.just("countDown")
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .repeat(style.getTextSize2())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(new Action0()
                    {
                @Override
                public void call()
                {
                    entryMask.setVisibility(View.GONE);
                }
            })
                    .subscribe(new Action1<String>()
                    {
                @Override
                public void call(String s)
                {
                    // Runs on the main thread because of the preceding observeOn, so the field and
                    // the label are only touched from there.
                    remainingSeconds --;
                    if (StringUtils.isEmpty(text))
                        maskRemainingTime.setText(String.valueOf(remainingSeconds));
                    else
                        maskRemainingTime.setText(String.format(text, remainingSeconds));
                }
            });
        }
        else
            entryMask.setVisibility(View.GONE);

        // 输入框初始化
        inputTextHelper = new ExpressionInputHelper(template, inputEdit, new ChatEventListener()
        {
            @Override
            public void onSendClick()
            {
                // onSendClick hides send and restores plus, and onTextSent does the reverse; after
                // setup these two callbacks are the only code in this class that changes either
                // button's visibility.
                sendButton.setVisibility(View.GONE);
                plusButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextSent(String text)
            {
                sendButton.setVisibility(View.VISIBLE);
                plusButton.setVisibility(View.GONE);
            }
        });

        // 初始化语音录制按钮
        new VoiceTouchHandler(template, sendVoiceButton, new VoiceRecordListener()
        {
            @Override
            public void onException(Exception e)
            {
                // Every way a recording ends calls hide(): exception, focus failure, stop,
                // permission denied and completion. This removes what onStartRecord showed.
                super.onException(e);
                e.printStackTrace();
                template.getAdapterHelper().hide();
            }

            @Override
            public void onStartRecord()
            {
                super.onStartRecord();
                template.getAdapterHelper().show();
            }

            @Override
            public void onRequestAudioFocusFail()
            {
                super.onRequestAudioFocusFail();
                template.getAdapterHelper().hide();
            }

            @Override
            public void onStopRecord()
            {
                super.onStopRecord();
                template.getAdapterHelper().hide();
            }

            @Override
            public void onOtherAudioFileIsPlaying()
            {
                // Only logs; startRecording has already stopped the other player before this is
                // called.
                Logger.log("RecordListenerImpl", "onOtherAudioFileIsPlaying()");
            }

            @Override
            public void onTouchInSideRecordBtn()
            {
                Logger.log("RecordListenerImpl", "onTouchInSideRecordBtn()");
            }

            @Override
            public void onTouchOutSideRecordBtn()
            {
                Logger.log("RecordListenerImpl", "onTouchOutSideRecordBtn()");
            }

            @Override
            public void onPermissionDenied(String[] permissions)
            {
                super.onPermissionDenied(permissions);
                template.getAdapterHelper().hide();
            }

            @Override
            public void onRecordCompleted(AudioFile audioFile)
            {
                super.onRecordCompleted(audioFile);
                template.getAdapterHelper().hide();
                // The board is hidden before the audio is sent, and the timestamp is the
                // completion time, not the time recording started.
                template.sendAudio(audioFile, System.currentTimeMillis());
            }

            @Override
            public void onProgress(int currentSizeInBytes, int max)
            {
                super.onProgress(currentSizeInBytes, max);
                // The level is derived from max alone, as two thirds with integer division: max 90
                // gives 60 and max 10 gives 6.
                template.getAdapterHelper().setLevel(max * 2 / 3);
            }
        });

    }

    @Override
    public void onClick(View view)
    {
        // Ids are compared because this one listener serves three buttons; clicks from any other
        // view do nothing.
        if(view.getId() == R.id.input_bar_btn_voice)
        {
            showVoiceInput();
        }
        else if(view.getId() == R.id.input_bar_btn_keyboard)
        {
            showTextInput();
        }
        else if(view.getId() == R.id.input_bar_btn_send)
        {
            // The current text is sent with the click time as its timestamp, then the box is
            // emptied for the next message.
            template.sendText(inputEdit.getText().toString(), System.currentTimeMillis());
            inputEdit.setText("");
        }
    }

    public ImageView getExpressionButton()
    {
        return expressionButton;
    }

    public ImageView getPlusButton()
    {
        return plusButton;
    }

    public EditText getInputEdit()
    {
        return inputEdit;
    }

    /**
     * 隐藏未读View
     */
    public void hideBadge()
    {
        // Does nothing until showBadge has created the badge; false hides it without the dismiss
        // animation.
        if (badge != null)
            badge.hide(false);
    }

    /**
     * 显示未读View
     */
    public void showBadge()
    {
        // Created once on the first call and bound to the plus button at its top-end corner; later
        // calls reuse it.
        if (badge == null)
        {
            badge = new QBadgeView(template);
            badge.bindTarget(plusButton);
            badge.setBadgeGravity(Gravity.TOP | Gravity.END);
        }

        // A negative number makes QBadgeView draw a plain dot without a count, and it is set on
        // every call so a hidden badge shows again.
        badge.setBadgeNumber(-1);
    }

    /**
     * 显示文字输入方式
     */
    public void showTextInput()
    {
        // 先收起面板
        template.initViews();
        textInputLayout.setVisibility(View.VISIBLE);
        voiceInputLayout.setVisibility(View.GONE);
    }

    /**
     * 回到文字输入方式，面板保持原样
     */
    public void resetToTextInput()
    {
        textInputLayout.setVisibility(View.VISIBLE);
        voiceInputLayout.setVisibility(View.GONE);
    }

    /**
     * 显示语音输入方式
     */
    public void showVoiceInput()
    {
        // 先收起面板
        template.initViews();
        voiceInputLayout.setVisibility(View.VISIBLE);
        textInputLayout.setVisibility(View.GONE);
    }

    /**
     * 插入表情
     * @param item 表情项
     */
    public void insertExpression(ExpressionItem item)
    {
        if (item.isDelete())
        {
            // A synthetic DEL key-down is fed to the EditText so removal follows the normal
            // backspace path at the cursor.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        }
        else
        {
            // The key is appended to the end of the whole text, not at the cursor, and the full
            // string is handed to the helper to set.
            String temp = inputEdit.getText() + item.getKey();
            inputTextHelper.setInputText(temp);
        }
    }

}
