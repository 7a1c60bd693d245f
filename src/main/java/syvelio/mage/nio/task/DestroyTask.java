package syvelio.mage.nio.task;

/**
 * 销毁客户端的NIO任务
 */
public class DestroyTask extends NioTask {

    /**
     * Type code 3, distinct from ParamTask 1, DisconnectTask 2 and ConvertTask 4.
     */
    public static final int TASK_TYPE = 3;

    public DestroyTask() {
        super(TASK_TYPE);
    }
}
