package syvelio.app.effect.indicator.magicindicator.buildins.commonnavigator.model;

/**
 * 一个标题在导航中的位置：整个标题的边界和其中文字内容的左右边界
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
