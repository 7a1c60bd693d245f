package syvelio.mage.nio.task;

/**
 * 通用NIO任务
 */
public class ThreeTask extends NioTask {

    /**
     * Type code 3, distinct from ParamTask 1, TwoTask 2 and ConvertTask 4.
     */
    public static final int TASK_TYPE = 3;

    public ThreeTask() {
        super(TASK_TYPE);
    }
}
