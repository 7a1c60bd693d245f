/*
 * Supplies square cells of keyboard-input expressions to a RecyclerView. Each cell is a bare
 * ImageView built in code with no layout file, sized itemSize by itemSize and padded evenly.
 * AEInputExpressionHolder then fills it on bind with the InputExpression's drawable or URL image
 * and the shared click listener. The expression list is kept by reference, and a null list shows
 * no cells.
 */
package syvelio.app.effect.expressions.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.app.effect.expressions.classify.input.InputExpression;
import syvelio.app.effect.expressions.holders.AEInputExpressionHolder;

import java.util.ArrayList;

/**
 * 这是键盘输入类型的表情adapter。
 */
public class AEInputExpressionAdapter extends RecyclerView.Adapter<AEInputExpressionHolder> {

    /**
     * 界面所在的activity上下文
     */
    private Activity activity;

    // 每一项的宽度
    private int itemSize;

    // 表情本体要设置的padding
    private int padding;

    // 表情被点击的事件
    private View.OnClickListener clickListener;

    // 表情列集合
    private ArrayList<InputExpression> expressions;

    /**
     * The padding is applied on all four sides inside itemSize, so a 120 px cell with 12 px
     * padding leaves 96 px for the picture.
     */
    public AEInputExpressionAdapter(Activity activity,
                                    ArrayList<InputExpression> data,
                                    int itemSize,
                                    int padding,
                                    View.OnClickListener clickListener) {

        // 保存对应的数据
        this.activity = activity;
        this.expressions = data;

        // 设置item的大小
        this.itemSize = itemSize;

        // 设置padding
        this.padding = padding;

        // 保存侦听器
        this.clickListener = clickListener;

    }

    @Override
    public void onBindViewHolder(@NonNull AEInputExpressionHolder holder, int position) {

        // 填充数据
        holder.bind(expressions.get(position), clickListener);

    }

    @Override
    public int getItemCount() {
        // Null counts as zero cells, so bind never indexes a missing list.
        return expressions == null ? 0 : expressions.size();
    }

    @NonNull
    @Override
    public AEInputExpressionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 直接new出imageview
        ImageView imageView = new ImageView(activity);

        // 设置imageview的width和height
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemSize, itemSize);
        // The ImageView is the whole cell, which is why AEInputExpressionHolder takes an ImageView
        // rather than a generic View.
        imageView.setLayoutParams(layoutParams);

        // 设置padding
        imageView.setPadding(padding, padding, padding, padding);

        // 返回viewholder
        return new AEInputExpressionHolder(imageView, activity);

    }

}
