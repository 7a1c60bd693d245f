package syvelio.mage.jump.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.mage.exceptions.MageCommonException;
import syvelio.mage.jump.JumpManager;
import syvelio.mage.jump.request.JumpRequest;
import syvelio.mage.page.PageManager;
import syvelio.mage.pages.beans.Page;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 路由构建器：指定跳转目标(路由名/页面id，或页面类)，放入参数，再通过JumpManager发起跳转
 */
public class RouteBuilder extends JumpRequest
{

    // 路由名或页面id，跳转时通过PageManager找到对应的页面
    private String route;

    // 直接指定的目标页面类
    private Class<?> targetClass;

    // 携带参数的Intent
    private final Intent intent = new Intent();

    /**
     * 按路由名或页面id创建
     */
    public RouteBuilder(String route)
    {
        this.route = route;
    }

    /**
     * 按页面类创建
     */
    public RouteBuilder(@NonNull Class<?> targetClass)
    {
        this.targetClass = targetClass;
    }

    /****************
     *
     * 参数
     *
     */

    public RouteBuilder putExtra(String key, String value)
    {
        intent.putExtra(key, value);
        return this;
    }

    public RouteBuilder putExtra(String key, int value)
    {
        intent.putExtra(key, value);
        return this;
    }

    public RouteBuilder putExtra(String key, long value)
    {
        intent.putExtra(key, value);
        return this;
    }

    public RouteBuilder putExtra(String key, boolean value)
    {
        intent.putExtra(key, value);
        return this;
    }

    public RouteBuilder putExtra(String key, int[] value)
    {
        intent.putExtra(key, value);
        return this;
    }

    public RouteBuilder putExtra(String key, String[] value)
    {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * Integer、Boolean、列表和对象都以Serializable放入，与Intent.putExtra相同
     */
    public RouteBuilder putExtra(String key, Serializable value)
    {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 把JSON对象的每个键值都作为字符串参数放入
     */
    public RouteBuilder putExtras(JSONObject jsonObject)
    {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext())
        {
            String key = keys.next();
            intent.putExtra(key, jsonObject.optString(key));
        }
        return this;
    }

    /**
     * 依次放入每个JSON对象的键值，同名的键以后面的为准
     */
    public RouteBuilder putExtras(List<JSONObject> jsonObjects)
    {
        for (JSONObject jsonObject : jsonObjects)
            putExtras(jsonObject);
        return this;
    }

    /****************
     *
     * 跳转
     *
     */

    public void go(@NonNull Activity activity)
    {
        JumpManager.getInstance().jump(activity, this);
    }

    public void go(@NonNull Fragment fragment)
    {
        JumpManager.getInstance().jump(fragment, this);
    }

    /**
     * 非Activity的Context以新任务启动
     */
    public void go(@NonNull Context context)
    {
        JumpManager.getInstance().jump(context, this);
    }

    /**
     * 带请求码跳转，结果回到activity的onActivityResult
     */
    public void startForResult(@NonNull Activity activity, int requestCode)
    {
        JumpManager.getInstance().jump(activity, this, requestCode);
    }

    /****************
     *
     * JumpRequest
     *
     */

    /**
     * 目标页面：按类名查找(未注册时为null)，或按路由名/页面id查找
     *
     * @throws MageCommonException 路由名/页面id没有注册
     */
    private Page findTargetPage() throws MageCommonException
    {

        if (targetClass != null)
            return PageManager.getInstance().getPage(targetClass.getName());

        Page page = PageManager.getInstance().findPage(route);
        if (page == null)
            throw new MageCommonException("找不到路由对应的页面：" + route);
        return page;

    }

    /**
     * 放入目标页面的pageId，JumpManager用它生成页面链路(page_link_path)
     */
    @Override
    public Intent getIntent() throws MageCommonException
    {

        Page page = findTargetPage();
        if (page != null)
        {
            intent.putExtra("pageId", page.getPageId());
            Page host = hostPage(page);
            if (host != page)
            {
                // 页面链：承载的Activity页面 → 其下的页面(subPage，如首页的tab) → ... → 目标页面，
                // 路由是目标页面的子页面id时再加上它
                ArrayList<Page> steps = new ArrayList<>();
                for (Page step = page; step != host; step = PageManager.getInstance().findPage(step.getParentPageId()))
                    steps.add(0, step);
                steps.add(0, host);
                if (route != null && !route.equals(page.getPageId()))
                {
                    Page subPage = new Page();
                    subPage.setPageId(route);
                    steps.add(subPage);
                }
                intent.putExtra("subPage", steps.get(1).getPageId());
                intent.putExtra("page_step", steps);
            }
        }
        return intent;

    }

    @Override
    public Class<?> getTargetClass() throws MageCommonException
    {

        if (targetClass != null && (Activity.class.isAssignableFrom(targetClass) || findTargetPage() == null))
            return targetClass;

        return classOf(hostPage(findTargetPage()));

    }

    /**
     * 页面由哪个Activity页面打开：Fragment页面(如首页的tab)由父页面链上的第一个Activity页面承载
     */
    private Page hostPage(Page page) throws MageCommonException
    {

        while (page.getParentPageId() != null && !Activity.class.isAssignableFrom(classOf(page)))
        {
            Page parent = PageManager.getInstance().findPage(page.getParentPageId());
            if (parent == null)
                break;
            page = parent;
        }
        return page;

    }

    private Class<?> classOf(Page page) throws MageCommonException
    {

        try
        {
            return Class.forName(page.getClassName());
        }
        catch (ClassNotFoundException e)
        {
            throw new MageCommonException("找不到路由" + route + "对应的页面类：" + page.getClassName());
        }

    }

}
