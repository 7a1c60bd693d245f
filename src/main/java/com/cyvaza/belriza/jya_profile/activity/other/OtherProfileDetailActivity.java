/*
 * Shows another user's detailed profile read-only, grouped into basic info, hobbies, match
 * expectations and other details. onCreate reads the target user id and nickname from the
 * launching intent, binds every TextView, wires the nine hobby views to this activity as click
 * listener and then starts the profile request. The presenter calls back into showUserInfo, which
 * stores the UserInfo and has showProfile turn its codes into display text through ProfileOptions
 * and RegionRepository. Clicking a hobby view once data has arrived opens the
 * "UpdateEntertainmentActivity" route, seeded with the option codes, labels and the user's current
 * selection for that hobby.
 */
package com.cyvaza.belriza.jya_profile.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import syvelio.mage.jump.IntentUtils;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoPresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoView;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_profile.R;

/**
 * 查看他人详细资料
 */

public class OtherProfileDetailActivity extends BaseActivity implements UserInfoView,View.OnClickListener {
    /**
     * Target user id taken from the "uid" intent extra in onCreate; it is the only key passed to
     * the profile request.
     */
    private String userId;
    /**
     * Taken from the "nickname" intent extra and used only as the toolbar title.
     */
    private String nickname;
    /**
     * Null until showUserInfo runs; onClick returns early while it is null, and showProfile reads
     * it without its own null check.
     */
    private UserInfo userInfo;
    // 基础信息
    private TextView sexView;//性别
    private TextView ageView;//年龄
    private TextView constellationView;//星座
    private TextView heightView;//身高
    private TextView educationView;//学历
    private TextView marriageView;//婚姻情况
    private TextView regionView;//现居地
    private TextView masterLanguageView;//掌握的语言
    private TextView bloodTypeView;//血型
    private TextView beliefView;//信仰

    //TA兴趣爱好
    private TextView entertainmentView;//娱乐休闲
    private TextView musicalInstrumentView;//乐器演奏
    private TextView favoriteSportView;//最爱运动
    private TextView myPetView;//我的宠物
    private TextView favoriteMusicView;//最爱音乐
    private TextView favoriteFoodView;//最爱美食
    private TextView trendyStyleView;//潮流风格
    private TextView placeWantToGoView;//想去地方
    private TextView placesHaveBeenToView;//去过地方

    //TA的期望
    private TextView matchSexView;//希望对象性别
    private TextView matchAgeView;//年龄
    private TextView matchHeightView;//身高
    private TextView matchEducationView;//学历
    private TextView matchRegionView;//所在国家地区
    private TextView matchMarriageView;//感情状况
    private TextView matchPhotoView;//照片要求

    //其他信息
    private TextView selfEvaluationView;//自我总结
    private TextView charmPartView;//迷人部位
    private TextView faceView;//相貌
    private TextView shapeView;//身材
    private TextView hairstyleView;//发型
    private TextView hairColorView;//发色
    private TextView weightView;//体重
    private TextView eyeColorView;//眼睛颜色
    private TextView homeRankingView;//家庭排行
    private TextView dailyLifeView;//起居生活
    private TextView smokeTypeView;//抽烟类型
    private TextView drinkTypeView;//饮酒类型
    private TextView exerciseHabitView;//运动习惯
    private TextView petView;//宠物
    private TextView wantChildView;//是否要孩子
    private TextView withParentView;//婚后与双方父母相处方式

    /**
     * Requests the profile for userId with the extended message types. The result arrives through
     * showUserInfo, or through showError or onRequestFailed on failure.
     */
    private void requestUserInfo() {
        new UserInfoPresenter(this).loadUserInfo(this, userId, MessageTypeLists.extendedMessageTypes());
    }

    /**
     * 展示个人资料Details
     */
    private void showProfile() {

        //设置基本信息
        sexView.setText(ProfileOptions.sexValue(this, userInfo.city));//性别
        // Age is shown as the raw number with no "not filled in" fallback, unlike most fields
        // below, and height appends the cm unit to userInfo.mobile with no empty check either.
        // Most other single-value fields follow one pattern: look up a label by code, then show
        // jya_not_write when the lookup returns an empty string.
        ageView.setText(String.valueOf(userInfo.age));//年龄
        // Constellation label is looked up from userInfo.verifyState through constellationCode,
        // and sex from userInfo.city through sexValue.
        constellationView.setText(ProfileOptions.constellationCode(this, userInfo.verifyState));//星座
        heightView.setText(userInfo.mobile + getStringRes(R.string.jya_height_unit_cm));//身高
        String education = ProfileOptions.educationValue(this, userInfo.vipLevel);
        educationView.setText(StringUtils.isEmpty(education)?getString(R.string.jya_not_write):education);//学历
        String marriage = ProfileOptions.maritalStatusValue(this, userInfo.status);
        marriageView.setText(StringUtils.isEmpty(marriage)?getString(R.string.jya_not_write) : marriage);//婚姻情况
        // The builder starts empty, so the delete on the next line leaves it unchanged; the region
        // text is built into it from here on.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.delete(0, stringBuilder.length());
        // Region name comes from userInfo.company and is always appended first, even when it is
        // empty.
        stringBuilder.append(RegionRepository.getInstance().getRegionName(userInfo.company));
        // A state is added only when userInfo.school is neither empty nor the literal "0", which
        // is treated as "no value". Example: company code giving region "A", school "5" giving
        // state "B", avatarUrl "0" produces "A B".
        if (!(StringUtils.isEmpty(userInfo.school) || "0".equals(userInfo.school))) {
            String state = RegionRepository.getInstance().getStateName(userInfo.school);
            stringBuilder.append(" ");
            stringBuilder.append(state);
        }
        // A city is added the same way from userInfo.avatarUrl, skipped when empty or "0", so a
        // full location reads region, state and city separated by single spaces.
        if (!(StringUtils.isEmpty(userInfo.avatarUrl) || "0".equals(userInfo.avatarUrl))) {
            String city = RegionRepository.getInstance().getCityName(userInfo.avatarUrl);
            stringBuilder.append(" ");
            stringBuilder.append(city);
        }
        // Falls back to jya_not_write only when the whole built string is empty, which needs an
        // empty region name and both state and city skipped.
        regionView.setText(StringUtils.isEmpty(stringBuilder.toString())?getString(R.string.jya_not_write):stringBuilder.toString());//现居地
        // Language, blood type and belief come from userInfo.qq, userInfo.sourceType2 and
        // userInfo.weight respectively, each falling back to jya_not_write on an empty label.
        String masterLanguage = ProfileOptions.masterLanguageValue(this, userInfo.qq);
        masterLanguageView.setText(StringUtils.isEmpty(masterLanguage)?getString(R.string.jya_not_write):masterLanguage);//掌握的语言
        String bloodType = ProfileOptions.bloodTypeValue(this, userInfo.sourceType2);
        bloodTypeView.setText(StringUtils.isEmpty(bloodType)?getString(R.string.jya_not_write):bloodType);//血型
        String belief = ProfileOptions.faithValue(this, userInfo.weight);
        beliefView.setText(StringUtils.isEmpty(belief)?getString(R.string.jya_not_write):belief);//信仰

        //TA兴趣爱好
        if (userInfo.tagIds != null && userInfo.tagIds.length != 0) {
            // Each hobby list is rebuilt into a fresh builder; every label is followed by a space,
            // so codes {3, 7} render as "label3 label7 " with a trailing space. A null or
            // zero-length array shows jya_not_write instead.
            stringBuilder = new StringBuilder();
            for (int i = 0; i < userInfo.tagIds.length; i++) {
                stringBuilder.append(ProfileOptions.entertainmentValue(this, userInfo.tagIds[i]));
                stringBuilder.append(" ");
            }
            entertainmentView.setText(stringBuilder.toString());//娱乐休闲
        } else {
            entertainmentView.setText(getString(R.string.jya_not_write));//娱乐休闲
        }
        // Musical instruments come from interestIds; the other hobby views read, in order,
        // lookingForIds, languageIds, skillIds, photoIds, petIds, sportIds and musicIds, and
        // onClick passes the same arrays as the current selection.
        if (userInfo.interestIds != null && userInfo.interestIds.length != 0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < userInfo.interestIds.length; i++) {
                stringBuilder.append(ProfileOptions.musicalInstrumentPerformanceValueByCode(this, userInfo.interestIds[i]));
                stringBuilder.append(" ");
            }
            musicalInstrumentView.setText(stringBuilder.toString());//乐器演奏
        } else {
            musicalInstrumentView.setText(getString(R.string.jya_not_write));//乐器演奏
        }
        if (userInfo.lookingForIds != null && userInfo.lookingForIds.length != 0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < userInfo.lookingForIds.length; i++) {
                stringBuilder.append(ProfileOptions.favoriteSportValueByCode(this, userInfo.lookingForIds[i]));
                stringBuilder.append(" ");
            }
            favoriteSportView.setText(stringBuilder.toString());//最爱运动
        } else {
            favoriteSportView.setText(getString(R.string.jya_not_write));//最爱运动
        }
        if (userInfo.languageIds != null && userInfo.languageIds.length != 0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < userInfo.languageIds.length; i++) {
                stringBuilder.append(ProfileOptions.myPetValueByCode(this, userInfo.languageIds[i]));
                stringBuilder.append(" ");
            }
            myPetView.setText(stringBuilder.toString());//我的宠物
        } else {
            myPetView.setText(getString(R.string.jya_not_write));//我的宠物
        }
        if (userInfo.skillIds != null && userInfo.skillIds.length != 0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < userInfo.skillIds.length; i++) {
                stringBuilder.append(ProfileOptions.favoriteMusicValueByCode(this, userInfo.skillIds[i]));
                stringBuilder.append(" ");
            }
            favoriteMusicView.setText(stringBuilder.toString());//最爱音乐
        } else {
            favoriteMusicView.setText(getString(R.string.jya_not_write));//最爱音乐
        }
        if (userInfo.photoIds != null && userInfo.photoIds.length != 0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < userInfo.photoIds.length; i++) {
                stringBuilder.append(ProfileOptions.favoriteFoodValueByCode(this, userInfo.photoIds[i]));
                stringBuilder.append(" ");
            }
            favoriteFoodView.setText(stringBuilder.toString());//最爱美食
        } else {
            favoriteFoodView.setText(getString(R.string.jya_not_write));//最爱美食
        }
        if (userInfo.petIds != null && userInfo.petIds.length != 0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < userInfo.petIds.length; i++) {
                stringBuilder.append(ProfileOptions.trendyStyleValueByCode(this, userInfo.petIds[i]));
                stringBuilder.append(" ");
            }
            trendyStyleView.setText(stringBuilder.toString());//潮流风格
        } else {
            trendyStyleView.setText(getString(R.string.jya_not_write));//潮流风格
        }
        // Places wanted uses the ...LabelByCode lookup while places visited uses ...ValueByCode,
        // matching the two different code and label sets onClick passes for those pickers.
        if (userInfo.sportIds != null && userInfo.sportIds.length != 0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < userInfo.sportIds.length; i++) {
                stringBuilder.append(ProfileOptions.favoriteTouristDestinationLabelByCode(this, userInfo.sportIds[i]));
                stringBuilder.append(" ");
            }
            placeWantToGoView.setText(stringBuilder.toString());//想去的地方
        } else {
            placeWantToGoView.setText(getString(R.string.jya_not_write));//想去的地方
        }
        if (userInfo.musicIds != null && userInfo.musicIds.length != 0) {
            stringBuilder = new StringBuilder();
            for (int i = 0; i < userInfo.musicIds.length; i++) {
                stringBuilder.append(ProfileOptions.favoriteTouristDestinationValueByCode(this, userInfo.musicIds[i]));
                stringBuilder.append(" ");
            }
            placesHaveBeenToView.setText(stringBuilder.toString());//去过地方
        } else {
            placesHaveBeenToView.setText(getString(R.string.jya_not_write));//去过地方
        }

        //TA的期望
        String matchSex = ProfileOptions.matchSexValue(this, userInfo.matchCondition.type);
        // An empty sex label is shown as the field-specific "unlimited" text rather than
        // jya_not_write. userInfo.matchCondition is dereferenced from here on without a null
        // check, so it must be set.
        matchSexView.setText(StringUtils.isEmpty(matchSex)  ? getString(R.string.jya_match_sex_unlimited) : matchSex);//期望性别
        // Clearing is needed because stringBuilder still holds either the last non-empty hobby
        // list or, if every hobby array was empty, the region text.
        stringBuilder.delete(0, stringBuilder.length());
        // Only the literal "0" counts as "no bound". min "0", max "30" gives "30" plus
        // jya_below_age; min "20", max "0" gives "20" plus jya_above_age; both "0" gives
        // jya_match_age_unlimited.
        if ("0".equals(userInfo.matchCondition.minAge) && !"0".equals(userInfo.matchCondition.maxAge)) {
            stringBuilder.append(userInfo.matchCondition.maxAge);
            stringBuilder.append(getString(R.string.jya_below_age));
        } else if (!"0".equals(userInfo.matchCondition.minAge) && "0".equals(userInfo.matchCondition.maxAge)) {
            stringBuilder.append(userInfo.matchCondition.minAge);
            stringBuilder.append(getString(R.string.jya_above_age));
        } else if ("0".equals(userInfo.matchCondition.minAge) && "0".equals(userInfo.matchCondition.maxAge)) {
            stringBuilder.append(getString(R.string.jya_match_age_unlimited));
        } else {
            stringBuilder.append(userInfo.matchCondition.minAge);
            stringBuilder.append(getString(R.string.jya_user_age_unit));
            stringBuilder.append(getString(R.string.jya_to));
            stringBuilder.append(userInfo.matchCondition.maxAge);
            stringBuilder.append(getString(R.string.jya_user_age_unit));
        }
        matchAgeView.setText(stringBuilder.toString());//年龄范围
        stringBuilder.delete(0, stringBuilder.length());
        // Height uses the same four-way choice as age, with its own below, above and unlimited
        // strings.
        if ("0".equals(userInfo.matchCondition.minHeight) && !"0".equals(userInfo.matchCondition.maxHeight)) {
            stringBuilder.append(userInfo.matchCondition.maxHeight);
            stringBuilder.append(getString(R.string.jya_below_height));
        } else if (!"0".equals(userInfo.matchCondition.minHeight) && "0".equals(userInfo.matchCondition.maxHeight)) {
            stringBuilder.append(userInfo.matchCondition.minHeight);
            stringBuilder.append(getString(R.string.jya_above_height));
        } else if ("0".equals(userInfo.matchCondition.minHeight) && "0".equals(userInfo.matchCondition.maxHeight)) {
            stringBuilder.append(getString(R.string.jya_match_height_unlimited));
        } else {
            // Unlike the age range, the cm unit is appended once after the upper bound, so 160 and
            // 180 give "160" + jya_to + "180" + cm.
            stringBuilder.append(userInfo.matchCondition.minHeight);
            stringBuilder.append(getString(R.string.jya_to));
            stringBuilder.append(userInfo.matchCondition.maxHeight);
            stringBuilder.append(getStringRes(R.string.jya_height_unit_cm));
        }
        matchHeightView.setText(stringBuilder.toString());//身高要求
        // A label equal to the generic jya_unlimited string is replaced by the education-specific
        // "unlimited" text, as is an empty label; marriage and photo below use the same
        // substitution.
        String matchEducation=ProfileOptions.matchEducationValue(this, userInfo.matchCondition.education);
        matchEducationView.setText(StringUtils.isEmpty(matchEducation)||getString(R.string.jya_unlimited).equals(matchEducation) ? getString(R.string.jya_match_education_unlimited) : matchEducation);//学历要求
        // Match region is looked up by country-level code only; no state or city is added here,
        // unlike the user's own region above.
        String matchRegion = RegionRepository.getInstance().getRegionName(userInfo.matchCondition.location);
        matchRegionView.setText(StringUtils.isEmpty(matchRegion) ? getString(R.string.jya_match_country_unlimited) : matchRegion);//所在国家地区
        String matchMarriage = ProfileOptions.matchMaritalStatusValue(this, userInfo.matchCondition.marriage);
        matchMarriageView.setText((StringUtils.isEmpty(matchMarriage) || getString(R.string.jya_unlimited).equals(matchMarriage)) ? getString(R.string.jya_match_marriage_unlimited) : matchMarriage);//感情状况
        String matchPhoto = ProfileOptions.matchPhotoValue(this, userInfo.matchCondition.photo);
        matchPhotoView.setText((StringUtils.isEmpty(matchPhoto) || getString(R.string.jya_unlimited).equals(matchPhoto)) ? getString(R.string.jya_match_photo_unlimited) : matchPhoto );//照片要求

        //其他信息
        if ("m".equals(userInfo.city)) {
            // The self-evaluation label set depends on userInfo.city: exactly "m" uses
            // evaluationMValue, and any other value, including null, uses evaluationFValue, both
            // keyed by userInfo.intro.
            String selfEvaluation = ProfileOptions.evaluationMValue(this, userInfo.intro);
            selfEvaluationView.setText(StringUtils.isEmpty(selfEvaluation)?getString(R.string.jya_not_write):selfEvaluation);//自我总结
        } else {
            String selfEvaluation = ProfileOptions.evaluationFValue(this, userInfo.intro);
            selfEvaluationView.setText(StringUtils.isEmpty(selfEvaluation)?getString(R.string.jya_not_write):selfEvaluation);//自我总结
        }
        // From here each field maps one UserInfo member to one lookup, for example mood for charm
        // part, address for face, residence for shape, workplace for hairstyle, religion for hair
        // color and title for eye color.
        String charmPart = ProfileOptions.charmPartValue(this, userInfo.mood);
        charmPartView.setText(StringUtils.isEmpty(charmPart)?getString(R.string.jya_not_write):charmPart);//迷人部位
        String face = ProfileOptions.featureValue(this, userInfo.address);
        faceView.setText(StringUtils.isEmpty(face)?getString(R.string.jya_not_write):face);//相貌
        String shape = ProfileOptions.statureValue(this, userInfo.residence);
        shapeView.setText(StringUtils.isEmpty(shape)?getString(R.string.jya_not_write):shape);//身材
        String hairstyle = ProfileOptions.hairstyleValue(this, userInfo.workplace);
        hairstyleView.setText(StringUtils.isEmpty(hairstyle)?getString(R.string.jya_not_write):hairstyle);//发型
        String hairColor = ProfileOptions.hairColorValue(this, userInfo.religion);
        hairColorView.setText(StringUtils.isEmpty(hairColor)?getString(R.string.jya_not_write):hairColor);//发色
        String eyeColor = ProfileOptions.eyeColorValue(this, userInfo.title);
        eyeColorView.setText(StringUtils.isEmpty(eyeColor)?getString(R.string.jya_not_write):eyeColor);//眼睛颜色
        // Weight is shown directly from userInfo.homepage, not through a lookup; empty or "0"
        // shows jya_not_write, otherwise "60" becomes "60" plus the kg unit string.
        weightView.setText((StringUtils.isEmpty(userInfo.homepage) || "0".equals(userInfo.homepage)) ? getString(R.string.jya_not_write) : userInfo.homepage + getStringRes(R.string.jya_profile_weight_unit_kg));//体重
        // Family ranking, daily routine, smoking, drinking and exercise read height, zodiac, bio,
        // pictureUrl and tag respectively, with the usual jya_not_write fallback.
        String homeRanking = ProfileOptions.familyRankingValueByCode(this, userInfo.height);
        homeRankingView.setText(StringUtils.isEmpty(homeRanking)?getString(R.string.jya_not_write):homeRanking);//家庭排行
        String dailyLife = ProfileOptions.lifeAndRestValue(this, userInfo.zodiac);
        dailyLifeView.setText(StringUtils.isEmpty(dailyLife)?getString(R.string.jya_not_write):dailyLife);//起居生活
        String smokeType = ProfileOptions.smokingValue(this, userInfo.bio);
        smokeTypeView.setText(StringUtils.isEmpty(smokeType)?getString(R.string.jya_not_write):smokeType);//抽烟类型
        String drinkType = ProfileOptions.drinkValue(this, userInfo.pictureUrl);
        drinkTypeView.setText(StringUtils.isEmpty(drinkType)?getString(R.string.jya_not_write):drinkType);//饮酒类型
        String exerciseHabit = ProfileOptions.takeExerciseValue(this, userInfo.tag);
        exerciseHabitView.setText(StringUtils.isEmpty(exerciseHabit)?getString(R.string.jya_not_write):exerciseHabit);//运动习惯
        // userInfo.gender is parsed to an int for likePetValue, using 0 when it is empty;
        // Integer.parseInt throws NumberFormatException for any non-numeric text.
        String pet = ProfileOptions.likePetValue(this, StringUtils.isEmpty(userInfo.gender) ? 0 : Integer.parseInt(userInfo.gender));
        petView.setText(StringUtils.isEmpty(pet)?getString(R.string.jya_not_write):pet);//宠物
        // Want-children and living-with-parents labels come from userInfo.education and
        // userInfo.rank.
        String wantChild = ProfileOptions.wantChildrenValue(this, userInfo.education);
        wantChildView.setText(StringUtils.isEmpty(wantChild)?getString(R.string.jya_not_write):wantChild);//是否要孩子
        String withParent = ProfileOptions.parentTogetherValue(this, userInfo.rank);
        withParentView.setText(StringUtils.isEmpty(withParent)?getString(R.string.jya_not_write):withParent);//婚后与双方父母相处方式
    }

    /**
     * Network failure callback from the presenter: shows the framework's bad-network message as a
     * short toast and leaves the views as they were.
     */
    @Override
    public void onRequestFailed() {
        // No retry is scheduled; the page keeps whatever it showed before, which on a first load
        // is the unfilled layout.
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
    }

    /**
     * Success callback: the result must be stored before rendering because showProfile reads the
     * field, and onClick needs it to seed the pickers.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        showProfile();
    }

    /**
     * Error callback carrying a message string, shown as a long toast as given.
     */
    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg, Toast.LENGTH_LONG);
    }

    /**
     * Handles taps on the nine hobby views registered in onCreate; other views never reach here.
     * Returns early until a profile has loaded, since each branch reads an array from userInfo.
     */
    @Override
    public void onClick(View view) {
        if (userInfo == null) {
            return;
        }
        // Every branch builds the same route with five extras: a title resource id, the full code
        // array, the matching label array, the user's selected codes and an Integer "dictionary"
        // value unique to that hobby, 1018 through 1026 in branch order.
        if (view.getId() == R.id.tv_entertainment) {//娱乐休闲
            int[] codeArray = ProfileOptions.entertainmentCodes(this);
            String[] valueArray = ProfileOptions.entertainmentValues(this);

            // Codes and labels come from two separate ProfileOptions calls, so their order must
            // line up index by index for the picker to pair them.
            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_leisure_and_entertainment);
            builder.putExtra("codeArray", codeArray);
            builder.putExtra("valueArray", valueArray);
            // tagIds is passed as-is and may be null when the user has no entertainment entries.
            builder.putExtra("selectCodeArray", userInfo.tagIds);
            // Boxed with Integer.valueOf, so the Integer overload of putExtra is chosen.
            builder.putExtra("dictionary",Integer.valueOf(1018));
            builder.go(this);
        } else if (view.getId() == R.id.tv_musical_instrument_performance) {//乐器演奏
            int[] codeArray = ProfileOptions.musicalInstrumentPerformanceCodes(this);
            String[] valueArray = ProfileOptions.musicalInstrumentPerformanceValues(this);

            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_musical_instrument_performance);
            builder.putExtra("codeArray", codeArray);
            builder.putExtra("valueArray", valueArray);
            builder.putExtra("selectCodeArray", userInfo.interestIds);
            builder.putExtra("dictionary",Integer.valueOf(1019));
            builder.go(this);
        } else if (view.getId() == R.id.tv_favorite_sport) {//最爱运动
            int[] codeArray = ProfileOptions.favoriteSportCodes(this);
            String[] valueArray = ProfileOptions.favoriteSportValues(this);

            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_favorite_sport);
            builder.putExtra("codeArray", codeArray);
            builder.putExtra("valueArray", valueArray);
            builder.putExtra("selectCodeArray", userInfo.lookingForIds);
            builder.putExtra("dictionary",Integer.valueOf(1020));
            builder.go(this);
        } else if (view.getId() == R.id.tv_my_pet) {//我的宠物
            int[] codeArray = ProfileOptions.myPetCodes(this);
            String[] valueArray = ProfileOptions.myPetValues(this);

            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_my_pet);
            builder.putExtra("codeArray", codeArray);
            builder.putExtra("valueArray", valueArray);
            builder.putExtra("selectCodeArray", userInfo.languageIds);
            builder.putExtra("dictionary",Integer.valueOf(1021));
            builder.go(this);
        } else if (view.getId() == R.id.tv_favorite_music) {//最爱音乐
            int[] codeArray = ProfileOptions.favoriteMusicCodes(this);
            String[] valueArray = ProfileOptions.favoriteMusicValues(this);

            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_favorite_music);
            builder.putExtra("codeArray", codeArray);
            builder.putExtra("valueArray", valueArray);
            builder.putExtra("selectCodeArray", userInfo.skillIds);
            builder.putExtra("dictionary",Integer.valueOf(1022));
            builder.go(this);
        } else if (view.getId() == R.id.tv_favorite_food) {//最爱美食
            int[] codeArray = ProfileOptions.favoriteFoodCodes(this);
            String[] valueArray = ProfileOptions.favoriteFoodValues(this);

            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_favorite_food);
            builder.putExtra("codeArray", codeArray);
            builder.putExtra("valueArray", valueArray);
            builder.putExtra("selectCodeArray", userInfo.photoIds);
            builder.putExtra("dictionary",Integer.valueOf(1023));
            builder.go(this);
        } else if (view.getId() == R.id.tv_trendy_style) {//潮流风格
            int[] codeArray = ProfileOptions.trendyStyleCodes(this);
            String[] valueArray = ProfileOptions.trendyStyleValues(this);

            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_trendy_style);
            builder.putExtra("codeArray", codeArray);
            builder.putExtra("valueArray", valueArray);
            builder.putExtra("selectCodeArray", userInfo.petIds);
            builder.putExtra("dictionary",Integer.valueOf(1024));
            builder.go(this);
        } else if (view.getId() == R.id.tv_place_want_to_go) {//想去的地方
            // Places-wanted uses the Raw code list and the Labels list, while places-visited below
            // uses Codes and Values; each pairs with the lookup showProfile used for that view.
            int[] codeArray = ProfileOptions.favoriteTouristDestinationCodesRaw(this);
            String[] valueArray = ProfileOptions.favoriteTouristDestinationLabels(this);

            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_places_you_want_to_go);
            builder.putExtra("codeArray", codeArray);
            builder.putExtra("valueArray", valueArray);
            builder.putExtra("selectCodeArray", userInfo.sportIds);
            builder.putExtra("dictionary",Integer.valueOf(1025));
            builder.go(this);
        } else if (view.getId() == R.id.tv_places_have_been_to) {//去过的地方
            int[] codeArray = ProfileOptions.favoriteTouristDestinationCodes(this);
            String[] valueArray = ProfileOptions.favoriteTouristDestinationValues(this);

            RouteBuilder builder = RouteIntentBuilder.build("UpdateEntertainmentActivity");
            builder.putExtra("title", R.string.jya_profile_places_you_have_been_to);
            builder.putExtra("codeArray", codeArray);
            builder.putExtra("valueArray", valueArray);
            // Selection for places visited comes from musicIds, matching the array showProfile
            // rendered into placesHaveBeenToView.
            builder.putExtra("selectCodeArray", userInfo.musicIds);
            builder.putExtra("dictionary",Integer.valueOf(1026));
            builder.go(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, otherwise every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile_detail);

        // Both extras are read with IntentUtils.getString by key.
        userId = IntentUtils.getString("uid", getIntent());
        nickname = IntentUtils.getString("nickname", getIntent());
        // The toolbar title is set to the nickname before ToolbarUtils.setupToolbar is called with
        // the same toolbar.
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(nickname);
        ToolbarUtils.setupToolbar(this, toolbar);
        // 基础信息
        sexView = findViewById(R.id.tv_sex);
        // View binding must finish before requestUserInfo, because the presenter's callback fills
        // these fields through showProfile.
        ageView = findViewById(R.id.tv_age);
        constellationView = findViewById(R.id.tv_constellation);
        heightView = findViewById(R.id.tv_height);
        educationView = findViewById(R.id.tv_education);
        marriageView = findViewById(R.id.tv_marriage);
        regionView = findViewById(R.id.tv_region);
        masterLanguageView = findViewById(R.id.tv_master_the_language);
        bloodTypeView = findViewById(R.id.tv_blood_type);
        beliefView = findViewById(R.id.tv_belief);

        //TA兴趣爱好
        entertainmentView = findViewById(R.id.tv_entertainment);
        musicalInstrumentView = findViewById(R.id.tv_musical_instrument_performance);
        favoriteSportView = findViewById(R.id.tv_favorite_sport);
        myPetView = findViewById(R.id.tv_my_pet);
        favoriteMusicView = findViewById(R.id.tv_favorite_music);
        favoriteFoodView = findViewById(R.id.tv_favorite_food);
        trendyStyleView = findViewById(R.id.tv_trendy_style);
        placeWantToGoView = findViewById(R.id.tv_place_want_to_go);
        placesHaveBeenToView = findViewById(R.id.tv_places_have_been_to);


        //TA的期望
        matchSexView = findViewById(R.id.tv_match_sex);//希望对象性别
        matchAgeView = findViewById(R.id.tv_match_age);//年龄范围
        matchHeightView = findViewById(R.id.tv_match_height);//身高要求
        matchEducationView = findViewById(R.id.tv_match_education);//学历要求
        matchRegionView = findViewById(R.id.tv_match_region);//所在国家地区
        matchMarriageView = findViewById(R.id.tv_match_marriage);//感情状况
        matchPhotoView = findViewById(R.id.tv_match_photo);//照片要求

        //其他信息
        selfEvaluationView = findViewById(R.id.tv_self_evaluation);//自我总结
        charmPartView = findViewById(R.id.tv_charm_part);//迷人部位
        faceView = findViewById(R.id.tv_face);//相貌
        shapeView = findViewById(R.id.tv_shape);//身材
        hairstyleView = findViewById(R.id.tv_hairstyle);//发型
        hairColorView = findViewById(R.id.tv_hair_color);//发色
        weightView = findViewById(R.id.tv_weight);//体重
        eyeColorView = findViewById(R.id.tv_eye_color);//眼睛颜色
        homeRankingView = findViewById(R.id.tv_home_ranking);//家庭排行
        dailyLifeView = findViewById(R.id.tv_daily_life);//起居生活
        smokeTypeView = findViewById(R.id.tv_smoke_type);//抽烟类型
        drinkTypeView = findViewById(R.id.tv_drink_type);//饮酒类型
        exerciseHabitView = findViewById(R.id.tv_exercise_habit);//运动习惯
        petView = findViewById(R.id.tv_pet);//宠物
        wantChildView = findViewById(R.id.tv_want_child);//是否要孩子
        withParentView = findViewById(R.id.tv_with_parent);//婚后与双方父母相处方式


        // Only the hobby views get this activity as click listener; basic, expectation and other
        // fields stay non-interactive.
        entertainmentView.setOnClickListener(this);//娱乐休闲
        musicalInstrumentView.setOnClickListener(this);//乐器演奏
        favoriteSportView.setOnClickListener(this);//最爱运动
        myPetView.setOnClickListener(this);//我的宠物
        favoriteMusicView.setOnClickListener(this);//最爱音乐
        favoriteFoodView.setOnClickListener(this);//最爱美食
        trendyStyleView.setOnClickListener(this);//潮流风格
        placeWantToGoView.setOnClickListener(this);//我想去地方
        placesHaveBeenToView.setOnClickListener(this);//我去过地方

        // Issued last, once the intent extras are read and every view is bound; each time onCreate
        // runs it starts a new request.
        requestUserInfo();
    }
}
