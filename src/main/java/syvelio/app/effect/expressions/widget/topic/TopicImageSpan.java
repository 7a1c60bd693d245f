/*
 * An ImageSpan that shows a bitmap created with the given context. It also has an entry point for
 * a topic string.
 */
package syvelio.app.effect.expressions.widget.topic;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

public class TopicImageSpan extends ImageSpan {

    public TopicImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public void setTopicText(String topicText) {

    }
}
