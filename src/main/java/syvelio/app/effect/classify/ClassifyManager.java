/*
 * Holds one shared registry of expression classifies, built on BaseBuilder, and separately tracks
 * the input classify (type 0) so its items can be fetched directly. ExpressionConfig's parser adds
 * each classify here when it reads that classify's closing XML tag.
 */
package syvelio.app.effect.classify;

import syvelio.app.effect.expressions.classify.AEExpressionClassify;
import syvelio.app.effect.expressions.classify.input.InputClassify;
import syvelio.app.effect.expressions.classify.input.InputExpression;
import syvelio.mage.cache.BaseBuilder;

import java.util.ArrayList;

/**
 * 表情分类管理器
 */
public class ClassifyManager extends BaseBuilder<AEExpressionClassify, ClassifyManager>
{

    private static ClassifyManager instance;

    private InputClassify inputClassify;

    private ClassifyManager()
    {
    }

    public static ClassifyManager getInstance()
    {
        if (instance == null)
            instance = new ClassifyManager();
        return instance;
    }

    @Override
    public ClassifyManager add(AEExpressionClassify item)
    {
        // 输入类表情
        if (item.getType() == 0)
        {
            // Only one input classify is tracked: adding a second type 0 item first calls reset,
            // which clears the tracked one and runs BaseBuilder's reset before the new item is
            // stored and added.
            if (this.inputClassify != null)
                reset();

            this.inputClassify = (InputClassify) item;
        }

        return super.add(item);
    }

    // 查询第一类表情分类项内的条目
    public ArrayList<InputExpression> getClassifyItems()
    {
        // Before any input classify is added, a new empty list comes back instead of null.
        if (inputClassify == null)
            return new ArrayList<>();

        return inputClassify.getItems();
    }

    // 获取输入表情类
    public InputClassify getInputClassify()
    {
        return inputClassify;
    }

    @Override
    public ClassifyManager reset()
    {
        inputClassify = null;
        super.reset();
        return this;
    }
}
