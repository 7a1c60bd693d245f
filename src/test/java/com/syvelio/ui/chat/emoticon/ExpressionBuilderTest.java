package com.syvelio.ui.chat.emoticon;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.cyvaza.belriza.AppTestRunner;
import com.syvelio.ui.chat.config2.ExpressionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Emoticon codes of the configured group become pictures; other bracketed words stay text. */
@RunWith(AppTestRunner.class)
public class ExpressionBuilderTest {

    @Test
    public void knownCodesBecomePicturesFromTheConfigAsset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExpressionConfig.getInstance().loadFiltered(app, new String[]{"InputExpressions"});
        String text = "[nope] hi [smile][heart] [SMILE]";

        SpannableString shown = ExpressionBuilder.buildExpressionText(app, text,
                ExpressionManager.getInstance().getCurrentGroup().getDescription());

        List<String> pictures = new ArrayList<>();
        for (ImageSpan span : shown.getSpans(0, shown.length(), ImageSpan.class))
            pictures.add(text.substring(shown.getSpanStart(span), shown.getSpanEnd(span)));
        pictures.sort(null);
        assertEquals(List.of("[heart]", "[smile]"), pictures);
    }
}
