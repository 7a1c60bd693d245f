/*
 * Starts activities described by a JumpRequest from an Activity, a Fragment or a plain Context,
 * through a lazily created singleton. createIntent takes the request's Intent and points it at the
 * request's target class; if the request throws MageCommonException, the stack trace is printed
 * and no jump happens. Before the Activity and Fragment jumps, a page_link_path extra is built by
 * joining, with underscores, the caller's own link path and the target's pageId extra, so each
 * page carries the chain of pages that led to it. The Context jump and the request-code jump skip
 * that step.
 */
package syvelio.mage.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.mage.exceptions.MageCommonException;
import syvelio.mage.jump.request.JumpRequest;
import syvelio.mage.log.Logger;
import syvelio.mage.page.PageManager;
import syvelio.mage.pages.beans.Page;
import syvelio.mage.util.StringUtils;

/**
 * 跳转管理，单例
 */
public class JumpManager
{

    private static JumpManager instance;

    public static JumpManager getInstance()
    {
        if (instance == null)
            instance = new JumpManager();
        return instance;
    }

    private JumpManager()
    {
        super();
    }

    private Intent createIntent(Context context, JumpRequest request)
    {

        try
        {
            Intent intent = request.getIntent();
            intent.setClass(context, request.getTargetClass());
            return intent;
        }
        catch (MageCommonException e)
        {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * 通过Activity发起跳转
     *
     * @param activity ,通过那个Activity触发的跳转
     * @param request  ,跳转请求
     */
    public void jump(@NonNull Activity activity, JumpRequest request)
    {

        Intent intent = createIntent(activity, request);
        if (intent != null)
        {
            appendLinkPath(activity, intent);
            activity.startActivity(intent);
        }

    }

    /**
     * 通过Fragment发起跳转
     *
     * @param fragment ,通过那个Fragment触发的跳转
     * @param request  ,跳转请求
     */
    public void jump(@NonNull Fragment fragment, JumpRequest request)
    {

        Intent intent = createIntent(fragment.getActivity(), request);
        if (intent != null)
        {
            appendLinkPath(fragment, intent);
            fragment.startActivity(intent);
        }

    }

    /**
     * 通过Context发起跳转，以新任务启动
     *
     * @param context ,通过那个Context触发的跳转
     * @param request ,跳转请求
     */
    public void jump(@NonNull Context context, JumpRequest request)
    {

        Intent intent = createIntent(context, request);
        if (intent != null)
        {
            // Needed when starting from a context that is not an Activity; this jump adds no link
            // path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * 当Fragment为页面发起跳转者的时候，跳转页面的链路生成方法
     *
     * @param fragment ,源fragment
     * @param intent   ,目标Intent
     * @return 写入链路后的目标Intent
     */
    private Intent appendLinkPath(Fragment fragment, Intent intent)
    {

        // Builds the link path for a fragment source: the parent path, then the fragment's own
        // page id when PageManager knows its class, then the target id; e.g. parent "home",
        // fragment page "list" and target "detail" give "home_list_detail".
        Intent parentIntent = fragment.getActivity().getIntent();

        StringBuilder linkCache = new StringBuilder();
        if (parentIntent != null)
        {
            String parentLinkPath = IntentUtils.getString("page_link_path", parentIntent);
            // With no parent path, the result is just the target's pageId, and the fragment's page
            // id is not added either.
            if (!StringUtils.isEmpty(parentLinkPath))
            {
                linkCache.append(parentLinkPath + "_");
                Page parentPage = PageManager.getInstance().getPage(fragment.getClass().getName());
                if (parentPage != null)
                    linkCache.append(parentPage.getPageId() + "_");
            }
        }
        // getString returns null when the target Intent has no pageId extra, and StringBuilder
        // then appends the text "null".
        linkCache.append(IntentUtils.getString("pageId", intent));

        intent.putExtra("page_link_path", linkCache.toString());
        Logger.info("JumpManager", "build link path: " + linkCache.toString());

        return intent;

    }

    /**
     * 当Activity为页面发起跳转者的时候，跳转页面的链路生成方法
     *
     * @param activity ,源Activity
     * @param intent   ,目标Intent
     * @return 写入链路后的目标Intent
     */
    private Intent appendLinkPath(Activity activity, Intent intent)
    {

        // For an Activity source, only the parent path and the target id are joined, e.g. "home"
        // and "detail" give "home_detail"; the Activity's own page id is not inserted.
        Intent parentIntent = activity.getIntent();

        StringBuilder linkCache = new StringBuilder();
        if (parentIntent != null)
        {
            String parentLinkPath = IntentUtils.getString("page_link_path", parentIntent);
            if (!StringUtils.isEmpty(parentLinkPath))
                linkCache.append(parentLinkPath + "_");
        }
        linkCache.append(IntentUtils.getString("pageId", intent));

        intent.putExtra("page_link_path", linkCache.toString());
        Logger.info("JumpManager", "build link path: " + linkCache.toString());

        return intent;

    }

    /**
     * 使用Activity来发动跳转，启动起来的页面，会不带页面链路生成的自我记录，这样适用于要用startActivityForResult的结构
     *
     * @param activity ,通过那个Activity触发的跳转
     * @param request  ,跳转请求
     * @param reqCode  ,跳转请求码
     */
    public void jump(@NonNull Activity activity, JumpRequest request, int reqCode)
    {

        // Builds the Intent inline instead of through createIntent and starts it for a result, so
        // no page_link_path is written.
        try
        {
            Intent intent = request.getIntent();
            intent.setClass(activity, request.getTargetClass());
            activity.startActivityForResult(intent, reqCode);
        }
        catch (MageCommonException e)
        {
            e.printStackTrace();
        }

    }
}
