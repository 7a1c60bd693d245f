package syvelio.app.effect.expressions.panels;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvaza.belriza.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import syvelio.app.effect.expressions.classify.input.InputExpression;
import syvelio.app.effect.expressions.widget.AEExpressionSpanTextView;
import syvelio.framework.activity.MageActivityTest;

/** The emoticon panel pages the configured emoticons; a tapped one shows as a picture in the text. */
@RunWith(AppTestRunner.class)
public class AEPagerInputExpressionPanelTest {

    @Test
    public void tappedEmoticonRendersAsAnImageInTheText() {
        MageActivityTest.Screen screen = Robolectric.buildActivity(MageActivityTest.Screen.class).setup().get();
        AEExpressionSpanTextView text = new AEExpressionSpanTextView(screen, null);
        AEPagerInputExpressionPanel panel = new AEPagerInputExpressionPanel(screen, null);
        panel.onFinishInflate(); // what inflating it from a layout does
        List<InputExpression> tapped = new ArrayList<>();
        panel.setOnExpressionClickedListener(tapped::add);
        LinearLayout root = new LinearLayout(screen);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text);
        root.addView(panel, LinearLayout.LayoutParams.MATCH_PARENT, 600);
        screen.setContentView(root);
        ShadowLooper.idleMainLooper();

        RecyclerView firstPage = (RecyclerView) ((ViewPager) panel.getChildAt(0)).getChildAt(0);
        firstPage.getChildAt(0).performClick();
        assertEquals("[smile]", tapped.get(0).getText());

        text.setExpressionText("hi " + tapped.get(0).getText() + " [nope]");
        Spanned shown = (Spanned) text.getText();
        ImageSpan[] images = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals(3, shown.getSpanStart(images[0]));
        assertEquals(10, shown.getSpanEnd(images[0]));
    }
}
