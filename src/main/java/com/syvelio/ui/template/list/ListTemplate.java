package com.syvelio.ui.template.list;

import com.syvelio.ui.template.BaseTemplate;

/**
 * Base for list templates. A subclass loads its rows in loadContent.
 */
public abstract class ListTemplate extends BaseTemplate {

    /**
     * 加载列表数据
     */
    public abstract void loadContent();

}
