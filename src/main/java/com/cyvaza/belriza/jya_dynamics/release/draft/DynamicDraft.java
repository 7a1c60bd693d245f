/*
 * Plain data holder for one draft post: its id, title, text, image link, list position and a
 * selection flag. Position starts at -1 and selected at false until a caller sets them, and the id
 * is the only value the constructor requires.
 */
package com.cyvaza.belriza.jya_dynamics.release.draft;

/**
 * 动态草稿的实体类
 */

public class DynamicDraft {

    //动态ID
    private String dynamicId;
    //动态内容
    private String content;
    //动态标题
    private String title;
    //动态图片
    private String imageUrl;
    //草稿所在的位置
    private int position = -1;
    ///草稿是否被选中
    private boolean selected = false;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public DynamicDraft(String dynamicId) {
        this.dynamicId = dynamicId;
    }


    public String getContent() {
        return content;
    }

    /**
     * Unlike the other setters this returns the draft itself, so a new draft can be built and
     * given its text in one chained expression.
     */
    public DynamicDraft setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 设置动态图片，暂不实现
     * **/
    public void setCover(String cover) {

    }
}
