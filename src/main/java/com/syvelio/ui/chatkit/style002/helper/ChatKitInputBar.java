/*
 * Wires the chat input bar of the template: it finds the text field, the send button and six
 * trigger views by id, styles them from the template's hint style, and routes their clicks back to
 * the template. Sending passes the field's text and the current time to template.sendTextMessage,
 * then empties the field. selectedTriggerId holds the one highlighted trigger, or -1 for none, and
 * selectTrigger, clearSelection and the field's focus listener all share it. Expression picks go
 * through ExpressionInputHelper, whose two callbacks switch the send button on and off.
 */
package com.syvelio.ui.chatkit.style002.helper;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import syvelio.mage.util.StringUtils;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.listener.ChatEventListener;
import com.syvelio.ui.chatkit.helper.ExpressionInputHelper;
import com.syvelio.ui.chatkit.style002.ChatKitTemplate002;
import com.syvelio.ui.chatkit.style002.settings.ChatKitHintStyle;
import com.syvelio.ui.chatkit.widgets.TriggerView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ChatKitInputBar
        implements View.OnClickListener {

    // ---------------------------------------------------
    //
    // 变量
    //
    // ---------------------------------------------------

    // 样式
    private ChatKitHintStyle style;

    // 宿主UI
    private ChatKitTemplate002 template;

    // 输入框
    private EditText inputEdit;

    // 发送按钮
    private TextView sendButton;

    // 触发器容器
    private ArrayList<TriggerView> triggerViews;

    // 表情输入Helper
    private ExpressionInputHelper inputHelper;

    // 触发器
    private TriggerView trigger01;
    private TriggerView trigger02;
    private TriggerView trigger03;
    private TriggerView trigger04;
    private TriggerView trigger05;
    private TriggerView trigger06;

    // 已经选中的触发器ID
    private int selectedTriggerId = -1;

    // ---------------------------------------------------
    //
    // 构造方法
    //
    // ---------------------------------------------------

    public ChatKitInputBar(ChatKitTemplate002 ui) {
        this.template = ui;
        // initViews looks every view up through the template, so the template's layout must
        // already contain the input, send and trigger ids when this object is built.
        initViews();
    }

    // ---------------------------------------------------
    //
    // 初始化
    //
    // ---------------------------------------------------

    private void initViews() {

        // 输入框相关
        style = template.getStyleSettings().getHintStyle();

        inputEdit = (EditText) template.findViewById(R.id.input_edit);

        // The field's text color comes from the style's subtitle color and its hint color from the
        // style's text color, while the hint string comes from the title and the starting text
        // from the subtitle.
        inputEdit.setTextColor(style.getSubtitleColor());
        inputEdit.setHintTextColor(style.getTextColor());

        if (!StringUtils.isEmpty(style.getTitle())) {
            inputEdit.setHint(style.getTitle());
        }

        // A non-empty subtitle becomes the starting text, which is also the only case where the
        // send button starts enabled below.
        if (!StringUtils.isEmpty(style.getSubtitle())) {
            inputEdit.setText(style.getSubtitle());
        }

        // Unless the background color is -1, its value is written by reflection into TextView's
        // declared field mCursorDrawableRes on this field; if the field is missing or cannot be
        // accessed, the stack trace is printed and the field keeps its default cursor.
        if (style.getBackgroundColor() != -1) {
            try {
                Field mCursorDrawableRes = TextView.class
                        .getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(inputEdit, style.getBackgroundColor());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        // 发送按钮相关
        sendButton = (TextView) template.findViewById(R.id.input_bar_btn_send);

        sendButton.setText(style.getText());
        sendButton.setTextColor(style.getHintColor());

        if (style.getSendBackgroundRes() != -1) {
            sendButton.setBackgroundResource(style.getSendBackgroundRes());
        }

        // The button starts enabled only when the field starts with text; after that only the
        // helper callbacks below change it.
        if (TextUtils.isEmpty(style.getSubtitle())) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }

        // 按钮容器相关
        if (triggerViews == null) {
            // The list is created or emptied so that it holds exactly the six views added below,
            // in that order. Its index is what onClick reports, so trigger_01 is 0 and trigger_06
            // is 5, and reordering the adds changes what each click reports.
            triggerViews = new ArrayList<>();
        } else {
            triggerViews.clear();
        }

        // 从当前ui中发现对应id的TriggerView
        trigger01 = (TriggerView) template.findViewById(R.id.trigger_01);
        trigger02 = (TriggerView) template.findViewById(R.id.trigger_02);
        trigger03 = (TriggerView) template.findViewById(R.id.trigger_03);
        trigger04 = (TriggerView) template.findViewById(R.id.trigger_04);
        trigger05 = (TriggerView) template.findViewById(R.id.trigger_05);
        trigger06 = (TriggerView) template.findViewById(R.id.trigger_06);

        // 将找到的TriggerView让triggerViews持有，方便一起进行操作
        triggerViews.add(trigger01);
        triggerViews.add(trigger02);
        triggerViews.add(trigger03);
        triggerViews.add(trigger04);
        triggerViews.add(trigger05);
        triggerViews.add(trigger06);

        // 绑定发送按钮的点击事件
        sendButton.setOnClickListener(this);

        // 绑定输入框取得焦点后，工具条的表情选中栏要重置
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field gains focus, any trigger highlight is reset, so going back to
                // typing drops the toolbar selection.
                if (v.getId() == inputEdit.getId()){
                    if (hasFocus) {
                        clearSelection();
                    }
                }
            }
        });

        // 初始化输入框的表情Helper
        inputHelper = new ExpressionInputHelper(template, inputEdit, new ChatEventListener() {

            // The helper reports through these two callbacks: onSendClick disables the send button
            // and onTextSent enables it again, and each one acts only when the state differs.
            @Override
            public void onSendClick() {
                if (sendButton.isEnabled()) {
                    sendButton.setEnabled(false);
                }
            }

            @Override
            public void onTextSent(String text) {
                if (!sendButton.isEnabled()) {
                    sendButton.setEnabled(true);
                }
            }
        });
    }

    public void clearSelection() {
        // -1 means no trigger is highlighted, so there is nothing to undo. Otherwise every trigger
        // is deselected, not just the stored one, and the id goes back to -1.
        if (selectedTriggerId == -1)
            return;

        for (int i = 0; i < triggerViews.size(); i++) {
            triggerViews.get(i).setSelected(false);
        }

        selectedTriggerId = -1;
    }

    public void bindTriggerClicks() {
        // Only triggers whose action is still -1 get this bar as their click listener. Actions
        // must therefore be set before this call, and a listener set here stays in place if an
        // action is assigned later.
        for (int i = 0; i < triggerViews.size(); i++) {
            if (!triggerViews.get(i).hasTriggerAction()) {
                triggerViews.get(i).setOnClickListener(this);
            }
        }
    }

    // ---------------------------------------------------
    //
    // 重写OnClickListener方法
    //
    // ---------------------------------------------------

    @Override
    public void onClick(View v) {
        // The send button is matched by id, and its text is read before the field is emptied.
        if (v.getId() == R.id.input_bar_btn_send) {
            template.sendTextMessage(inputEdit.getText().toString(), System.currentTimeMillis());
            inputEdit.setText("");
        }else{
            // Any other view is looked up in triggerViews by id and reported by its list position,
            // e.g. a click on trigger_03 calls onTriggerClick(2); a view that matches no trigger
            // does nothing.
            for (int i = 0; i < triggerViews.size(); i++) {
                if (v.getId() == triggerViews.get(i).getId()) {
                    template.onTriggerClick(i);
                    return;
                }
            }
        }
    }

    // ---------------------------------------------------
    //
    // get方法
    //
    // ---------------------------------------------------

    public ArrayList<TriggerView> getTriggerViews() {
        // Returns the list itself, so a caller that changes it changes what onClick, the selection
        // methods and getTriggerByAction see.
        return triggerViews;
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    // ---------------------------------------------------
    //
    // 表情相关
    //
    // ---------------------------------------------------

    /**
     * 添加表情至输入框中
     */
    public void appendExpression(ExpressionItem item) {
        // A delete item sends one synthetic KEYCODE_DEL key-down to the field, which then acts as
        // if the Delete key were pressed. Any other item's key goes to the end of the whole text
        // rather than at the cursor, e.g. "hi" with key "X" gives "hiX", and the full string is
        // passed to inputHelper.setInputText.
        if (item.isDelete()) {
            //点击删除按钮时删除一个字或者一个表情

            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        } else {
            //点击字符时插入输入框中
            String preStr = inputEdit.getText() + item.getKey();
            inputHelper.setInputText(preStr);
        }
    }

    public void selectTrigger(View view) {
        // Passing the id that is already selected changes nothing, so a second tap does not toggle
        // the trigger off. An id that matches no trigger clears every highlight but is still
        // stored, so a later clearSelection will not return early.
        if (selectedTriggerId != view.getId()) {
            selectedTriggerId = view.getId();

            // 遍历，选中正确的触发器
            for (int i = 0; i < triggerViews.size(); i++) {
                if (triggerViews.get(i).getId() == selectedTriggerId) {
                    triggerViews.get(i).setSelected(true);
                } else {
                    triggerViews.get(i).setSelected(false);
                }
            }
        }
    }

    public TriggerView getTriggerByAction(int action) {
        // Returns the first trigger in list order with the given action, or null if there is none;
        // passing -1 finds the first trigger without an action.
        for (int i = 0; i < triggerViews.size(); i++) {
            TriggerView view = triggerViews.get(i);
            if (view.getTriggerAction() == action) {
                return view;
            }
        }
        return null;
    }

    /**
     * 插入表情：删除键删掉一个字符，其它表情加到文字末尾
     */
    public void insertExpression(ExpressionItem item) {
        // Works the same way as appendExpression: Delete is sent as a key-down, and any other key
        // is appended to the end of the text and passed to the helper.
        if (item.isDelete()) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        } else {
            inputHelper.setInputText(inputEdit.getText() + item.getKey());
        }
    }

}
