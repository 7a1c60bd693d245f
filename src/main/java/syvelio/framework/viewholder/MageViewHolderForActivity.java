/*
 * Holder base for rows shown inside an Activity. It keeps the activity, uses it for string and
 * color lookups and Glide image loads, and calls findViews at the end of construction.
 */
package syvelio.framework.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import syvelio.framework.util.ResourceUtils;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;

/**
 * 为Activity服务的ViewHolder
 */
abstract public class MageViewHolderForActivity<T1, T2> extends MageBaseViewHolder<T2>
{
    private Activity activity;

    public MageViewHolderForActivity(@NonNull Activity activity, @NonNull View rootView)
    {
        super(rootView);

        this.activity = activity;
        // findViews runs inside this constructor, before any subclass field initializers, so
        // subclass fields it assigns must be declared without initializers or they would be
        // overwritten afterwards.
        findViews();
    }


    public T1 getActivity()
    {
        // The cast is unchecked; T1 must be a type the stored activity really has, or a
        // ClassCastException appears where the result is used.
        return (T1) activity;
    }


    @Override
    public String getString(@StringRes int resourceID)
    {
        return ResourceUtils.getString(activity, resourceID);
    }

    @Override
    public int getColor(@ColorRes int resourceID)
    {
        return ResourceUtils.getColor(activity, resourceID);
    }

    @Override
    public void loadImage(@NonNull ImageView imageView, @NonNull String urlOrPath)
    {
        // An empty path returns without touching the ImageView, so whatever image it already
        // showed stays in place.
        if (StringUtils.isEmpty(urlOrPath)) return;

        Glide.with(activity)
                .load(urlOrPath)
                .into(imageView);
    }

    /**
     * Resource-id overload; it has no empty check and applies no transformation.
     */
    public void loadImage(@NonNull ImageView imageView, @DrawableRes int id)
    {
        Glide.with(activity)
                .load(id)
                .into(imageView);
    }
}
