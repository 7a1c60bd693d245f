/*
 * Holder base for rows shown inside a Fragment. It keeps the fragment, resolves strings and colors
 * through the fragment's context, and loads images with Glide, center-cropped and optionally with
 * a placeholder. findViews is called at the end of construction.
 */
package syvelio.framework.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import syvelio.framework.util.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * 为Fragment服务的ViewHolder
 */
abstract public class MageViewHolderForFragment<T1, T2> extends MageBaseViewHolder<T2>
{
    private Fragment fragment;

    public MageViewHolderForFragment(@NonNull Fragment fragment, @NonNull View rootView)
    {
        super(rootView);

        this.fragment = fragment;
        // findViews runs inside this constructor, so subclass fields it assigns must not have
        // initializers, which would run afterwards and overwrite them.
        findViews();
    }


    public T1 getFragment()
    {
        // Unchecked cast; T1 must match the actual fragment type.
        return (T1) fragment;
    }


    @Override
    public String getString(@StringRes int resourceID)
    {
        // getContext returns null while the fragment is detached, and that null is passed on to
        // ResourceUtils.
        return ResourceUtils.getString(fragment.getContext(), resourceID);
    }

    @Override
    public int getColor(@ColorRes int resourceID)
    {
        return ResourceUtils.getColor(fragment.getContext(), resourceID);
    }

    /**
     * Unlike the activity version, there is no empty-path check here, so an empty string still
     * goes to Glide; Glide.with(fragment) ties the request to the fragment's lifecycle.
     */
    @Override
    public void loadImage(@NonNull ImageView imageView, @NonNull String urlOrPath)
    {
        ((RequestBuilder) Glide.with(fragment)
                .load(urlOrPath)
                .centerCrop())
                .into(imageView);
    }

    /**
     * The placeholder drawable is shown in the view while the load is running.
     */
    public void loadImage(@NonNull ImageView imageView, @NonNull String urlOrPath, @DrawableRes int defaultImage)
    {
        ((RequestBuilder) ((RequestBuilder) Glide.with(fragment)
                .load(urlOrPath)
                .centerCrop())
                .placeholder(defaultImage))
                .into(imageView);
    }
}
