/*
 * A TopicRange subclass that adds a removable flag and the topic's text. AETopicSpanEditText
 * checks cursor positions against its bounds.
 */
package syvelio.app.effect.expressions.widget.topic;

/**
 * 正在输入的话题
 */
public class TopicInput extends TopicRange {

    @Override
    public int getStart() {
        throw null;
    }

    @Override
    public int getEnd() {
        throw null;
    }

    public boolean isRemovable() {
        throw null;
    }

    public String getTopicText() {
        throw null;
    }

}
