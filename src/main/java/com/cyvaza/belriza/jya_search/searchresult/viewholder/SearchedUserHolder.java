/*
 * Draws a user row in the search-result lists. The template calls the set methods to fill a circle
 * image, a title with an optional icon, a two-line subtitle and a mail button. Taps on the row or
 * image open the other user's profile with toUid. The mail button sends a message through
 * BaseMessageSender; on success it marks the item enabled and asks the fragment to redraw that
 * row, which turns the button off. The Glide target field carries state across binds so that a
 * late icon load cannot land on a row that has since been bound to another item.
 */
package com.cyvaza.belriza.jya_search.searchresult.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvelio.ui.viewholders.template001.ViewHolder001F;
import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.feature.message.BaseMessageSender;
import com.cyvaza.belriza.jya_framework.utils.DistanceUtil;
import com.cyvaza.belriza.jya_framework.utils.DrawableTintUtils;
import com.cyvaza.belriza.jya_search.R;
import com.cyvaza.belriza.jya_search.searchresult.fragments.ResultUserListFragment;

import java.io.IOException;
import java.net.URL;

public class SearchedUserHolder extends ViewHolder001F<ResultUserListFragment, SearchedUserInfo> {

    /**
     * Target for the title icon currently loading; it is kept so the next bind can clear it in
     * Glide before starting a new load.
     */
    private SimpleTarget<Drawable> titleIconTarget;

    public SearchedUserHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }


    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), "privilege.png");
        } catch (IOException e) {

        }
        return drawable;
    }

    @Override
    public void onCircleImageClickListener(CircleImageView identifyCode) {
        RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
        // The uid is read from the bound item at tap time; the row click below opens the same
        // route with the same extra.
        builder.putExtra("toUid", getData().uid);
        builder.go(getFragment());
    }

    @Override
    public void onItemClickListener(View defaultItemView) {
        RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
        builder.putExtra("toUid", getData().uid);
        builder.go(getFragment());
    }

    @Override
    public void onRightIconClickListener(ImageView identifyCode) {
        // 发消息按钮
        final SearchedUserInfo data = getData();
        BaseMessageSender sender = new BaseMessageSender(data.uid) {
            @Override
            public void onSendSucceeded() {
                // The flag is set on the item itself, so it holds even when the row is no longer
                // on screen and shows on the next bind.
                data.enabled = true;
                int position = getAdapterPosition();
                // The redraw is skipped if the holder has been bound to another item in the
                // meantime, or has no adapter position (RecyclerView reports -1 then).
                if (getData() == data && position >= 0) {
                    getFragment().refreshItem(position);
                }
            }

            @Override
            public void onSendFailed() {

            }
        };
        sender.attachFragment(getFragment());
    }

    @Override
    public void setCirclrImageView(CircleImageView targetView) {
        // The circle image is loaded from the item's name field.
        loadImage(targetView, getData().name);
    }

    @Override
    public void setDivider(View divider) {
        divider.setBackgroundResource(R.color.divider);
    }

    @Override
    public void setItemView(View itemView) {
        itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setRightIcon(ImageView rightImage) {
        // An item marked enabled gets a disabled button with the filled mail icon; otherwise the
        // button stays clickable with the outline icon.
        rightImage.setEnabled(!getData().enabled);
        if (getData().enabled) {
            rightImage.setImageDrawable(DrawableTintUtils.getTintedDrawable(getFragment().getActivity(), R.drawable.ic_mail_black_48dp));
        } else {
            rightImage.setImageDrawable(DrawableTintUtils.getTintedDrawable(getFragment().getActivity(), R.drawable.ic_mail_outline_black_48dp));
        }
    }

    @Override
    public void setSubtitleText(TextView targetView) {
        LinearLayout.LayoutParams subtitleLayoutParams = (LinearLayout.LayoutParams) targetView.getLayoutParams();
        // A dp value of 0 converts to 0 px, which clears any top margin from the layout.
        subtitleLayoutParams.topMargin = DensityUtils.dpToPx(getFragment().getActivity(), 0);
        targetView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        // For example, age 28 and mobile 170 give "28" plus the age unit, four spaces, "170" plus
        // the cm unit, then a newline, then the from label, a colon and the region.
        StringBuffer subtitleText = new StringBuffer();

        subtitleText.append(getData().age);
        subtitleText.append(getString(R.string.jya_user_age_unit));
        subtitleText.append("    ");
        subtitleText.append(getData().mobile);
        subtitleText.append(getString(R.string.jya_height_unit_cm));
        subtitleText.append("\n");
        subtitleText.append(getString(R.string.jya_search_from) + ":");
        // Falls back to the unknown text when passport is empty or the region lookup returns an
        // empty name, so the line is never left blank.
        if (StringUtils.isEmpty(getData().passport) || StringUtils.isEmpty(RegionRepository.getInstance().getRegionName(getData().passport))) {
            subtitleText.append(getString(R.string.jya_unknown));
            subtitleText.append("\n");
        } else {
            subtitleText.append(RegionRepository.getInstance().getRegionName(getData().passport));
            subtitleText.append("\n");
        }
        // The third line is the distance text that DistanceUtil builds from the item's getNickname
        // value.
        subtitleText.append(DistanceUtil.formatDistance(getData().getNickname()));


        targetView.setText(subtitleText.toString());
    }

    @Override
    public void setTitleText(final TextView titleView) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The title text is the item's avatar field.
        titleView.setText(getData().avatar);


        // The name colour must be in a form Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException. The fallback is ARGB black with alpha 0x76.
        if (!TextUtils.isEmpty(getData().nationality)) {
            titleView.setTextColor(Color.parseColor(getData().nationality));
        } else {
            titleView.setTextColor(Color.parseColor("#76000000"));
        }

        // Icon size and gap are converted from dp to pixels once per bind and captured by the
        // callback below.
        final int iconSize = DensityUtils.dpToPx(getFragment().getContext(), 14);
        final int padding = DensityUtils.dpToPx(getFragment().getContext(), 4);

        // Clearing the previous target first keeps a slow response from an earlier bind from
        // putting its icon on this row.
        if (titleIconTarget != null) {
            Glide.with(getFragment().getContext()).clear(titleIconTarget);
            titleIconTarget = null;
        }
        // visaStatus is handed to Glide as the icon source; the icon goes at the right end of the
        // title once loaded.
        if (!TextUtils.isEmpty(getData().visaStatus)) {
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    resource.setBounds(0, 0, iconSize, iconSize);
                    titleView.setCompoundDrawables(null, null, resource, null);
                    titleView.setCompoundDrawablePadding(padding);
                }
            };
            titleIconTarget = target;
            Glide.with(getFragment().getContext())
                    .load(getData().visaStatus)
                    .into(target);
        } else {
            // With no icon source, drawables are cleared so a reused view does not keep the icon
            // from its previous item.
            titleView.setCompoundDrawables(null, null, null, null);
        }
    }
}
