package com.cyvaza.belriza.jya_search.searchresult;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * 搜索结果页的View接口
 */
public interface SearchResultView extends LoadingBehavior {

}
