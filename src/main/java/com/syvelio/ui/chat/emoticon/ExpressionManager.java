/*
 * Single shared holder of emoticon classifications, built on BaseBuilder. It tracks the current
 * group so that ExpressionBuilder can look up keys among that group's items. Selecting a
 * classification of type 0 makes it the current group; if a group was already set, the manager
 * resets first. Every selected classification is then added. reset clears the current group and
 * calls the BaseBuilder reset, after which getCurrentExpressions returns an empty list.
 */
package com.syvelio.ui.chat.emoticon;

import syvelio.mage.cache.BaseBuilder;

import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionGroupClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;

import java.util.ArrayList;

public class ExpressionManager extends BaseBuilder<ExpressionClassify,ExpressionManager> {

    /**
     * 单例
     * */
    private static ExpressionManager instance = null;
    private ExpressionManager(){}
    /**
     * Creates the instance lazily on the first call; later calls return that same object.
     */
    public static ExpressionManager getInstance() {
        if(instance == null){
            instance = new ExpressionManager();
        }
        return instance;
    }

    /**
     * 当前选中的分组
     * */
    private ExpressionGroupClassify currentGroup = null;

    /**
     * 选定了一个群组
     * */
    public void selectClassify(ExpressionClassify classify){

        // 如果是组，那么久清空组的数据
        if(classify.getType() == 0){

            // 如果当前组已经存在，则先清空再选定
            if(currentGroup != null){
                // Clears currentGroup and calls BaseBuilder.reset before the new group is set and
                // added.
                reset();
            }

            // 设定当前
            currentGroup = (ExpressionGroupClassify) classify;
        }
        // 添加分类
        add(classify);

    }

    /**
     * 获取当前的表情类型
     * */
    public ArrayList<ExpressionItem> getCurrentExpressions(){
        // Returns a new empty list rather than null when no group is set, so ExpressionBuilder can
        // loop over the result without checking.
        if(currentGroup == null) return new ArrayList<>();
        return currentGroup.getItems();
    }

    public ExpressionGroupClassify getCurrentGroup() {
        return currentGroup;
    }

    /**
     * 重置数据
     * */
    @Override
    public ExpressionManager reset() {

        // 重置组
        currentGroup = null;

        // 重置父类数据
        super.reset();

        // 返回
        return this;
    }
}
