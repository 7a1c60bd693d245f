/*
 * Shows a red packet popup to the logged-in user and animates it in. The close button and the red
 * packet button both mark the packet as shown in shared preferences, finish this activity and open
 * the route created from 100100. The red packet button also opens the browser route with a fixed
 * page. The avatar is loaded with Glide from the user's name field, using a default drawable
 * chosen from the city field. A listener intercepts the loaded image so that only usable bitmaps
 * are applied.
 */
package com.cyvaza.belriza.redpacket;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

public class NewUserRedPacketActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_red_packet);

        // 控件
        final ImageView closeButton = findViewById(R.id.activity_new_user_red_packet_close);
        RelativeLayout rootLayout = findViewById(R.id.activity_new_user_red_packet_root);
        // Declared final because the Glide listener below uses it from an anonymous class.
        final CircleImageView avatarView = rootLayout.findViewById(R.id.activity_new_user_red_packet_avatar);
        TextView titleView = rootLayout.findViewById(R.id.activity_new_user_red_packet_title);
        TextView titleExpand = rootLayout.findViewById(R.id.activity_new_user_red_packet_title_expand);
        RelativeLayout buttonLayout = rootLayout.findViewById(R.id.activity_new_user_red_packet_button);
        TextView buttonTV = buttonLayout.findViewById(R.id.activity_new_user_red_packet_button_tv);

        // 为关闭按钮添加点击事件
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 记录红包已经显示过
                SharedPrefsHelper.setHasShowRedPacket(true);

                // finish() does not stop this method, so the routes below still start from this
                // activity before it closes.
                finish();

                RouteIntentBuilder.create(100100)
                        .go(NewUserRedPacketActivity.this);
            }
        });

        // 拿到当前登陆用户的信息
        UserInfo userInfo = UserSession.getUser();

        // 头像根据男女不同，显示不同的默认头像
        int defaultAvatar;
        // Only the exact value "m" selects the woman drawable. Any other value, including a null
        // city, selects the men drawable, because equals is called on the literal.
        if ("m".equals(userInfo.city))
        {
            defaultAvatar = R.drawable.ic_head_woman;
        }
        else
        {
            defaultAvatar = R.drawable.ic_head_men;
        }

        // 头像
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(userInfo.name);
        // The listener decides how a loaded image reaches avatarView instead of leaving that to
        // the default target handling.
        requestBuilder.listener(new RequestListener<Drawable>()
        {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
            {
                // Returning false lets Glide continue its normal failure handling, which shows the
                // error drawable set below (the same defaultAvatar).
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
            {
                // Only bitmap-backed drawables are applied. Other drawable types leave the
                // placeholder in place, because of the true returned below.
                if(resource instanceof BitmapDrawable)
                {
                    Bitmap b = ((BitmapDrawable)resource).getBitmap();
                    if(b != null && !b.isRecycled())
                    {
                        avatarView.setImageBitmap(b);
                    }
                }
                // Returning true tells Glide the resource was handled, so Glide does not set it on
                // the target itself. The bitmap is applied by hand only when it exists and is not
                // recycled.
                return true;
            }
        });
        // 加载
        requestBuilder
                .placeholder(defaultAvatar)
                .error(defaultAvatar)
                .into(avatarView);

        // 为红包的按钮添加点击事件
        buttonLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 记录红包已经显示过
                SharedPrefsHelper.setHasShowRedPacket(true);

                finish();

                // The same route as the close button is opened first, and the browser route is
                // started right after it.
                RouteIntentBuilder.create(100100)
                        .go(NewUserRedPacketActivity.this);

                // 跳转到浏览器页面
                RouteBuilder routeBuilder = RouteIntentBuilder.build("jya_browser");
                // The browser route receives the page to open through the "url" extra.
                routeBuilder.putExtra("url", "http://www.redpacket.example/w/hw/hwhb/hwhb.jsp?from=2");
                routeBuilder.go(NewUserRedPacketActivity.this);
            }
        });

        // The root is made visible before the show animation starts, so the animation plays on a
        // visible layout.
        rootLayout.setVisibility(View.VISIBLE);

        // 开始执行动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_new_user_red_packet_show);
        rootLayout.startAnimation(animation);
    }
}
