/*
 * An expression edit text that tracks one topic range as a TopicInput and keeps the cursor and
 * deletions from splitting it. removeTopic deletes everything from offset 0 up to the topic end,
 * so it treats the topic as sitting at the start of the text. A selection that lands inside the
 * range is pushed to the range end. A backspace with the cursor at or before the range end removes
 * the whole topic and then notifies the TopicRemoveListener. No topic is present while topicInput
 * is null.
 */
package syvelio.app.effect.expressions.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.ColorInt;

import syvelio.app.effect.expressions.widget.topic.TopicInput;
import syvelio.mage.log.Logger;

/**
 * 支持话题的表情输入框
 */

public class AETopicSpanEditText extends AEExpressionSpanEditText implements View.OnClickListener, View.OnLongClickListener {

    /**
     * 话题文字颜色
     */
    private int spanColor = Color.YELLOW;

    /**
     * 话题移除监听
     */
    private TopicRemoveListener topicRemoveListener;

    /**
     * 输入框里存在的话题
     */
    private TopicInput topicInput;
    @Override
    public Editable getText() {
        return super.getText();
    }


    public AETopicSpanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 选择菜单回调，只记录日志
        new ActionMode.Callback() {

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                Logger.log("onPrepareActionMode: ");
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                Logger.log("onCreateActionMode: ");
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                Logger.log("onDestroyActionMode: ");

            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                Logger.log("onActionItemClicked: ");
                return false;
            }
        };
        // The view listens to its own clicks and long clicks, so the cursor check in onClick runs
        // on every tap.
        setOnClickListener(this);
        setOnLongClickListener(this);

        // hashFilter is an instance field, so it is already initialized once super returns.
        // setFilters replaces the whole filter array, including any filters set during super
        // construction, such as a maxLength filter from XML, and leaves hashFilter as the only
        // one.
        setFilters(new InputFilter[]{hashFilter});
    }

    public AETopicSpanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 选择菜单回调，只记录日志
        new ActionMode.Callback() {

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                Logger.log("onPrepareActionMode: ");
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                Logger.log("onCreateActionMode: ");
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                Logger.log("onDestroyActionMode: ");

            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                Logger.log("onActionItemClicked: ");
                return false;
            }
        };
        // This constructor repeats the same listener and filter setup because it does not delegate
        // to the two-argument constructor.
        setOnClickListener(this);
        setOnLongClickListener(this);

        setFilters(new InputFilter[]{hashFilter});
    }

    /**
     * 获取正在输入的话题文字和字符
     */
    public String getInputText() {
        if (topicInput != null) {
            topicInput.getTopicText();
            throw null;
        }
        // With no topic tracked, the input text is the whole editable content as a plain string.
        return getText().toString();
    }

    @Override
    public boolean onLongClick(View v) {
        Logger.log("onLongClick: start = " + getSelectionStart() + " , end = " + getSelectionEnd());
        // Returning true reports the long click as handled by this listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The range test is inclusive at both ends. For example, with a topic spanning 0..5, a tap
        // that leaves the cursor at 3 or at 5 counts as inside, and the cursor moves to 5.
        int selectStart = getSelectionStart();
        // 判断光标是否是在话题范围内
        if (topicInput != null && selectStart >= topicInput.getStart() && selectStart <= topicInput.getEnd()) {
            // 光标移动到末尾
            setSelection(topicInput.getEnd());
            topicInput.isRemovable();
            throw null;
        }
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        Logger.log("onCreateContextMenu: start = " + getSelectionStart() + " , end = " + getSelectionEnd());
    }

    /**
     * 获取话题文字颜色
     */
    public int getSpanColor() {
        return spanColor;
    }

    /**
     * 设置话题文字颜色
     */
    public void setSpanColor(@ColorInt int spanColor) {
        this.spanColor = spanColor;
    }

    /**
     * 获取话题移除监听
     */
    public TopicRemoveListener getTopicRemoveListener() {
        return topicRemoveListener;
    }

    /**
     * 设置话题移除监听
     */
    public void setTopicRemoveListener(TopicRemoveListener topicRemoveListener) {
        this.topicRemoveListener = topicRemoveListener;
    }

    /**
     * 移除话题
     */
    public void removeTopic() {
        if (null != topicInput) {
            // The cursor offset is taken relative to the topic end before the text shrinks. For
            // example, with the topic at 0..5 and the cursor at 8, selection is 3, which is where
            // that character sits after the deletion. A cursor inside the topic gives a negative
            // value, which is clamped to 0 below.
            int selection = getSelectionStart() - topicInput.getEnd();
            int cutEnd = topicInput.getEnd();
            // Clearing the range before deleting means the selection callbacks fired by the
            // deletion find no topic and leave the cursor alone.
            topicInput = null; // 置空topicInput，即代表没有话题存在
            getEditableText().delete(0, cutEnd);

            setSelection(selection < 0 ? 0 : selection);

            // The listener is told only after the text and cursor have settled.
            if (null != topicRemoveListener)
                topicRemoveListener.remove();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // 防止话题文字被选中
        if (isInTopic(selStart) || isInTopic(selEnd)) {
            // A collapsed cursor at 0 is left in place, so an empty field or a cursor at the very
            // start is not moved.
            if (selStart == 0 && selEnd == 0)
                return;
            // Otherwise the selection start is pushed to the topic end and the end is kept. For
            // example, topic 0..5 with a selection of 2..8 becomes 5..8.
            setSelection(topicInput.getEnd(), selEnd);
        }

    }

    /**
     * 选中位置是否在话题范围内
     */
    private boolean isInTopic(int selection) {
        // Both bounds are inclusive, so the offset just past the topic's last character also
        // counts as inside. The result is false whenever no topic is tracked.
        return null != topicInput
                && selection >= this.topicInput.getStart()
                && selection <= this.topicInput.getEnd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only a key-down of the delete (backspace) key is intercepted. Every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            int selection = getSelectionStart();
            if (topicInput != null)
                Logger.log("selection = " + selection + " , topicEnd = " + topicInput.getEnd());
            // A cursor anywhere up to and including the topic end removes the whole topic instead
            // of one character. For example, with topic 0..5 and the cursor at 5, all five
            // characters go. Returning true stops the default delete from also running.
            if (null != topicInput && selection <= this.topicInput.getEnd()) {
                removeTopic();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    // 禁止输入单独的"#"
    private InputFilter hashFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only an insertion whose source text is exactly "#" is replaced with an empty string.
            // Text such as "##" or "#tag" passes, because returning null keeps the source
            // unchanged.
            if ("#".contentEquals(source)) return "";
            return null;
        }
    };



    /**
     * 话题移除监听
     */
    public interface TopicRemoveListener {
        /**
         * Called after removeTopic has deleted the topic text and repositioned the cursor.
         */
        void remove();
    }

}
