/*
 * Carries one region record as public, serializable fields (ids, names, dialing code and its
 * display text) and prints all ten fields on one line through toString.
 */
package com.cyvaza.belriza.jya_framework.bean;

import java.io.Serializable;

public class RegionBean implements Serializable {
    public String nid;

    public String pid;

    public String cid; //国籍缩写

    public String name; //国籍名字

    public int sub;

    public String shortName;

    public String nationCode;//国际区号

    public String nationCodeText;//国际区号显示文字

    //google定位缩写版国籍名字
    public String shortNameGoogle;

    //国籍上一级国家名字
    public String parentName;

    @Override public String toString() {
        // A null string field prints as 'null' inside the quotes, because string concatenation
        // turns null into the text null; sub is the only field printed without quotes.
        return "RegionBean{" +
                "nid='" + nid + '\'' +
                ", pid='" + pid + '\'' +
                ", cid='" + cid + '\'' +
                ", name='" + name + '\'' +
                ", sub=" + sub +
                ", shortName='" + shortName + '\'' +
                ", nationCode='" + nationCode + '\'' +
                ", nationCodeText='" + nationCodeText + '\'' +
                ", shortNameGoogle='" + shortNameGoogle + '\'' +
                ", parentName='" + parentName + '\'' +
                '}';
    }
}
