/*
 * Serializable counter state that can only be built through Builder and is advanced by tick, which
 * returns true when the counter should be dropped. Two beans are equal when their IDs are equal.
 */
package syvelio.mage.service.bean;

import java.io.Serializable;

/**
 * 倒计时对象
 * 1. id 该倒计时功能的ID，多个倒计时同时运行时，可以根据这个Id区分消息
 * 2. total 该倒计时的总值
 * 3. countType 计时类型，COUNT_DOWN从某数字倒数到0，COUNT_UP 从0数到某总数，COUNT_INTERVAL 循环计数
 * 4. stopOnEnd 计数到达终点时，是否停止
 */
public class CountDownBean implements Serializable {

    /**
     * 总数
     */
    private int total;
    /**
     * 计时类型，COUNT_DOWN，COUNT_UP，COUNT_INTERVAL；
     * COUNT_DOWN和COUNT_UP会根据stopOnEnd而进入结束状态，而COUNT_INTERVAL不会停止；
     */
    private CountType countType;
    /**
     * 用于判断结束时机的字段
     */
    private boolean stopOnEnd;
    /**
     * 计数器
     */
    private int counter;
    /**
     * 该倒计时的ID
     */
    private String id;

    private CountDownBean() {
    }

    /**
     * 对计数器进行计数；
     *
     * @return boolean 是否计数完毕
     */
    public boolean tick() {

        // Counting down with total 3 reads 2, 1, 0 and finishes at 0 if stopOnEnd; otherwise it
        // reloads to 3 in the same tick, so observers see 2, 1, 3.
        if (this.countType == CountType.COUNT_DOWN) {

            this.counter--;

            if (counter == 0) {
                if (isStopOnEnd()) {
                    return true;
                }

                counter = getTotal();
            }

            return false;

        } else if (this.countType == CountType.COUNT_INTERVAL) {

            // The interval type wraps at total and never reports finished: with total 3 the
            // counter reads 1, 2, 0, 1, and so on.
            this.counter++;

            if (this.counter == this.total) {
                this.counter = 0;
            }

            return false;

        } else if (this.countType == CountType.COUNT_UP) {

            // Counting up with total 3 reads 1, 2, 3 and finishes there if stopOnEnd; otherwise
            // the 3 is reset to 0 in the same tick, so observers see 1, 2, 0.
            this.counter++;

            if (counter == total) {

                if (isStopOnEnd()) {
                    return true;
                }

                this.counter = 0;

            }

            return false;

        } else {
            // A bean built without a count type finishes on its first tick.
            return true;
        }

    }

    public String getId() {
        return id;
    }

    public int getTotal() {
        return total;
    }

    public boolean isStopOnEnd() {
        return stopOnEnd;
    }

    /**
     * 计时类型；
     */
    public enum CountType {
        /**
         * 计数，从总数开始，计数到0
         */
        COUNT_DOWN,
        /**
         * 循环计数，从0开始，计数到总数total时复位，不会停止
         */
        COUNT_INTERVAL,
        /**
         * 计数，从0开始，计数到总数total
         */
        COUNT_UP
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CountDownBean) {
            // Comparison uses the ID only; total, type and counter are ignored.
            return ((CountDownBean) obj).getId().equals(id);
        }
        return false;
    }

    /**
     * 构建倒计时对象；COUNT_DOWN从total开始计数，COUNT_UP和COUNT_INTERVAL从0开始
     */
    public static class Builder implements Serializable {

        private final CountDownBean bean = new CountDownBean();

        public Builder setId(String id) {
            bean.id = id;
            return this;
        }

        public Builder setTotal(int total) {
            bean.total = total;
            return this;
        }

        public Builder setCountType(CountType countType) {
            bean.countType = countType;
            return this;
        }

        public Builder setStopOnEnd(boolean stopOnEnd) {
            bean.stopOnEnd = stopOnEnd;
            return this;
        }

        public CountDownBean build() {
            // The starting value depends on the type, so every setter has to be called before
            // build: COUNT_DOWN with total 5 starts at 5, and the other types start at 0.
            bean.counter = bean.countType == CountType.COUNT_DOWN ? bean.total : 0;
            return bean;
        }
    }

}
