/*
 * Binds one keyboard-input expression to its cell, an ImageView created by
 * AEInputExpressionAdapter. The expression goes into the view's tag under ae_input_expression so
 * that the click listener can read it back. The picture comes from a drawable named by the
 * expression when there is one, or else from its URL through Glide.
 */
package syvelio.app.effect.expressions.holders;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.app.effect.R;
import syvelio.app.effect.expressions.classify.input.InputExpression;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;

/**
 * 这是底部面板中的RecycleView的每一项的holder
 */
public class AEInputExpressionHolder extends RecyclerView.ViewHolder {

    // 表情图片控件
    private ImageView image;

    // 表情所在的activity
    private Activity activity;

    public AEInputExpressionHolder(@NonNull ImageView itemView, Activity activity) {

        super(itemView);

        // 保存activity
        this.activity = activity;

        // 直接保存itemView
        this.image = itemView;

    }

    /**
     * 将表情对象中的内容填充到对应的扩展控件中。
     *
     * @param expression 表情的对象。
     * @param callback   回调
     */
    public void bind(InputExpression expression,
                     View.OnClickListener callback) {

        // 将对象放到控件的tag中
        image.setTag(R.id.ae_input_expression, expression);

        // 设置点击事件
        image.setOnClickListener(callback);

        // A non-empty resource name wins even when a URL is also set.
        if (!StringUtils.isEmpty(expression.getResourceName())) {
            image.setImageResource(getResourceId(expression.getResourceName(), activity));
        } else {
            Glide
                    .with(activity)
                    .load(Uri.parse(expression.getUrl()))
                    .fitCenter()
                    .into(image);
        }

    }

    public int getResourceId(String imageName, Context context) {
        // The name is looked up among the drawables of the activity's package, and getIdentifier
        // gives 0 when no drawable has that name.
        return context.getResources().getIdentifier(imageName, "drawable", activity.getPackageName());
    }

}
