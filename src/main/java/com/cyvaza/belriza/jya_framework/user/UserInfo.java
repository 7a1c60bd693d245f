package com.cyvaza.belriza.jya_framework.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：用户信息实体
 */
public class UserInfo  implements Serializable {
    /**
     * Serializable, so every field type, including MatchCondition and the list element beans, must
     * stay serializable.
     */
    public String uid;//用户id
    public String name;//用户名
    public String password; //登录密码
    public String avatarUrl; //用户头像
    public int status;//状态
    public int vipLevel;//VIP等级
    public int level;//等级
    public int age;
    public int onlineStatus;
    public String introduction; //简介
    public String bio;
    public String signature; //个性签名
    public int ageRange;  //年龄范围
    public int heightRange;  //身高范围
    public String gender; //性别
    public String nationality;
    public String birthday; //出生时间
    public String passport; //护照
    public String religion;  //宗教信仰
    public String visaStatus;   //签证状态
    public String address; //地址
    public String email; //邮箱
    public String homepage; //主页
    public String company;  //公司
    public String wechat; //微信号
    public String qq; //QQ号码
    public int occupation;  //职业
    public int income;  //收入
    public int salary;
    public int marriage;    //婚姻状况
    public int education;   //教育情况
    public String school;   //学校
    public String hometown; //家乡
    public int height;  //身高
    public int weight;  //体重
    public String hobby;    //爱好
    public String nickname;   //昵称
    public String mobile; //手机号码
    public String workplace;  //工作地点
    public String incomeRange;  //收入范围

    public boolean hasPhoto;
    /**
     * lifePhotos and circles start as empty lists, while the int[] id fields start null and must
     * be checked before iterating.
     */
    public List<LifePhotoBean> lifePhotos = new ArrayList<>();//生活照
    public boolean isFriend;
    public List<CircleBean> circles = new ArrayList<>();    //圈子信息
    public long lastActiveTime; //最近活动时间
    public String mood; //心情

    public String residence;   //居住地
    public boolean isOnline;    //是否在线
    public int sourceType;  // 来源
    public String title;    //标题
    public int[] lookingForIds;
    public int[] interestIds;   //兴趣tag
    public int[] skillIds;  //技能tag
    public String intro;
    public MatchCondition matchCondition;//匹配条件

    public int score;//分数
    public int sourceType2;
    public String pictureUrl;//图片url
    public String country;  //国家
    public String city;  //城市
    public String province;  //省份
    /**
     * avatar and avatarUrl are separate fields; nothing in this class keeps them in sync, and the
     * same holds for intro, introduction and bio.
     */
    public String avatar;
    public int[] languageIds;   //语言
    public int[] musicIds;  //音乐喜好
    public int[] sportIds;  //运动喜好
    public int[] petIds;
    public String backgroundImage;  //背景图片url
    public String tag;  //tag
    public int[] tagIds;    //tagID组
    public int[] photoIds;  //照片IDs
    public String zodiac;   //星座

    public int verifyState; //认证状态
    public int rank;
}
