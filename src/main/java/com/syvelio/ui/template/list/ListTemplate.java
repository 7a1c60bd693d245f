/*
 * Fragment base for list screens; each subclass fetches its list data in loadContent.
 */
package com.syvelio.ui.template.list;

import syvelio.framework.fragment.MageFragment;

public abstract class ListTemplate extends MageFragment {

    /**
     * 加载列表数据
     */
    public abstract void loadContent();

}
