package syvelio.app.effect.expressions.classify.image;

/**
 * 图片类型的表情，点击后作为图片发送
 */
public class ImageExpression {

    /**
     * 表情名称
     */
    private String name;

    /**
     * 表情图片的路径
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
