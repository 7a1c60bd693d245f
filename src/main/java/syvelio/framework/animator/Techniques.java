package syvelio.framework.animator;

/**
 * 视图动画的种类
 */
public enum Techniques {
    // 从左侧滑入
    SlideInLeft,
    // 从右侧滑入
    SlideInRight,
    // 向左侧滑出
    SlideOutLeft,
    // 向右侧滑出
    SlideOutRight
}
