package com.cyvaza.belriza.jya_profile.fragment;

import android.widget.TextView;
import android.widget.Toast;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoPresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoView;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.R;

/**
 * 个人信息编辑页面的资料Tab：展示当前用户的基础资料
 */
public class ProfileFragment extends BaseFragment implements UserInfoView {

    private TextView noteText;          // 签名
    private TextView sexText;           // 性别
    private TextView ageText;           // 年龄
    private TextView heightText;        // 身高
    private TextView educationText;     // 学历
    private TextView marriageText;      // 婚姻状态
    private TextView regionText;        // 所在地

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * 重新获取当前用户资料
     */
    public void refreshData() {
        new UserInfoPresenter(this).loadUserInfo(this, UserSession.getUserId(), MessageTypeLists.extendedMessageTypes());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initViews() {
        noteText = (TextView) findViewById(R.id.tv_note);
        sexText = (TextView) findViewById(R.id.tv_sex);
        ageText = (TextView) findViewById(R.id.tv_age);
        heightText = (TextView) findViewById(R.id.tv_height);
        educationText = (TextView) findViewById(R.id.tv_education);
        marriageText = (TextView) findViewById(R.id.tv_marriage);
        regionText = (TextView) findViewById(R.id.tv_region);

        refreshData();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // 视图已销毁时不再填充
        if (noteText == null) {
            return;
        }
        noteText.setText(StringUtils.isEmpty(userInfo.nickname) ? getString(R.string.jya_note_empty_prompt) : userInfo.nickname);
        sexText.setText(ProfileOptions.sexValue(getContext(), userInfo.city));
        ageText.setText(userInfo.age + getString(R.string.jya_user_age_unit));
        heightText.setText(StringUtils.isEmpty(userInfo.mobile) || "0".equals(userInfo.mobile) ? getString(R.string.jya_not_write) : userInfo.mobile + getString(R.string.jya_height_unit_cm));
        String education = ProfileOptions.educationValue(getContext(), userInfo.vipLevel);
        educationText.setText(StringUtils.isEmpty(education) ? getString(R.string.jya_not_write) : education);
        String marriage = ProfileOptions.maritalStatusValue(getContext(), userInfo.status);
        marriageText.setText(StringUtils.isEmpty(marriage) ? getString(R.string.jya_not_write) : marriage);
        String region = RegionRepository.getInstance().getRegionName(userInfo.company);
        regionText.setText(StringUtils.isEmpty(region) ? getString(R.string.jya_not_write) : region);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRequestFailed() {
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
    }
}
