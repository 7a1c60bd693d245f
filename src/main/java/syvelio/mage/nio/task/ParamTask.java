/*
 * Task that carries a name and a count, both fixed at construction and exposed read-only, with
 * type code 1.
 */
package syvelio.mage.nio.task;

/**
 * 携带参数的的NIO任务
 */
public class ParamTask extends NioTask {

    public static final int TASK_TYPE = 1;

    private String name;

    private int count;

    public ParamTask(String name, int count) {
        super(TASK_TYPE);
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
