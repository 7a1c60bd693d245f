/*
 * Watches an EditText and, after each edit, reports the text to a ChatEventListener, then rewrites
 * the field so expression codes render through ExpressionBuilder using the current group's
 * description. The rewrite calls setText, which fires the same watcher again, so the rebuilding
 * flag stops that re-entry. setInputText is also public, and it requests focus and moves the
 * cursor to the end.
 */
package com.syvelio.ui.chatkit.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.kit.callback.ExpressionClassifyHost;
import com.syvelio.ui.chat.listener.ChatEventListener;
import syvelio.mage.util.StringUtils;

public class ExpressionInputHelper {

    // 宿主
    private ExpressionClassifyHost presenter;

    private EditText editText;
    private ChatEventListener callback;
    /**
     * True only while afterTextChanged is rewriting the field, and checked first thing in that
     * method.
     */
    private boolean rebuilding;

    public ExpressionInputHelper(ExpressionClassifyHost presenter, EditText editText, ChatEventListener callback) {
        this.presenter = presenter;
        this.editText = editText;
        this.callback = callback;

        // 绑定文字变化监听器
        bindTextWatcher();
    }

    private void bindTextWatcher() {

        // 输入框绑定文字变化监听器
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (rebuilding) {
                    return;
                }

                // 输入内容为空
                if (StringUtils.isEmpty(s.toString())) {
                    // Empty input calls onSendClick instead of onTextSent and skips the rewrite.
                    callback.onSendClick();
                    return;
                }

                // 判断输入框是否有effect
                String originString = editText.getText().toString();
                // The listener receives the raw text before it is rebuilt.
                callback.onTextSent(originString);
                // setText re-enters this watcher, so the flag stops the rewrite from repeating.
                rebuilding = true;
                try {
                    // The cursor stays where the user typed instead of jumping to the end.
                    int selection = editText.getSelectionStart();
                    setInputText(originString);
                    // Overrides the end-of-text cursor that setInputText sets. The saved position
                    // is clamped to the rebuilt length, so a selection of 12 in text now 8 long
                    // lands at 8, and a start of -1 becomes 0.
                    editText.setSelection(Math.max(0, Math.min(selection, editText.getText().length())));
                } finally {
                    rebuilding = false;
                }
            }
        });

    }

    /**
     * 设置输入文本
     *
     * @param inputStr 文本字符串
     */
    public void setInputText(String inputStr) {

        int spanSize = presenter.getExpressionSpanSize();

        // A span size of 0 uses the builder overload without a size argument; any other value is
        // passed through to the other overload.
        if (spanSize == 0) {
            editText.setText(ExpressionBuilder.buildExpressionText(presenter.getActivity(), inputStr,ExpressionManager.getInstance().getCurrentGroup().getDescription()));
        } else {
            editText.setText(ExpressionBuilder.buildExpressionText(presenter.getActivity(), inputStr, ExpressionManager.getInstance().getCurrentGroup().getDescription(), spanSize));
        }
        editText.requestFocus();
        editText.setSelection(editText.getText().length());

    }

}
