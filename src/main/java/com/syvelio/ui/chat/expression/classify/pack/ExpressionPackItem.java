package com.syvelio.ui.chat.expression.classify.pack;

/**
 * 图片表情包里的一张图片：图片地址和名称
 */
public class ExpressionPackItem {

    // 图片地址，由表情包的根目录和文件名拼成，例如 file:///android_asset/expressions/pack/hello.png
    private String file;

    // 图片名称
    private String name;

    public ExpressionPackItem() {
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 图片地址
     */
    public String getUrl() {
        return file;
    }

}
