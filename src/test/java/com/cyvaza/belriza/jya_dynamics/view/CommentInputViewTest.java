package com.cyvaza.belriza.jya_dynamics.view;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvaza.belriza.AppTestRunner;
import com.syvelio.ui.R;
import com.syvelio.ui.chat.config2.ExpressionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import syvelio.framework.activity.MageActivityTest;

/** The comment bar: an emoticon from its panel and typed text go to the page as one comment. */
@RunWith(AppTestRunner.class)
public class CommentInputViewTest {

    @Test
    public void emoticonAndTextAreSentAsTheComment() throws Exception {
        ExpressionConfig.getInstance().loadFiltered(RuntimeEnvironment.getApplication(), new String[]{"InputExpressions"});
        MageActivityTest.Screen page = Robolectric.buildActivity(MageActivityTest.Screen.class).setup().get();
        CommentInputView input = new CommentInputView(page);
        page.setContentView(input);
        input.setActivity(page);
        List<String> comments = new ArrayList<>();
        input.setCommentSubmitListener((bean, text, billNo) -> comments.add(text));
        input.setHintText("Reply to Anna");
        EditText edit = input.findViewById(R.id.input_bar_edit);
        assertEquals("Reply to Anna", edit.getHint().toString());

        input.findViewById(R.id.input_bar_btn_expression).performClick();
        ShadowLooper.idleMainLooper();
        firstEmoticon(input.getExpressionContainer()).performClick();
        edit.append(" nice");
        Spanned typed = edit.getText();
        assertEquals(1, typed.getSpans(0, typed.length(), ImageSpan.class).length);
        input.findViewById(R.id.input_bar_btn_more_or_send).performClick();

        assertEquals(List.of("[smile] nice"), comments);
    }

    static View firstEmoticon(View view) {
        if (view.getId() == R.id.input_expression_item)
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstEmoticon(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }
}
