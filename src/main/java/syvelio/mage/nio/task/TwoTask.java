package syvelio.mage.nio.task;

/**
 * 通用NIO任务
 */
public class TwoTask extends NioTask {

    /**
     * Type code 2; this task carries no data beyond the id set by NioTask.
     */
    public static final int TASK_TYPE = 2;

    public TwoTask() {
        super(TASK_TYPE);
    }
}
