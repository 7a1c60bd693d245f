/*
 * Base for tasks that carry a value of type T1 together with a string form of it, with type code
 * 4; subclasses supply convert.
 */
package syvelio.mage.nio.task;

import androidx.annotation.NonNull;

/**
 * 携带指定值的的NIO任务
 */
public abstract class ConvertTask<T1> extends NioTask {

    public static final int TASK_TYPE = 4;

    private T1 value;
    private String converted;

    public ConvertTask(@NonNull T1 value) {
        super(TASK_TYPE);
        this.value = value;
        // convert runs once, here, so getConverted keeps this result even if the value's contents
        // change later.
        converted = convert(value);
    }

    public abstract String convert(T1 value);

    public String getConverted() {
        return converted;
    }

    public T1 getValue() {
        return value;
    }
}
