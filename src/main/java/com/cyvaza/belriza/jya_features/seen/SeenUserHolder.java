/*
 * Fills the slots of a template row for one SeenUserBean. It loads an image from the name field
 * into the avatar, shows the avatar field as the title and builds an age and height line with an
 * optional constellation. A pink visit-time label goes on the right, the arrow is hidden, and the
 * badge hook does nothing. A tap on the avatar or the row opens the profile route with the uid.
 */
package com.cyvaza.belriza.jya_features.seen;

import com.cyvaza.belriza.jya_features.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.bumptech.glide.Glide;
import com.syvelio.ui.viewholders.template003.ViewHolder003F;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;

import org.apache.commons.lang3.time.DateFormatUtils;

public class SeenUserHolder extends ViewHolder003F<SeenFragment, SeenUserBean> {

  public SeenUserHolder(@NonNull Fragment fragment, @NonNull View itemView) {
    super(fragment, itemView);
  }

  @Override
  public void setAvatar(CircleImageView view) {
    Glide.with(getFragment())
        .load(getData().name)
        .centerCrop()
        .placeholder(R.drawable.error_zwzp_m)
        .into(view);
  }

  @Override
  public void setTitle(TextView view) {
    view.setText(getData().avatar);
  }

  @Override
  public void setDivider(View view) {
    view.setBackgroundResource(R.color.divider);
  }

  @Override
  public void setArrow(ImageView view) {
    view.setVisibility(View.GONE);
  }

  @Override
  public void setBadgeStatus() {
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void setContent(TextView view) {
    StringBuilder content = new StringBuilder();
    content.append(getData().age);
    content.append(getString(R.string.jya_user_age_unit));
    content.append(" | ");
    content.append(getData().mobile);
    content.append(getString(R.string.jya_height_unit_cm));
    // A verifyState of 0 or less leaves out the third part. For example, age 30 and mobile "175"
    // give "30" + age unit + " | 175" + cm unit.
    if (getData().verifyState > 0) {
      content.append(" | ");
      content.append(ProfileOptions.constellationCode(getFragment().getContext(), getData().verifyState));
    }
    view.setTextSize(12);
    view.setText(content.toString());
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void setRight1(TextView view) {
    view.setTextColor(getColor(R.color.jya_pink_primary));
    String visitTip = getString(R.string.jya_i_visit);
    view.setTextSize(12);
    // lastVisitTime is in seconds and is multiplied into milliseconds as a long, so the product
    // does not overflow an int. The pattern shows year-month-day and hour:minute in the default
    // time zone.
    String visitDate = DateFormatUtils.format(getData().lastVisitTime * 1000, "yyyy-MM-dd HH:mm");
    // The tip and the date are joined with no separator.
    view.setText(visitTip+visitDate);
  }

  @Override
  public void onAvatarClicked() {
    // The avatar and row taps open the same profile route with the same uid.
    RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
    builder.putExtra("toUid", getData().uid);
    builder.go(getFragment());
  }

  @Override
  public void onItemClicked() {
    RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
    builder.putExtra("toUid", getData().uid);
    builder.go(getFragment());
  }
}
