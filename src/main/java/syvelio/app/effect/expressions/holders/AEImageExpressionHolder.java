/*
 * Binds one image expression to a grid cell, reusing the ImageView and TextView that the
 * constructor finds once by id. bind stores the expression in the image's tag and attaches the
 * shared click listener. It then shows or hides the name and loads the picture from the URL with
 * Glide, scaled to fit the view.
 */
package syvelio.app.effect.expressions.holders;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.app.effect.R;
import syvelio.app.effect.expressions.classify.image.ImageExpression;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;

/**
 * 这是底部面板中的RecycleView的每一项的holder
 */
public class AEImageExpressionHolder extends RecyclerView.ViewHolder {

    // 表情图片控件
    private ImageView image;

    // 表情名称控件
    private TextView name;

    // 表情所在的activity
    private Activity activity;


    public AEImageExpressionHolder(@NonNull View itemView, Activity activity) {

        super(itemView);

        // 保存activity
        this.activity = activity;

        // 获取图片
        this.image = (ImageView) itemView.findViewById(R.id.item_image);

        // 获取名称
        this.name = (TextView) itemView.findViewById(R.id.item_name);

    }


    /**
     * 将表情对象中的内容填充到对应的扩展控件中。
     *
     * @param expression 表情的对象。
     * @param callback   回调
     */
    public void bind(ImageExpression expression,
                     View.OnClickListener callback) {

        // 将对象放到控件的tag中
        image.setTag(R.id.ae_image_expression, expression);

        // 设置点击事件
        image.setOnClickListener(callback);

        // 加载的链接
        String link = expression.getUrl();

        // An empty name leaves the label INVISIBLE rather than GONE. It still takes its space, so
        // cells with and without names keep the same height.
        if (!StringUtils.isEmpty(expression.getName())) {

            // 设置名称可见
            name.setVisibility(View.VISIBLE);

            // 设置名称
            name.setText(expression.getName());

        } else {

            // 隐藏名称
            name.setVisibility(View.INVISIBLE);

        }

        // Each bind starts a new Glide load into the same view, which replaces any load still
        // pending on a recycled holder.
        Glide
                .with(activity)
                .load(Uri.parse(link))
                .fitCenter()
                .into(image);

    }

}
