/*
 * Carries one keyboard-input expression: the text it stands for, plus either a drawable resource
 * name or a URL for its picture. AEInputExpressionHolder shows the resource when its name is
 * non-empty and falls back to the URL otherwise.
 */
package syvelio.app.effect.expressions.classify.input;

import androidx.annotation.NonNull;

/**
 * 直接输出类型的表情。直接输出文本到编辑框中。
 */
public class InputExpression {

    /**
     * 表情的文本描述
     */
    private String text;

    /**
     * 表情的资源名称
     */
    private String resourceName;

    /**
     * 表情的url
     */
    private String url;



    public InputExpression() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * Text and URL are set together here, and the resource name stays null until setResourceName
     * is called.
     */
    public InputExpression(@NonNull String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setGroup(String group) {

    }

    public void setKey(String key) {
    }

}
