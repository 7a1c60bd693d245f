/*
 * Base task whose constructor replaces the placeholder ID with one built by generateId; subclasses
 * pass their type code.
 */
package syvelio.mage.nio.task;

/**
 * NIO任务，即一次异步请求任务；
 * 每个任务在创建时都会生成一个唯一的任务ID。
 */
public class NioTask {

    /**
     * 任务ID
     */
    private String taskId = "nio_task_no_id";

    public NioTask(@TaskType int type) {
        this.taskId = generateId();
    }

    /**
     * 生成taskId
     *
     * @return taskId
     */
    public String generateId() {
        // The ID joins creation time in milliseconds, the runtime class's simple name and the
        // identity hash, e.g. "<millis>@ParamTask@<hash>"; subclasses may override this.
        return
                System.currentTimeMillis() + "@" +
                        getClass().getSimpleName() + "@" +
                        System.identityHashCode(this);
    }

    /**
     * 获取任务ID
     *
     * @return 任务ID
     */
    public String getTaskId() {
        return taskId;
    }

    public @interface TaskType {
    }

}
