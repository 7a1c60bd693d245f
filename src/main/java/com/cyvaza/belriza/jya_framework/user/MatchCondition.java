package com.cyvaza.belriza.jya_framework.user;

import java.io.Serializable;

/**
 * 匹配条件(择偶要求)，由uic/infoquery的数字键解析而来
 */
public class MatchCondition implements Serializable {

    public String type;//1011
    public String minAge;//127
    public String maxAge;//128
    public String minHeight;//129
    public String maxHeight;//130
    public int education;//133
    public int minIncome;//132
    public int maxIncome;//133
    public int marriage;//132
    public int photo;//135
    public String location;//1004
}
