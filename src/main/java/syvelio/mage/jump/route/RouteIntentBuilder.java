package syvelio.mage.jump.route;

import androidx.annotation.NonNull;

/**
 * 路由入口，创建RouteBuilder
 */
public class RouteIntentBuilder
{

    /**
     * 按路由名或页面id创建，例如"OtherProfileActivity"、"100303"
     */
    public static RouteBuilder build(String route)
    {
        return new RouteBuilder(route);
    }

    /**
     * 按页面类创建
     */
    public static RouteBuilder create(@NonNull Class<?> targetClass)
    {
        return new RouteBuilder(targetClass);
    }

    /**
     * 按数字页面id创建，例如100000
     */
    public static RouteBuilder create(int pageId)
    {
        return new RouteBuilder(String.valueOf(pageId));
    }

}
