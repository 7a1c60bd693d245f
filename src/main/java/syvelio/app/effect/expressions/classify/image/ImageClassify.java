/*
 * Groups image expressions into one classify of type 2. They are kept in an insertion-ordered list
 * that callers fill with addExpression and read back by index.
 */
package syvelio.app.effect.expressions.classify.image;

import syvelio.app.effect.expressions.classify.AEExpressionClassify;

import java.util.ArrayList;

/**
 * 代表一个分类。
 */
public class ImageClassify extends AEExpressionClassify {

    // 表情
    private ArrayList<ImageExpression> expressions;

    public ImageClassify() {

        super();

        // 初始化数据
        this.expressions = new ArrayList<>();

        // 设置类型
        setType(2);

    }

    /**
     * 添加一个表情。
     *
     * @param expression 要添加的表情对象
     */
    public void addExpression(ImageExpression expression) {
        this.expressions.add(expression);
    }


    public ImageExpression getExpression(int position) {
        // The position must lie in 0 to getExpressionCount() - 1, or the list throws
        // IndexOutOfBoundsException.
        return this.expressions.get(position);
    }

    /**
     * 返回这个分类的里的表情的数量。
     *
     * @return 数量。
     */
    public int getExpressionCount() {
        return this.expressions.size();
    }

}
