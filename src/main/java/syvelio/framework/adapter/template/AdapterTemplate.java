package syvelio.framework.adapter.template;

/**
 * Adapter模板：由开发者决定每个位置的数据使用哪种视图类型
 */
public interface AdapterTemplate {

    /**
     * 返回某个位置的视图类型，该类型需要先用registerViewHolder注册对应的ViewHolder
     *
     * @param position 数据的位置
     */
    int getViewType(int position);

}
