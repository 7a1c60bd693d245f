/*
 * Shows the signed-in user's profile as labelled rows and lets the user edit each row. Every
 * change is sent to the server, and the screen is then redrawn from a fresh copy of the profile.
 * onCreate takes the cached session user, builds the header and binds the rows to onClick, then
 * asks UserInfoPresenter for the full profile; showUserInfo stores it in userInfo and fillViews
 * turns its codes into labels. onClick opens a picker, a dialog or another screen for the tapped
 * row; pickers end in saveField or saveFieldPair, and the ProfileUpdatePresenter reply arrives in
 * onUpdateResult, which reloads the profile. Match-condition edits are recorded in changedCodes so
 * that exitPage can post an EventBus event before the activity finishes.
 */
package com.cyvaza.belriza.jya_profile.activity.owner;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.MessageDialogBuilder;
import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.DateUtils2;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.feature.profile.ProfileUpdatePresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.ProfileUpdateView;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoPresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoView;
import com.cyvaza.belriza.jya_framework.feature.upload.PhotoUploadManager;
import com.cyvaza.belriza.jya_framework.feature.upload.UploadViewCallback;
import com.cyvaza.belriza.jya_framework.user.MatchCondition;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.MemberIconUtils;
import com.cyvaza.belriza.jya_framework.utils.PickerDialogHelper;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.dialog.ProfileCompleteDialog;
import com.cyvaza.belriza.jya_profile.presenter.BeginnerGuidePresenter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * JY_Profile:基本信息资料编辑页面
 */
public class ProfileDetailActivity extends BaseActivity implements UserInfoView, ProfileUpdateView, UploadViewCallback, View.OnClickListener {

    // 存储发生了修改的项
    private List<String> changedCodes = new ArrayList<>();
    /**
     * Holds the first key sent by the latest saveFieldPair call until onUpdateResult moves it into
     * changedCodes and resets it to null. saveField, the birthday listener and selectRegion never
     * set it, so those saves are not recorded. The saveFieldPair calls cover the match rows: sex,
     * age, height, education, country, marriage and photo.
     */
    private String pendingCode;

    // 顶部区域
    private Toolbar toolbar;
    /**
     * Both Glide loads in this class write the decoded bitmap into this view from their own
     * listener rather than letting Glide set it.
     */
    private CircleImageView avatarView;
    private TextView nickNameText;
    private TextView registerTimeText;
    /**
     * Shows the icon that MemberIconUtils picks for userInfo.income. showUserInfo also uses its
     * on-screen rectangle to position the beginner guide.
     */
    private ImageView serviceIconView;

    // 资料完整度进度
    private ProgressBar integrityProgressBar;
    /**
     * Shows the raw userInfo.signature string followed by "%", next to the progress bar.
     */
    private TextView integrityText;

    // 底部区域
    private TextView noteText;                  // 签名
    private TextView sexText;                   // 性别
    private TextView ageText;                   // 年龄
    private TextView heightText;                // 身高
    private TextView educationText;             // 学历
    private TextView marriageText;              // 婚姻状态
    private TextView regionText;                // 所在地
    private TextView languageText;              // 母语
    private TextView bloodTypeText;             // 血型
    private TextView beliefText;                // 信仰
    private TextView entertainmentText;         // 休闲娱乐
    private TextView instrumentText;            // 乐器演奏
    private TextView sportText;                 // 喜欢的运动
    private TextView petText;                   // 喜欢的宠物
    private TextView musicText;                 // 喜欢的音乐
    private TextView foodText;                  // 喜欢的美食
    private TextView trendyStyleText;           // 时尚风格
    private TextView wantToGoText;              // 想去的地方
    private TextView haveBeenToText;            // 去过的地方
    private TextView matchSexText;              // 配偶性别
    private TextView matchAgeText;              // 配偶年龄
    private TextView matchHeightText;           // 配偶身高
    private TextView matchEducationText;        // 配偶学历
    private TextView matchRegionText;           // 配偶国家
    private TextView matchMarriageText;         // 配偶婚姻
    private TextView matchPhotoText;            // 配偶照片
    private TextView selfEvaluationText;        // 自我评价
    private TextView charmPartText;             // 我的魅力部位
    private TextView faceText;                  // 脸型
    private TextView shapeText;                 // 体型
    private TextView hairStyleText;             // 发型
    private TextView hairColorText;             // 发色
    private TextView weightText;                // 体重
    private TextView eyeColorText;              // 眼睛瞳色
    private TextView homeRankingText;           // 在家中排行
    private TextView dailyLifeText;             // 生活作息
    private TextView smokeText;                 // 吸烟
    private TextView drinkText;                 // 喝酒
    private TextView exerciseText;              // 运动习惯
    private TextView likePetText;               // 喜欢宠物
    private TextView wantChildText;             // 想要孩子
    private TextView liveWithParentText;        // 与父母同别
    /**
     * Reset to null at the start of the row handling in onClick, then set to the tapped view when
     * that view is a TextView.
     */
    private TextView clickedText;               // 当前点击的TextView

    // 服务端返回的用户信息
    private UserInfo userInfo;

    // 请求服务端用户信息
    private void requestUserInfo() {
        // 发送请求
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this);
        // Requests the current user's profile. The result arrives in showUserInfo, and failures
        // arrive in onRequestFailed.
        userInfoPresenter.loadUserInfo(this, UserSession.getUserId(), MessageTypeLists.extendedMessageTypes());
    }

    // 初始化控件
    private void initViews() {

        // 整体进度条
        integrityProgressBar = findViewById(R.id.data_integrity_progress_bar);
        // The integrity bar and label keep their layout defaults until fillViews runs, and
        // fillViews sets them only when userInfo.signature is non-empty.
        integrityText = findViewById(R.id.tv_data_integrity);

        // 顶部区域
        avatarView = findViewById(R.id.iv_avatar);
        // The avatar row and iv_photo are handled at the top of onClick, before its userInfo null
        // check, so both respond even while userInfo is null.
        findViewById(R.id.avatar_layout).setOnClickListener(this);
        nickNameText = findViewById(R.id.tv_nick_name);
        registerTimeText = findViewById(R.id.tv_register_time);
        serviceIconView = findViewById(R.id.iv_service);
        findViewById(R.id.iv_photo).setOnClickListener(this);

        /**
         *  加载头像
         */
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)//Activity或Fragment
                .load(userInfo.name)       //图片地址
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)  //磁盘缓存
                .placeholder(R.drawable.ic_default_avatar);

        // The listener takes over delivery of the loaded image from Glide, so the two callbacks
        // below decide what appears in avatarView.
        requestBuilder.listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {

                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                        // The view is set directly only for a BitmapDrawable whose bitmap exists
                        // and is not recycled. Because of the return value below, any other
                        // drawable type leaves avatarView showing the placeholder.
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                avatarView.setImageBitmap(bitmap);
                            }
                        }
                        // Returning true tells Glide the resource has been handled, so Glide does
                        // not also set it on avatarView. The bitmap branch above is therefore the
                        // only thing that replaces the placeholder.
                        return true;
                    }
                });

        // Starts the load into avatarView. skipMemoryCache(true) means the image is served from
        // the disk cache or fetched again, not taken from Glide's memory cache, and the
        // placeholder shows until then.
        requestBuilder.into(avatarView);

        // The nickname, register time and member icon come from the cached session user read in
        // onCreate. fillViews does not touch them, so a later server refresh leaves these three
        // header views unchanged.
        nickNameText.setText(userInfo.avatar);
        // Combines the register-time label, a space, and userInfo.lastActiveTime formatted by
        // DateUtils2 with the pattern yyyy.MM.dd.
        registerTimeText.setText(getString(R.string.jya_register_time_colon) + " " + DateUtils2.formatDate(userInfo.lastActiveTime, "yyyy.MM.dd"));
        // MemberIconUtils maps userInfo.income to a drawable resource id for the service icon.
        serviceIconView.setImageResource(MemberIconUtils.getMemberIcon(userInfo.income));

        // 底部区域
        noteText = findViewById(R.id.tv_note);
        // The bottom rows are only looked up here. Their text is set in fillViews, which runs once
        // showUserInfo has received the server copy.
        sexText = findViewById(R.id.tv_sex);
        ageText = findViewById(R.id.tv_age);
        heightText = findViewById(R.id.tv_height);
        educationText = findViewById(R.id.tv_education);
        marriageText = findViewById(R.id.tv_marriage);
        regionText = findViewById(R.id.tv_region);
        languageText = findViewById(R.id.tv_master_the_language);
        bloodTypeText = findViewById(R.id.tv_blood_type);
        beliefText = findViewById(R.id.tv_belief);
        entertainmentText = findViewById(R.id.tv_entertainment);
        instrumentText = findViewById(R.id.tv_musical_instrument_performance);
        sportText = findViewById(R.id.tv_favorite_sport);
        petText = findViewById(R.id.tv_my_pet);
        musicText = findViewById(R.id.tv_favorite_music);
        foodText = findViewById(R.id.tv_favorite_food);
        trendyStyleText = findViewById(R.id.tv_trendy_style);
        wantToGoText = findViewById(R.id.tv_place_want_to_go);
        haveBeenToText = findViewById(R.id.tv_places_have_been_to);

        matchSexText = findViewById(R.id.tv_match_sex);
        matchAgeText = findViewById(R.id.tv_match_age);
        matchHeightText = findViewById(R.id.tv_match_height);
        matchEducationText = findViewById(R.id.tv_match_education);
        matchRegionText = findViewById(R.id.tv_match_region);
        matchMarriageText = findViewById(R.id.tv_match_marriage);
        matchPhotoText = findViewById(R.id.tv_match_photo);

        selfEvaluationText = findViewById(R.id.tv_self_evaluation);
        charmPartText = findViewById(R.id.tv_charm_part);
        faceText = findViewById(R.id.tv_face);
        shapeText = findViewById(R.id.tv_shape);
        hairStyleText = findViewById(R.id.tv_hairstyle);
        hairColorText = findViewById(R.id.tv_hair_color);
        weightText = findViewById(R.id.tv_weight);
        eyeColorText = findViewById(R.id.tv_eye_color);
        homeRankingText = findViewById(R.id.tv_home_ranking);
        dailyLifeText = findViewById(R.id.tv_daily_life);
        smokeText = findViewById(R.id.tv_smoke_type);
        drinkText = findViewById(R.id.tv_drink_type);
        exerciseText = findViewById(R.id.tv_exercise_habit);
        likePetText = findViewById(R.id.tv_pet);
        wantChildText = findViewById(R.id.tv_want_child);
        liveWithParentText = findViewById(R.id.tv_with_parent);

        // All forty-four row TextViews found above use this activity as their click listener.
        // onClick tells them apart by view id.
        noteText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        ageText.setOnClickListener(this);
        heightText.setOnClickListener(this);
        educationText.setOnClickListener(this);
        marriageText.setOnClickListener(this);
        regionText.setOnClickListener(this);
        languageText.setOnClickListener(this);
        bloodTypeText.setOnClickListener(this);
        beliefText.setOnClickListener(this);

        matchSexText.setOnClickListener(this);
        matchAgeText.setOnClickListener(this);
        matchHeightText.setOnClickListener(this);
        matchEducationText.setOnClickListener(this);
        matchRegionText.setOnClickListener(this);
        matchMarriageText.setOnClickListener(this);
        matchPhotoText.setOnClickListener(this);
        selfEvaluationText.setOnClickListener(this);
        charmPartText.setOnClickListener(this);
        faceText.setOnClickListener(this);
        shapeText.setOnClickListener(this);
        hairStyleText.setOnClickListener(this);
        hairColorText.setOnClickListener(this);
        weightText.setOnClickListener(this);
        eyeColorText.setOnClickListener(this);

        entertainmentText.setOnClickListener(this);
        instrumentText.setOnClickListener(this);
        sportText.setOnClickListener(this);
        petText.setOnClickListener(this);
        musicText.setOnClickListener(this);
        foodText.setOnClickListener(this);
        trendyStyleText.setOnClickListener(this);
        wantToGoText.setOnClickListener(this);
        haveBeenToText.setOnClickListener(this);

        homeRankingText.setOnClickListener(this);
        dailyLifeText.setOnClickListener(this);
        smokeText.setOnClickListener(this);
        drinkText.setOnClickListener(this);
        exerciseText.setOnClickListener(this);
        likePetText.setOnClickListener(this);
        wantChildText.setOnClickListener(this);
        liveWithParentText.setOnClickListener(this);
    }

    /**
     * Writes every bottom row and the integrity bar from the current userInfo, and runs after each
     * showUserInfo. Single-choice rows map a stored code to a label through ProfileOptions and
     * fall back to the not-written string when the label is empty. Multi-choice rows join the
     * labels of an int array with spaces. Numeric rows such as height and weight treat an empty
     * value or "0" as not written.
     */
    private void fillViews(){
        //整体进度条
        if (!StringUtils.isEmpty(userInfo.signature)){
            // userInfo.signature must parse as a float. For "72.5", intValue truncates so the bar
            // gets 72, and the label reads "72.5%". When the string is empty the bar and label
            // keep whatever they showed before.
            Float integrity = Float.parseFloat(userInfo.signature);
            integrityProgressBar.setProgress(integrity.intValue());
            integrityText.setText(userInfo.signature + "%");
        }
        // 签名
        if (StringUtils.isEmpty(userInfo.nickname)) {
            // The signature row reads userInfo.nickname. When it is empty the row shows a prompt
            // string instead of the not-written text, and tapping the row opens
            // UpdateNoteActivity.
            noteText.setText(R.string.jya_note_empty_prompt);
        } else {
            noteText.setText(userInfo.nickname);
        }
        // 性别;
        sexText.setText(ProfileOptions.sexValue(this, userInfo.city));
        // 年龄
        ageText.setText(String.valueOf(userInfo.age) + getString(R.string.jya_user_age_unit));
        // 身高
        heightText.setText((!StringUtils.isEmpty(userInfo.mobile) && !"0".equals(userInfo.mobile)) ? userInfo.mobile + getStringRes(R.string.jya_height_unit_cm) : getString(R.string.jya_not_write));
        // 学历
        String education = ProfileOptions.educationValue(this, userInfo.vipLevel);
        // An empty label, for example from a code ProfileOptions does not know, shows the
        // not-written string. Most of the single-choice rows below follow the same pattern.
        educationText.setText(StringUtils.isEmpty(education) ? getString(R.string.jya_not_write) : education);
        // 婚姻状态
        String marriage = ProfileOptions.maritalStatusValue(this, userInfo.status);
        marriageText.setText(StringUtils.isEmpty(marriage) ? getString(R.string.jya_not_write) : marriage);
        // 所在地
        StringBuilder myRegion = new StringBuilder();
        myRegion.delete(0, myRegion.length());
        // 国家
        String country = RegionRepository.getInstance().getRegionName(userInfo.company);
        // The country name from userInfo.company is appended first in every case. Province
        // (userInfo.school) and city (userInfo.avatarUrl) follow, each after a space, only when
        // the code is non-empty and not "0". With school "0" and a non-zero avatarUrl, the text is
        // the country, a space and the city name.
        myRegion.append(country);
        // 省
        if (!StringUtils.isEmpty(userInfo.school) && !"0".equals(userInfo.school)) {
            String province = RegionRepository.getInstance().getStateName(userInfo.school);
            myRegion.append(" ");
            myRegion.append(province);
        }
        // 市
        if (!StringUtils.isEmpty(userInfo.avatarUrl) && !"0".equals(userInfo.avatarUrl)) {
            String city = RegionRepository.getInstance().getCityName(userInfo.avatarUrl);
            myRegion.append(" ");
            myRegion.append(city);
        }
        // Falls back to the not-written string only when the built text as a whole is empty.
        regionText.setText(StringUtils.isEmpty(myRegion.toString()) ? getString(R.string.jya_not_write) : myRegion.toString());
        // 母语
        String masterLanguage = ProfileOptions.masterLanguageValue(this, userInfo.qq);
        languageText.setText(StringUtils.isEmpty(masterLanguage) ? getString(R.string.jya_not_write) : masterLanguage);
        // 血型
        String bloodType = ProfileOptions.bloodTypeValue(this, userInfo.sourceType2);
        bloodTypeText.setText(StringUtils.isEmpty(bloodType) ? getString(R.string.jya_not_write) : bloodType);
        // 信仰
        String belief = ProfileOptions.faithValue(this, userInfo.weight);
        beliefText.setText(StringUtils.isEmpty(belief) ? getString(R.string.jya_not_write) : belief);
        // 休闲娱乐
        if (userInfo.tagIds != null && userInfo.tagIds.length != 0) {
            // Each code in userInfo.tagIds becomes its label followed by a space, so two codes
            // give "labelA labelB " with a trailing space. A null or empty array shows the
            // not-written string. onClick passes this same array as selectCodeArray to the
            // entertainment editor.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.tagIds.length; i++) {
                sb.append(ProfileOptions.entertainmentValue(this, userInfo.tagIds[i]));
                sb.append(" ");
            }
            entertainmentText.setText(sb.toString());
        } else {
            entertainmentText.setText(getString(R.string.jya_not_write));
        }
        // 乐器演奏
        if (null != userInfo.interestIds && 0 != userInfo.interestIds.length) {
            // Same join over userInfo.interestIds, the array that onClick also hands to the
            // instrument editor. If this row is pointed at another field, both places must change
            // together.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.interestIds.length; i++) {
                sb.append(ProfileOptions.musicalInstrumentPerformanceValueByCode(this, userInfo.interestIds[i]));
                sb.append(" ");
            }
            instrumentText.setText(sb.toString());
        } else {
            instrumentText.setText(getString(R.string.jya_not_write));
        }
        // 喜欢的运动
        if (null != userInfo.lookingForIds && 0 != userInfo.lookingForIds.length) {
            // Same join over userInfo.lookingForIds, which the favourite-sport editor in onClick
            // also receives as the current selection.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.lookingForIds.length; i++) {
                sb.append(ProfileOptions.favoriteSportValueByCode(this, userInfo.lookingForIds[i]));
                sb.append(" ");
            }
            sportText.setText(sb.toString());
        } else {
            sportText.setText(getString(R.string.jya_not_write));
        }
        // 喜欢的宠物
        if (null != userInfo.languageIds && 0 != userInfo.languageIds.length) {
            // Same join over userInfo.languageIds, matching the selectCodeArray passed to the pet
            // editor in onClick.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.languageIds.length; i++) {
                sb.append(ProfileOptions.myPetValueByCode(this, userInfo.languageIds[i]));
                sb.append(" ");
            }
            petText.setText(sb.toString());
        } else {
            petText.setText(getString(R.string.jya_not_write));
        }
        // 喜欢的音乐
        if (null != userInfo.skillIds && 0 != userInfo.skillIds.length) {
            // Same join over userInfo.skillIds, the array onClick passes to the favourite-music
            // editor.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.skillIds.length; i++) {
                sb.append(ProfileOptions.favoriteMusicValueByCode(this, userInfo.skillIds[i]));
                sb.append(" ");
            }
            musicText.setText(sb.toString());
        } else {
            musicText.setText(getString(R.string.jya_not_write));
        }
        // 喜欢的美食
        if (null != userInfo.photoIds && 0 != userInfo.photoIds.length) {
            // Same join over userInfo.photoIds, the array onClick passes to the favourite-food
            // editor.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.photoIds.length; i++) {
                sb.append(ProfileOptions.favoriteFoodValueByCode(this, userInfo.photoIds[i]));
                sb.append(" ");
            }
            foodText.setText(sb.toString());
        } else {
            foodText.setText(getString(R.string.jya_not_write));
        }
        // 时尚风格
        if (null != userInfo.petIds && 0 != userInfo.petIds.length) {
            // Same join over userInfo.petIds, the array onClick passes to the trendy-style editor.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.petIds.length; i++) {
                sb.append(ProfileOptions.trendyStyleValueByCode(this, userInfo.petIds[i]));
                sb.append(" ");
            }
            trendyStyleText.setText(sb.toString());
        } else {
            trendyStyleText.setText(getString(R.string.jya_not_write));
        }
        // 想去的地方
        if (null != userInfo.sportIds && 0 != userInfo.sportIds.length) {
            // The places-to-go row uses the Label lookup (favoriteTouristDestinationLabelByCode),
            // and its editor in onClick uses the matching CodesRaw and Labels arrays. The
            // places-been row below uses the Value lookup and the Codes and Values arrays instead.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.sportIds.length; i++) {
                sb.append(ProfileOptions.favoriteTouristDestinationLabelByCode(this, userInfo.sportIds[i]));
                sb.append(" ");
            }
            wantToGoText.setText(sb.toString());
        } else {
            wantToGoText.setText(getString(R.string.jya_not_write));
        }
        // 去过的地方
        if (null != userInfo.musicIds && 0 != userInfo.musicIds.length) {
            // Same join over userInfo.musicIds with favoriteTouristDestinationValueByCode,
            // matching the places-been editor in onClick.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userInfo.musicIds.length; i++) {
                sb.append(ProfileOptions.favoriteTouristDestinationValueByCode(this, userInfo.musicIds[i]));
                sb.append(" ");
            }
            haveBeenToText.setText(sb.toString());
        } else {
            haveBeenToText.setText(getString(R.string.jya_not_write));
        }

        // 配偶性别
        String matchSex = ProfileOptions.matchSexValue(this, userInfo.matchCondition.type);
        // The match-sex label is shown as returned, with no not-written fallback, unlike most
        // rows.
        matchSexText.setText(matchSex);
        // 配偶年龄
        myRegion.delete(0, myRegion.length());
        // minAge and maxAge are strings in which "0" means no bound. min "0" with max "30" gives
        // "30" plus the below-age text. min "20" with max "0" gives "20" plus the above-age text.
        // Both "0" gives the unlimited text. Anything else, for example "20" and "30", gives "20",
        // the age unit, the "to" text, "30" and the age unit. The match-age picker in onClick
        // writes the "0" values this branch reads.
        if ("0".equals(userInfo.matchCondition.minAge) && !"0".equals(userInfo.matchCondition.maxAge)) {
            myRegion.append(userInfo.matchCondition.maxAge);
            myRegion.append(getString(R.string.jya_below_age));
        } else if (!"0".equals(userInfo.matchCondition.minAge) && "0".equals(userInfo.matchCondition.maxAge)) {
            myRegion.append(userInfo.matchCondition.minAge);
            myRegion.append(getString(R.string.jya_above_age));
        } else if ("0".equals(userInfo.matchCondition.minAge) && "0".equals(userInfo.matchCondition.maxAge)) {
            myRegion.append(getString(R.string.jya_match_age_unlimited));
        } else {
            myRegion.append(userInfo.matchCondition.minAge);
            myRegion.append(getString(R.string.jya_user_age_unit));
            myRegion.append(getString(R.string.jya_to));
            myRegion.append(userInfo.matchCondition.maxAge);
            myRegion.append(getString(R.string.jya_user_age_unit));
        }
        matchAgeText.setText(myRegion.toString());
        // 配偶身高
        myRegion.delete(0, myRegion.length());
        // Uses the same four cases as the age row, applied to minHeight and maxHeight. Bounds get
        // the centimetre unit: "160" and "180" give "160", the cm unit, the "to" text, "180" and
        // the cm unit.
        if ("0".equals(userInfo.matchCondition.minHeight) && !"0".equals(userInfo.matchCondition.maxHeight)) {
            myRegion.append(userInfo.matchCondition.maxHeight);
            myRegion.append(getString(R.string.jya_below_height));
        } else if (!"0".equals(userInfo.matchCondition.minHeight) && "0".equals(userInfo.matchCondition.maxHeight)) {
            myRegion.append(userInfo.matchCondition.minHeight);
            myRegion.append(getString(R.string.jya_above_height));
        } else if ("0".equals(userInfo.matchCondition.minHeight) && "0".equals(userInfo.matchCondition.maxHeight)) {
            myRegion.append(getString(R.string.jya_match_height_unlimited));
        } else {
            myRegion.append(userInfo.matchCondition.minHeight);
            myRegion.append(getStringRes(R.string.jya_height_unit_cm));
            myRegion.append(getString(R.string.jya_to));
            myRegion.append(userInfo.matchCondition.maxHeight);
            myRegion.append(getStringRes(R.string.jya_height_unit_cm));
        }
        matchHeightText.setText(myRegion.toString());
        // 配偶学历
        String matchEducation = ProfileOptions.matchEducationValue(this, userInfo.matchCondition.education);
        // The generic unlimited label returned by ProfileOptions is replaced with the
        // education-specific unlimited text, as is an empty label. The marriage and photo rows
        // below do the same with their own texts.
        matchEducationText.setText((StringUtils.isEmpty(matchEducation) || getString(R.string.jya_unlimited).equals(matchEducation)) ? getString(R.string.jya_match_education_unlimited) : matchEducation);
        // 配偶国家
        String matchRegion = RegionRepository.getInstance().getRegionName(userInfo.matchCondition.location);
        // If RegionRepository returns an empty name for the match location, the row shows the
        // country-unlimited text.
        matchRegionText.setText(StringUtils.isEmpty(matchRegion) ? getString(R.string.jya_match_country_unlimited) : matchRegion);
        // 配偶婚姻
        String matchMarriage = ProfileOptions.matchMaritalStatusValue(this, userInfo.matchCondition.marriage);
        matchMarriageText.setText((StringUtils.isEmpty(matchMarriage) || getString(R.string.jya_unlimited).equals(matchMarriage)) ? getString(R.string.jya_match_marriage_unlimited) : matchMarriage);
        // 配偶照片
        String matchPhoto = ProfileOptions.matchPhotoValue(this, userInfo.matchCondition.photo);
        matchPhotoText.setText((StringUtils.isEmpty(matchPhoto) || getString(R.string.jya_unlimited).equals(matchPhoto)) ? getString(R.string.jya_match_photo_unlimited) : matchPhoto);

        // 自我评价
        if ("m".equals(userInfo.city)) {
            // userInfo.city equal to "m" selects the M evaluation set. Any other value, including
            // null, selects the F set. onClick uses the same test, so the picker lists and the
            // shown label come from the same set.
            String myParticulars = ProfileOptions.evaluationMValue(this, userInfo.intro);
            selfEvaluationText.setText(StringUtils.isEmpty(myParticulars) ? getString(R.string.jya_not_write) : myParticulars);
        } else {
            String myParticulars = ProfileOptions.evaluationFValue(this, userInfo.intro);
            selfEvaluationText.setText(StringUtils.isEmpty(myParticulars) ? getString(R.string.jya_not_write) : myParticulars);
        }
        // 我的魅力部位
        String myCharm = ProfileOptions.charmPartValue(this, userInfo.mood);
        charmPartText.setText(StringUtils.isEmpty(myCharm) ? getString(R.string.jya_not_write) : myCharm);
        // 脸型
        String faceType = ProfileOptions.featureValue(this, userInfo.address);
        faceText.setText(StringUtils.isEmpty(faceType) ? getString(R.string.jya_not_write) : faceType);
        // 体型
        String bodyShape = ProfileOptions.statureValue(this, userInfo.residence);
        shapeText.setText(StringUtils.isEmpty(bodyShape) ? getString(R.string.jya_not_write) : bodyShape);
        // 发型
        String hairStyle = ProfileOptions.hairstyleValue(this, userInfo.workplace);
        hairStyleText.setText(StringUtils.isEmpty(hairStyle) ? getString(R.string.jya_not_write) : hairStyle);
        // 发色
        String hairColor = ProfileOptions.hairColorValue(this, userInfo.religion);
        hairColorText.setText(StringUtils.isEmpty(hairColor) ? getString(R.string.jya_not_write) : hairColor);
        // 体重
        weightText.setText((!StringUtils.isEmpty(userInfo.homepage) && !"0".equals(userInfo.homepage)) ? userInfo.homepage + getStringRes(R.string.jya_profile_weight_unit_kg) : getString(R.string.jya_not_write));
        // 眼睛瞳色
        String eyeColor = ProfileOptions.eyeColorValue(this, userInfo.title);
        eyeColorText.setText(StringUtils.isEmpty(eyeColor) ? getString(R.string.jya_not_write) : eyeColor);
        // 在家中排行
        String homeRanking = ProfileOptions.familyRankingValueByCode(this, userInfo.height);
        homeRankingText.setText(StringUtils.isEmpty(homeRanking) ? getString(R.string.jya_not_write) : homeRanking);
        // 生活作息
        String dailyLife = ProfileOptions.lifeAndRestValue(this, userInfo.zodiac);
        dailyLifeText.setText(StringUtils.isEmpty(dailyLife) ? getString(R.string.jya_not_write) : dailyLife);
        // 吸烟
        String smoke = ProfileOptions.smokingValue(this, userInfo.bio);
        smokeText.setText(StringUtils.isEmpty(smoke) ? getString(R.string.jya_not_write) : smoke);
        // 喝酒
        String drink = ProfileOptions.drinkValue(this, userInfo.pictureUrl);
        drinkText.setText(StringUtils.isEmpty(drink) ? getString(R.string.jya_not_write) : drink);
        // 运动习惯
        String exercise = ProfileOptions.takeExerciseValue(this, userInfo.tag);
        exerciseText.setText(StringUtils.isEmpty(exercise) ? getString(R.string.jya_not_write) : exercise);
        // 喜欢宠物
        String likePet = ProfileOptions.likePetValue(this, StringUtils.isEmpty(userInfo.gender) ? 0 : Integer.parseInt(userInfo.gender));
        // likePet was looked up with userInfo.gender parsed as an int; an empty gender is treated
        // as 0, and a non-empty one must be numeric for Integer.parseInt.
        likePetText.setText(StringUtils.isEmpty(likePet) ? getString(R.string.jya_not_write) : likePet);
        // 想要孩子
        String wantChild = ProfileOptions.wantChildrenValue(this, userInfo.education);
        wantChildText.setText(StringUtils.isEmpty(wantChild) ? getString(R.string.jya_not_write) : wantChild);
        // 与父母同别
        String liveWithParent = ProfileOptions.parentTogetherValue(this, userInfo.rank);
        liveWithParentText.setText(StringUtils.isEmpty(liveWithParent) ? getString(R.string.jya_not_write) : liveWithParent);
    }

    /**
     * Shows a short network toast, while onRequestFailed uses a long one. UserInfoView and
     * ProfileUpdateView share onRequestFailed, so failures of both end there.
     */
    public void onRequestFailed2() {
        //定制提示
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

    }

    /**
     * 如果页面做了修改，退出时发送EventBus通知
     */
    public void exitPage() {
        // changedCodes only receives saveFieldPair keys, so the event is posted only after at
        // least one successful match-condition update. The size check does not look at which keys
        // or how many times.
        if (changedCodes.size() > 0) {
            Logger.log("EventBus======com.cyvaza.abroad.action.modify.mate.conditions");

            // Posts an empty-string payload under this tag; subscribers act on the tag alone.
            // Clearing the list afterwards means a second call posts nothing unless new match
            // edits succeed in between.
            EventBus.getDefault().post("", "com.cyvaza.abroad.action.modify.mate.conditions");

            changedCodes.clear();
        }


        // finish runs whether or not an event was posted, so leaving the screen is never blocked
        // by this check.
        this.finish();
    }

    @Override
    public void onRequestFailed() {
        // The UserInfoView and ProfileUpdateView interfaces both deliver failures to this method,
        // so a failed load or a failed save shows the same long network toast.
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_LONG);
    }

    @Override
    public void showUpdateError(String errorMsg) {
        // Shows the server-supplied message as it is.
        showToast(errorMsg, Toast.LENGTH_LONG);
    }

    @Override
    public void needShowLoading() {
        // Presenter loading callbacks map onto BaseActivity's shared loading indicator.
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through exitPage, and so does the toolbar arrow, which calls this
        // method. Both ways of leaving therefore post the match-change event when one is due.
        exitPage();
    }

    @Override
    public void onClick(View v) {
        // Branches below are tested in order. The first matching id handles the click and returns,
        // and an id that matches none is ignored.
        int id = v.getId();
        // 开始点击选择头像
        if (id == R.id.avatar_layout){
            // The activity is passed as context and as the UploadViewCallback, so the result of
            // the picked and uploaded photo arrives in onUploadPhotoSuccess or onUploadPhotoFail.
            new PhotoUploadManager(this,this).startPicker();
            return;
        }

        // 点击添加新照片
        if (id == R.id.iv_photo) {
            // Opens the photo screen by route name rather than by class.
            RouteIntentBuilder.build("ProfilePhotoActivity").go(this);
            return;
        }

        // Every branch after this reads userInfo, so clicks before any profile is available stop
        // here.
        if (userInfo == null) {
            return;
        }

        // defaultDataValue takes the label the row currently shows, such as the education label,
        // and the array pickers receive it as their initial selection.
        clickedText = null;
        String defaultDataValue = null;
        if (v instanceof TextView) {
            clickedText = (TextView) v;
            defaultDataValue = clickedText.getText().toString();
        }

        // 开始点击编辑签名
        if (id == R.id.tv_note) {
            // Passes the current nickname as "note" so the editor opens with it. When the note
            // changes, updateNote below re-requests the profile.
            RouteBuilder builder = RouteIntentBuilder.create(UpdateNoteActivity.class);
            builder.putExtra("note", userInfo.nickname);
            builder.go(this);
            return;
        }

        if (id == R.id.tv_sex) {

            // Gender cannot be edited here. The row shows a cancelable message dialog whose single
            // confirm button only closes it.
            MessageDialogBuilder msgDialog = DialogFactory.createMessageDialog(this);
            msgDialog.setMessageRes(R.string.jya_profile_do_not_modify_gender);
            msgDialog.setCancelable(true);
            msgDialog.setPositiveButtonRes(R.string.jya_common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // showWithWidth(300) sets the dialog width; no update request is made on this path.
            msgDialog.showWithWidth(300);
            return;
        }

        // 开始点击编辑年龄
        if (id == R.id.tv_age) {

            // userInfo.wechat holds a decimal year. When it is empty, the current year is used.
            // userInfo.email is read as MMDD. For "0315", the month part "03" starts
            // with "0" and becomes 3, and the day becomes "15" → 15.
            int mYear = StringUtils.isEmpty(userInfo.wechat) ? Calendar.getInstance().get(Calendar.YEAR) : Integer.parseInt(userInfo.wechat);
            String monthAndDay = userInfo.email;
            int mMonth = 0, mDay = 0;
            if (null != monthAndDay && 2 < monthAndDay.length()) {
                String month = monthAndDay.substring(0, 2);
                if (month.startsWith("0")) {
                    mMonth = Integer.parseInt(month.substring(month.indexOf("0") + 1));
                } else {
                    mMonth = Integer.parseInt(month);
                }
                String day = monthAndDay;
                mDay = Integer.parseInt(day.substring(2, monthAndDay.length()));
            }
            // PickerDialogHelper built with no arguments is used only for the date picker, whose
            // listener is handed over directly in showDatePicker below.
            PickerDialogHelper helper = new PickerDialogHelper();
            DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog pickerView, int year, int month, int day) {
                    String birthdayValue = String.valueOf(year);
                    // For month index 2 and day 5 this gives "0305", the same MMDD layout that is
                    // parsed from userInfo.email above. The year goes under key "6" and MMDD under
                    // key "5".
                    String date = String.format("%02d", month + 1) + String.format("%02d", day);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(String.valueOf(6), birthdayValue);
                        jsonObject.put(String.valueOf(5), date);
                        ProfileUpdatePresenter updatePresenter = new ProfileUpdatePresenter(ProfileDetailActivity.this);
                        // The birthday is sent directly rather than through saveFieldPair, so
                        // pendingCode is not set and the edit does not count toward exitPage's
                        // event.
                        updatePresenter.updateUserInfo(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            helper.showDatePicker(datePickerListener, getSupportFragmentManager(), mYear, mMonth - 1, mDay);
            return;
        }

        // 开始点击编辑身高
        if (id == R.id.tv_height) {
            // The range picker offers 130 to 220 in centimetres and starts at userInfo.mobile, the
            // same string fillViews shows as the height.
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    // The chosen value is sent under code 112 as the picker returns it, without
                    // mapping it through ProfileOptions.
                    saveField(112, value);
                }
            }).showRangePicker(R.string.jya_select_height, userInfo.mobile, 130, 220, getString(R.string.jya_height_unit_cm));
            return;
        }

        // 开始点击编辑学历
        if (id == R.id.tv_education) {
            // Single-choice pattern used by most rows below: show the ProfileOptions label array,
            // start at the shown label, map the chosen label back to its code with the matching
            // Code method, and send that code through saveField.
            String[] educationValues = ProfileOptions.educationValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.educationCode(ProfileDetailActivity.this, value);
                    // Sent as {"104": key}. Because saveField leaves pendingCode alone, this edit
                    // triggers a reload but is not recorded in changedCodes.
                    saveField(104, key);
                }
            }).showArrayPicker(educationValues, R.string.jya_select_education, defaultDataValue);
            return;
        }

        // 开始点击编辑婚姻状态
        if (id == R.id.tv_marriage) {
            String[] marriageStatusValues = ProfileOptions.maritalStatusValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.maritalStatusCode(ProfileDetailActivity.this, value);
                    saveField(105, key);
                }
            }).showArrayPicker(marriageStatusValues, R.string.jya_select_marriage, defaultDataValue);
            return;
        }

        // 开始点击编辑所在地
        if (id == R.id.tv_region) {
            // RegionActivity starts at level 1. No result comes back here directly; the chosen
            // region arrives through the select-region event handled in selectRegion.
            RouteBuilder routeBuilder = RouteIntentBuilder.create(RegionActivity.class);
            routeBuilder.putExtra("regionLevel", 1);
            routeBuilder.go(this);
            return;
        }

        // 开始点击编辑母语
        if (id == R.id.tv_master_the_language) {
            String[] masterLanguageValues = ProfileOptions.masterLanguageValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.masterLanguageCode(ProfileDetailActivity.this, value);
                    // The native language is saved under code 1017 through the same label-to-code
                    // round trip.
                    saveField(1017, key);
                }
            }).showArrayPicker(masterLanguageValues, R.string.jya_profile_select_master_the_language, defaultDataValue);
            return;
        }

        // 开始点击编辑血型
        if (id == R.id.tv_blood_type) {
            String[] bloodTypeValues = ProfileOptions.bloodTypeValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.bloodTypeCode(ProfileDetailActivity.this, value);
                    saveField(116, key);
                }
            }).showArrayPicker(bloodTypeValues, R.string.jya_select_blood_type, defaultDataValue);
            return;
        }

        // 开始点击编辑信仰
        if (id == R.id.tv_belief) {
            String[] faithValues = ProfileOptions.faithValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.faithCode(ProfileDetailActivity.this, value);
                    saveField(119, key);
                }
            }).showArrayPicker(faithValues, R.string.jya_select_belief, defaultDataValue);
            return;
        }

        // 开始点击编辑配偶性别
        if (id == R.id.tv_match_sex) {
            String[] matchSexValues = ProfileOptions.matchSexValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.matchSexCode(ProfileDetailActivity.this, value);
                    // Passing 0 and null as the second pair means only {"1011": key} is sent.
                    // Using saveFieldPair still sets pendingCode, so a successful match-sex change
                    // makes exitPage post its event.
                    saveFieldPair(1011, key, 0, null);
                }
            }).showArrayPicker(matchSexValues, R.string.jya_select_sex, defaultDataValue);
            return;
        }

        // 开始点击编辑配偶年龄
        if (id == R.id.tv_match_age) {
            PickerDialogHelper helper = new PickerDialogHelper(this, new PickerDialogHelper.OnTwoValueSelectedListener() {
                @Override
                public void onSelected(String minValue, String maxValue) {
                    // The picker reports blank for an unset end, so a blank end is first treated
                    // as unlimited. An unlimited end is then stored as "0", the no-bound value
                    // fillViews reads. Unlimited and "40" become "0" and "40"; unlimited on both
                    // ends becomes "0" and "0".
                    String unlimited = getString(R.string.jya_unlimited);
                    minValue = StringUtils.isEmpty(minValue) ? unlimited : minValue;
                    maxValue = StringUtils.isEmpty(maxValue) ? unlimited : maxValue;
                    if (unlimited.equals(minValue) && unlimited.equals(maxValue)) {
                        minValue = "0";
                        maxValue = "0";
                    } else if (unlimited.equals(minValue) && !unlimited.equals(maxValue)) {
                        minValue = "0";
                    } else if (!unlimited.equals(minValue) && unlimited.equals(maxValue)) {
                        maxValue = "0";
                    }
                    // Both values are non-empty after the mapping, so saveFieldPair always
                    // includes the maximum under code 128 as well as the minimum under 127.
                    saveFieldPair(127, minValue, 128, maxValue);
                }
            });
            MatchCondition matchCondition = userInfo.matchCondition;
            // The picker starts from the stored strings, including "0" for an open end.
            helper.showAgePicker(matchCondition.minAge, matchCondition.maxAge, R.string.jya_select_age_range);
            return;
        }

        // 开始点击编辑配偶身高
        if (id == R.id.tv_match_height) {
            PickerDialogHelper helper = new PickerDialogHelper(this, new PickerDialogHelper.OnTwoValueSelectedListener() {
                @Override
                public void onSelected(String minValue, String maxValue) {
                    String unlimited = getString(R.string.jya_unlimited);
                    minValue = StringUtils.isEmpty(minValue) ? unlimited : minValue;
                    maxValue = StringUtils.isEmpty(maxValue) ? unlimited : maxValue;
                    if (unlimited.equals(minValue) && unlimited.equals(maxValue)) {
                        minValue = "0";
                        maxValue = "0";
                    } else if (unlimited.equals(minValue) && !unlimited.equals(maxValue)) {
                        minValue = "0";
                        maxValue = maxValue + "";
                    } else if (!unlimited.equals(minValue) && unlimited.equals(maxValue)) {
                        minValue = minValue + "";
                        maxValue = "0";
                    }
                    // Same mapping as the age range. The minimum goes under 129 and the maximum
                    // under 130, and both are sent.
                    saveFieldPair(129, minValue, 130, maxValue);
                }
            });
            MatchCondition matchCondition = userInfo.matchCondition;
            helper.showHeightPicker(matchCondition.minHeight, matchCondition.maxHeight, R.string.jya_select_height_range);
            return;
        }

        // 开始点击编辑配偶学历
        if (id == R.id.tv_match_education) {
            String[] matchEducationValues = ProfileOptions.matchEducationValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.matchEducationCode(ProfileDetailActivity.this, value);
                    saveFieldPair(133, key, 0, null);
                }
            }).showArrayPicker(matchEducationValues, R.string.jya_select_education, defaultDataValue);
            return;
        }

        // 开始点击编辑配偶国家
        if (id == R.id.tv_match_region) {
            // The picker list is built from RegionRepository's names with an unlimited entry added
            // at the front by ProfileOptions.prependUnlimited.
            List<String> countryValues = RegionRepository.getInstance().getRegionNames();
            ProfileOptions.prependUnlimited(countryValues);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    // The chosen country name is turned back into an id by RegionRepository and
                    // sent under 1004 as a recorded match change.
                    String key = RegionRepository.getInstance().getRegionId(value);
                    saveFieldPair(1004, key, 0, null);
                }
            }).showStringPicker(countryValues, R.string.jya_select_country, defaultDataValue);
            return;
        }

        // 开始点击编辑配偶婚姻
        if (id == R.id.tv_match_marriage) {
            String[] matchMarriageValues = ProfileOptions.matchMaritalStatusValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.matchMaritalStatusCode(ProfileDetailActivity.this, value);
                    saveFieldPair(132, key, 0, null);
                }
            }).showArrayPicker(matchMarriageValues, R.string.jya_select_marriage, defaultDataValue);
            return;
        }

        // 开始点击编辑配偶照片
        if (id == R.id.tv_match_photo) {
            String[] matchPhotoValues = ProfileOptions.matchPhotoValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.matchPhotoCode(ProfileDetailActivity.this, value);
                    saveFieldPair(135, key, 0, null);
                }
            }).showArrayPicker(matchPhotoValues, R.string.jya_select_have_photo, defaultDataValue);
            return;
        }

        // 开始点击编辑自我评价
        if (id == R.id.tv_self_evaluation) {
            // The list depends on userInfo.city at click time. The listener checks city again when
            // a value is picked, so the same M or F set maps the label back to its code.
            String[] evaluationValues = "m".equals(userInfo.city) ? ProfileOptions.evaluationMValues(this) : ProfileOptions.evaluationFValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = "m".equals(userInfo.city) ? ProfileOptions.evaluationMCode(ProfileDetailActivity.this, value) : ProfileOptions.evaluationFCode(ProfileDetailActivity.this, value);
                    // The self-evaluation code is saved under 124 and is not recorded in
                    // changedCodes.
                    saveField(124, key);
                }
            }).showArrayPicker(evaluationValues, R.string.jya_select_self_evaluation, defaultDataValue);
            return;
        }

        // 开始点击编辑我的魅力部位
        if (id == R.id.tv_charm_part) {
            String[] charmPartValues = ProfileOptions.charmPartValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.charmPartCode(ProfileDetailActivity.this, value);
                    saveField(149, key);
                }
            }).showArrayPicker(charmPartValues, R.string.jya_select_charm_part, defaultDataValue);
            return;
        }

        // 开始点击编辑脸型
        if (id == R.id.tv_face) {
            String[] faceTypeValues = ProfileOptions.featureValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.featureCode(ProfileDetailActivity.this, value);
                    saveField(148, key);
                }
            }).showArrayPicker(faceTypeValues, R.string.jya_select_face_type, defaultDataValue);
            return;
        }

        // 开始点击编辑体型
        if (id == R.id.tv_shape) {
            String[] bodyShapeValues = ProfileOptions.statureValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.statureCode(ProfileDetailActivity.this, value);
                    saveField(123, key);
                }
            }).showArrayPicker(bodyShapeValues, R.string.jya_select_shape, defaultDataValue);
            return;
        }

        // 开始点击编辑发型
        if (id == R.id.tv_hairstyle) {
            String[] hairStyleValues = ProfileOptions.hairstyleValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.hairstyleCode(ProfileDetailActivity.this, value);
                    saveField(146, key);
                }
            }).showArrayPicker(hairStyleValues, R.string.jya_select_hair_style, defaultDataValue);
            return;
        }

        if (id == R.id.tv_hair_color) {
            String[] hairColorValues = ProfileOptions.hairColorValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.hairColorCode(ProfileDetailActivity.this, value);
                    saveField(147, key);
                }
            }).showArrayPicker(hairColorValues, R.string.jya_select_hair_color, defaultDataValue);
            return;
        }

        // 开始点击编辑体重
        if (id == R.id.tv_weight) {
            // The weight range picker offers 20 to 120 with the kg unit and starts at
            // userInfo.homepage, the value fillViews shows as weight.
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    // The picked weight string is sent as-is under code 113.
                    saveField(113, value);
                }
            }).showRangePicker(R.string.jya_select_weight, userInfo.homepage, 20, 120, getString(R.string.jy_kg_unit));
            return;
        }

        // 开始点击编辑眼睛瞳色
        if (id == R.id.tv_eye_color) {
            String[] eyeColorValues = ProfileOptions.eyeColorValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.eyeColorCode(ProfileDetailActivity.this, value);
                    saveField(181, key);
                }
            }).showArrayPicker(eyeColorValues, R.string.jya_select_eye_color, defaultDataValue);
            return;
        }

        // 开始点击编辑休闲娱乐
        if (id == R.id.tv_entertainment) {
            // Multi-choice rows open UpdateEntertainmentActivity with a title resource, the full
            // code and label arrays, the currently selected codes from userInfo, a dictionary
            // number and is_look_me set to true. The routes below differ only in these extras.
            int[] entertainmentCodes = ProfileOptions.entertainmentCodes(this);
            String[] entertainmentValues = ProfileOptions.entertainmentValues(this);
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_leisure_and_entertainment);
            builder.putExtra("codeArray", entertainmentCodes);
            builder.putExtra("valueArray", entertainmentValues);
            builder.putExtra("selectCodeArray", this.userInfo.tagIds);
            // The dictionary numbers run from 1018 to 1026, one per multi-choice row, and each row
            // pairs its number with the userInfo array that fillViews reads for that row.
            builder.putExtra("dictionary", 1018);
            builder.putExtra("is_look_me", true);
            builder.go(this);
            return;
        }

        // 开始点击编辑乐器演奏
        if (id == R.id.tv_musical_instrument_performance) {
            int[] instrumentPerformanceCodes = ProfileOptions.musicalInstrumentPerformanceCodes(this);
            String[] instrumentPerformanceValues = ProfileOptions.musicalInstrumentPerformanceValues(this);
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_musical_instrument_performance);
            builder.putExtra("codeArray", instrumentPerformanceCodes);
            builder.putExtra("valueArray", instrumentPerformanceValues);
            // interestIds is the same array that fillViews joins for the instrument row, so the
            // editor opens with the shown selection.
            builder.putExtra("selectCodeArray", this.userInfo.interestIds);
            builder.putExtra("dictionary", 1019);
            builder.putExtra("is_look_me", true);
            builder.go(this);
            return;
        }

        // 开始点击编辑喜欢的运动
        if (id == R.id.tv_favorite_sport) {
            int[] sportCodes = ProfileOptions.favoriteSportCodes(this);
            String[] sportValList = ProfileOptions.favoriteSportValues(this);
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_favorite_sport);
            builder.putExtra("codeArray", sportCodes);
            builder.putExtra("valueArray", sportValList);
            // lookingForIds feeds both this selection and the favourite-sport row in fillViews.
            builder.putExtra("selectCodeArray", this.userInfo.lookingForIds);
            builder.putExtra("dictionary", 1020);
            builder.putExtra("is_look_me", true);
            builder.go(this);
            return;
        }

        // 开始点击编辑喜欢的宠物
        if (id == R.id.tv_my_pet) {
            int[] myPetCodes = ProfileOptions.myPetCodes(this);
            String[] myPetValList = ProfileOptions.myPetValues(this);
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_my_pet);
            builder.putExtra("codeArray", myPetCodes);
            builder.putExtra("valueArray", myPetValList);
            // languageIds holds the pet selection here and in fillViews; the local variable names
            // do not change what is passed.
            builder.putExtra("selectCodeArray", this.userInfo.languageIds);
            builder.putExtra("dictionary", 1021);
            builder.putExtra("is_look_me", true);
            builder.go(this);
            return;
        }

        // 开始点击编辑喜欢的音乐
        if (id == R.id.tv_favorite_music) {
            int[] myPetCodes = ProfileOptions.favoriteMusicCodes(this);
            String[] myPetValList = ProfileOptions.favoriteMusicValues(this);
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_favorite_music);
            builder.putExtra("codeArray", myPetCodes);
            builder.putExtra("valueArray", myPetValList);
            // The favourite-music editor receives skillIds, the same array fillViews labels for
            // the music row.
            builder.putExtra("selectCodeArray", this.userInfo.skillIds);
            builder.putExtra("dictionary", 1022);
            builder.putExtra("is_look_me", true);
            builder.go(this);
            return;
        }

        // 开始点击编辑喜欢的美食
        if (id == R.id.tv_favorite_food) {
            int[] entertainmentCodes = ProfileOptions.favoriteFoodCodes(this);
            String[] entertainmentValues = ProfileOptions.favoriteFoodValues(this);
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_favorite_food);
            builder.putExtra("codeArray", entertainmentCodes);
            builder.putExtra("valueArray", entertainmentValues);
            // photoIds is passed as the selected codes for favourite food, matching fillViews.
            builder.putExtra("selectCodeArray", this.userInfo.photoIds);
            builder.putExtra("dictionary", 1023);
            builder.putExtra("is_look_me", true);
            builder.go(this);
            return;
        }

        // 开始点击编辑时尚风格
        if (id == R.id.tv_trendy_style) {
            int[] entertainmentCodes = ProfileOptions.trendyStyleCodes(this);
            String[] entertainmentValues = ProfileOptions.trendyStyleValues(this);
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_trendy_style);
            builder.putExtra("codeArray", entertainmentCodes);
            builder.putExtra("valueArray", entertainmentValues);
            // petIds carries the trendy-style selection, matching fillViews.
            builder.putExtra("selectCodeArray", this.userInfo.petIds);
            builder.putExtra("dictionary", 1024);
            builder.putExtra("is_look_me", true);
            builder.go(this);
            return;
        }

        // 开始点击编辑想去的地方
        if (id == R.id.tv_place_want_to_go) {
            // Places-to-go uses the CodesRaw and Labels arrays, unlike the places-been editor
            // below, which uses Codes and Values. Swapping them would desynchronise the editor
            // from the labels fillViews shows.
            int[] entertainmentCodes = ProfileOptions.favoriteTouristDestinationCodesRaw(this);
            String[] entertainmentValues = ProfileOptions.favoriteTouristDestinationLabels(this);
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_places_you_want_to_go);
            builder.putExtra("codeArray", entertainmentCodes);
            builder.putExtra("valueArray", entertainmentValues);
            // sportIds holds the places-to-go selection, the array fillViews reads for this row.
            builder.putExtra("selectCodeArray", this.userInfo.sportIds);
            builder.putExtra("dictionary", 1025);
            builder.putExtra("is_look_me", true);
            builder.go(this);
            return;
        }

        // 开始点击编辑去过的地方
        if (id == R.id.tv_places_have_been_to) {
            int[] entertainmentCodes = ProfileOptions.favoriteTouristDestinationCodes(this);
            String[] entertainmentValues = ProfileOptions.favoriteTouristDestinationValues(this);
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_places_you_have_been_to);
            builder.putExtra("codeArray", entertainmentCodes);
            builder.putExtra("valueArray", entertainmentValues);
            // musicIds holds the places-been selection, matching the Value lookup in fillViews.
            builder.putExtra("selectCodeArray", this.userInfo.musicIds);
            builder.putExtra("dictionary", 1026);
            builder.putExtra("is_look_me", true);
            builder.go(this);
            return;
        }

        // 开始点击编辑在家中排行
        if (id == R.id.tv_home_ranking) {
            String[] familyRankingValues = ProfileOptions.familyRankingValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.familyRankingCode(ProfileDetailActivity.this, value);
                    // The family ranking is saved under 163 after mapping the chosen label back to
                    // its code.
                    saveField(163, key);
                }
            }).showArrayPicker(familyRankingValues, R.string.jya_select_family_ranking, defaultDataValue);
            return;
        }

        // 开始点击编辑生活作息
        if (id == R.id.tv_daily_life) {
            String[] lifeAndRestValues = ProfileOptions.lifeAndRestValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.lifeAndRestCode(ProfileDetailActivity.this, value);
                    // The daily-routine code is sent under 156.
                    saveField(156, key);
                }
            }).showArrayPicker(lifeAndRestValues, R.string.jya_select_life_and_rest, defaultDataValue);
            return;
        }

        // 开始点击编辑吸烟
        if (id == R.id.tv_smoke_type) {
            String[] smokingValues = ProfileOptions.smokingValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.smokingCode(ProfileDetailActivity.this, value);
                    // The smoking code is sent under 150.
                    saveField(150, key);
                }
            }).showArrayPicker(smokingValues, R.string.jya_select_smoke_status, defaultDataValue);
            return;
        }

        // 开始点击编辑喝酒
        if (id == R.id.tv_drink_type) {
            String[] drinkValues = ProfileOptions.drinkValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.drinkCode(ProfileDetailActivity.this, value);
                    // The drinking code is sent under 151.
                    saveField(151, key);
                }
            }).showArrayPicker(drinkValues, R.string.jya_select_drink_status, defaultDataValue);
            return;
        }

        // 开始点击编辑运动习惯
        if (id == R.id.tv_exercise_habit) {
            String[] takeExerciseValues = ProfileOptions.takeExerciseValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.takeExerciseCode(ProfileDetailActivity.this, value);
                    // The exercise-habit code is sent under 153.
                    saveField(153, key);
                }
            }).showArrayPicker(takeExerciseValues, R.string.jya_select_exercise_habit, defaultDataValue);
            return;
        }

        // 开始点击编辑喜欢宠物
        if (id == R.id.tv_pet) {
            String[] likePetValues = ProfileOptions.likePetValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.likePetCode(ProfileDetailActivity.this, value);
                    // The like-pet code goes under 255. fillViews reads this row from
                    // userInfo.gender parsed as an int.
                    saveField(255, key);
                }
            }).showArrayPicker(likePetValues, R.string.jya_select_like_pet, defaultDataValue);
            return;
        }

        // 开始点击编辑想要孩子
        if (id == R.id.tv_want_child) {
            String[] likePetValues = ProfileOptions.wantChildrenValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.wantChildrenCode(ProfileDetailActivity.this, value);
                    // The want-children code is sent under 154.
                    saveField(154, key);
                }
            }).showArrayPicker(likePetValues, R.string.jya_select_want_child, defaultDataValue);
            return;
        }

        // 开始点击编辑与父母同别
        if (id == R.id.tv_with_parent) {
            String[] likePetValues = ProfileOptions.parentTogetherValues(this);
            new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener() {
                @Override
                public void onSelected(String value) {
                    String key = ProfileOptions.parentTogetherCode(ProfileDetailActivity.this, value);
                    // The live-with-parents code is sent under 155.
                    saveField(155, key);
                }
            }).showArrayPicker(likePetValues, R.string.jya_select_live_with_parent, defaultDataValue);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 获取缓存中的用户信息
        userInfo = UserSession.getUser();

        // userInfo is taken from the session before super.onCreate and before initViews, which
        // reads it for the avatar URL, nickname, register time and member icon.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);

        // 标题栏
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.jya_profile_info);

        // The toolbar becomes the action bar, and the up arrow is shown when the support action
        // bar exists.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The arrow calls onBackPressed, so it goes through exitPage just as the back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initViews must run before requestUserInfo so that every row field exists when
        // showUserInfo calls fillViews.
        initViews();

        // Loads the full profile; the bottom rows stay unfilled until this request's result
        // arrives in showUserInfo.
        requestUserInfo();
    }

    @Override
    public void onUploadPhotoFail(String errorMsg) {
        // Clears the loading indicator and shows the upload error message as a long toast.
        dismissLoading();
        showToast(errorMsg,Toast.LENGTH_LONG);
    }

    @Override
    public void onUploadPhotoSuccess(String successMsg) {
        dismissLoading();
        showToast(successMsg,Toast.LENGTH_LONG);

        // Reads the image URL from the session user's name field, not from userInfo.
        Logger.log("url=====" + UserSession.getUser().name);

        // This request sets no placeholder, so the old avatar stays visible until the new image is
        // ready.
        RequestBuilder<Drawable> requestBuilder = Glide.with(ProfileDetailActivity.this)
                .load(UserSession.getUser().name)       //图片地址
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);  //磁盘缓存

        requestBuilder.listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                        if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                avatarView.setImageBitmap(bitmap);
                            }
                        }
                        // As in initViews, returning true means only the bitmap branch above
                        // updates avatarView.
                        return true;
                    }
                });

        requestBuilder.into(avatarView);
    }

    /**
     * Receives the region picked in RegionActivity. nid, pid and cid are sent under 1001, 1002 and
     * 1003, and each missing part is sent as an empty string rather than left out.
     */
    @Subscriber(tag = "com.cyvaza.abroad.action.select.region")
    public void selectRegion(RegionBean region) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(String.valueOf(1001), StringUtils.isEmpty(region.nid) ? "" : region.nid);
            jsonObject.put(String.valueOf(1002), StringUtils.isEmpty(region.pid) ? "" : region.pid);
            jsonObject.put(String.valueOf(1003), StringUtils.isEmpty(region.cid) ? "" : region.cid);
            // Sent directly rather than through saveFieldPair, so a region change does not add to
            // changedCodes; the reply still arrives in onUpdateResult, which reloads the profile.
            ProfileUpdatePresenter updatePresenter = new ProfileUpdatePresenter(ProfileDetailActivity.this);
            updatePresenter.updateUserInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  签名修改后重新获取用户信息
     */
    @Subscriber(tag = "com.cyvaza.abroad.action.update.note")
    public void updateNote(String str){
            // Reloads the profile so that fillViews shows the edited note; the payload string is
            // not read.
            requestUserInfo();
    }

    ///////////////////////////////服务器返回接口////////////////////////////////////////

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Replaces the cached copy from onCreate. onClick and fillViews then read the server
        // version.
        this.userInfo = userInfo;

        // 通知界面刷新
        fillViews();

        // 判断是否需要显示新手引导
        if (getIntent().getBooleanExtra("fromGuide", false)) {
            Logger.log("显示引导");
            // Removing the extra means the guide appears only on the first load from this intent,
            // even though showUserInfo runs again after every successful update.
            getIntent().removeExtra("fromGuide");
            Rect rect = new Rect();
            // The service icon's visible rectangle in window coordinates is passed to
            // BeginnerGuidePresenter as the guide's anchor.
            serviceIconView.getGlobalVisibleRect(rect);
            BeginnerGuidePresenter guidePresenter = new BeginnerGuidePresenter(this, rect);
            guidePresenter.showGuide();
        }
    }

    ///////////////////////////////信息修改请求////////////////////////////////////////

    private void saveField(int code, String value) {
        // Sends a single key-value pair, for example saveField(112, "175") sends {"112":"175"}. A
        // new presenter is made for each call, and the result arrives in onUpdateResult or
        // onRequestFailed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(String.valueOf(code), value);
            ProfileUpdatePresenter updatePresenter = new ProfileUpdatePresenter(this);
            updatePresenter.updateUserInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveFieldPair(int firstCode, String firstValue, int secondCode, String secondValue) {
        try {
            // The first code is recorded before the request is sent and replaces any earlier
            // pending value; onUpdateResult adds it to changedCodes when the save succeeds.
            pendingCode = String.valueOf(firstCode);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(String.valueOf(firstCode), firstValue);
            // The second pair is added only when secondCode is non-zero and secondValue is
            // non-empty. saveFieldPair(1011, "2", 0, null) sends {"1011":"2"}, while the age
            // picker's ("0", "40") sends both keys.
            if (secondCode != 0 && !StringUtils.isEmpty(secondValue)) {
                jsonObject.put(String.valueOf(secondCode), secondValue);
            }

            ProfileUpdatePresenter updatePresenter = new ProfileUpdatePresenter(this);
            updatePresenter.updateUserInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateResult(String msg, boolean showProfileLevel) {
        // Moves the pending match key into changedCodes and clears it, so exitPage knows a match
        // condition changed. Updates from saveField leave pendingCode null and add nothing.
        if (!StringUtils.isEmpty(pendingCode)) {
            changedCodes.add(pendingCode);
            pendingCode = null;
        }

        // Shows the server's message, then re-requests the profile so that showUserInfo and
        // fillViews redraw every row with the saved values.
        showToast(msg, Toast.LENGTH_SHORT);

        // 重新下载最新的个人信息
        requestUserInfo();

        // 判断是否显示用户升级
        if (showProfileLevel) {
            // When the server reports a new profile level, the completion dialog opens after the
            // reload has been requested.
            new ProfileCompleteDialog(this).show();
        }
    }
}
