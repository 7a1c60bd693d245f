/*
 * Task with no payload that stands for a disconnect request, with type code 2.
 */
package syvelio.mage.nio.task;

/**
 * 断开连接的NIO任务
 */
public class DisconnectTask extends NioTask {

    public static final int TASK_TYPE = 2;

    public DisconnectTask() {
        super(TASK_TYPE);
    }
}
