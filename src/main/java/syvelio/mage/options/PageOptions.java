/*
 * Mutable paging settings with defaults of page 0, 30 items per page and paging enabled; each
 * setter returns this so that calls can be chained, and none of them checks ranges.
 */
package syvelio.mage.options;

/**
 * 分页设置类
 */

public class PageOptions
{

    // 页码
    private int page = 0;

    // 分页的尺寸
    private int pageSize = 30;

    // 是否启用分页
    private boolean enabled = true;

    public int getPage()
    {
        return page;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public PageOptions setPage(int page)
    {
        this.page = page;
        return this;
    }

    public PageOptions setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
        return this;
    }

    public PageOptions setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

}
