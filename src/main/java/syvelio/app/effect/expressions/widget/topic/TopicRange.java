/*
 * An abstract pair of start and end text offsets that marks where a topic sits.
 */
package syvelio.app.effect.expressions.widget.topic;

/**
 * 话题标识
 */

public abstract class TopicRange {

    public abstract int getStart();

    public abstract int getEnd();

}
