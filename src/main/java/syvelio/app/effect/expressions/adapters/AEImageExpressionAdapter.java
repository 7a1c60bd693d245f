/*
 * Sizes and binds the grid cells of image expressions in a RecyclerView. The constructor fixes a
 * cell size and derives a square image size from it. onCreateViewHolder inflates
 * ae_expression_image_item at those sizes, and onBindViewHolder hands each ImageExpression and the
 * shared click listener to AEImageExpressionHolder, which loads the picture. The list is held by
 * reference, so changes to it show only after the caller notifies the adapter.
 */
package syvelio.app.effect.expressions.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.app.effect.R;
import syvelio.app.effect.expressions.classify.image.ImageExpression;
import syvelio.app.effect.expressions.holders.AEImageExpressionHolder;
import syvelio.mage.util.DensityUtils;

import java.util.ArrayList;

/**
 * 这是图片类型的表情adapter。
 */
public class AEImageExpressionAdapter extends RecyclerView.Adapter<AEImageExpressionHolder> {

    // 显示用的数据
    private ArrayList<ImageExpression> expressions;

    // 高度
    private int itemHeight;

    // 宽度
    private int itemWidth;

    // 图片要设置的size
    private int imageSize;



    /**
     * 界面所在的activity上下文
     */
    private Activity activity;

    // 表情被点击的事件
    private View.OnClickListener clickListener;



    public AEImageExpressionAdapter(Activity activity,
                                    ArrayList<ImageExpression> data,
                                    int itemWidth,
                                    int itemHeight,
                                    View.OnClickListener clickListener) {


        // 保存对应的数据
        this.activity = activity;
        this.expressions = data;
        this.clickListener = clickListener;

        // 设置item的大小
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        // The image is a square 16dp smaller than the cell's shorter side. For example, a 200x240
        // px cell where 16dp is 32 px gives 200 - 32 = 168 px. A cell under 16dp on a side yields
        // a negative size.
        this.imageSize = Math.min(itemWidth, itemHeight) - DensityUtils.dpToPx(activity, 16);

    }

    @Override
    public void onBindViewHolder(@NonNull AEImageExpressionHolder holder, int position) {

        // 填充数据
        holder.bind(expressions.get(position), clickListener);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called to index it.
        return expressions == null ? 0 : expressions.size();
    }

    @NonNull
    @Override
    public AEImageExpressionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 加载出视图
        View view = LayoutInflater
                .from(activity)
                .inflate(R.layout.ae_expression_image_item, parent, false);

        // 设置宽高
        RecyclerView.LayoutParams layoutParams =
                new RecyclerView.LayoutParams(itemWidth, itemHeight);

        // 根据宽高还原属性
        view.setLayoutParams(layoutParams);

        // 获取图片对应的组件
        ImageView ivImage = (ImageView) view.findViewById(R.id.item_image);

        // 设置图片的大小
        LinearLayout.LayoutParams imageLayoutParams =
                new LinearLayout.LayoutParams(imageSize, imageSize);
        // Every cell gets the same image size. LinearLayout params are the type that a
        // LinearLayout parent of item_image reads.
        ivImage.setLayoutParams(imageLayoutParams);

        // 返回viewholder
        return new AEImageExpressionHolder(view, activity);

    }

}
