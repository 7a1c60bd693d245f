package syvelio.app.effect.classify.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 表情面板中的一页：页码信息和显示这一页表情的列表控件
 */
public class ExpressionPageView {

    // 在所有分类的页中的序号
    private int pageIndex;
    // 表情类型
    private int type;
    // 在本分类中的页序号
    private int position;
    // 本分类的页数
    private int pageCount;
    // 分类名称
    private String title;
    // 显示这一页表情的列表
    private RecyclerView recyclerView;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 放入ViewPager的视图
     */
    public View getView() {
        return recyclerView;
    }

}
