/*
 * Base fragment that records the page that opened its host activity and finds the Page registered
 * for its own class. It tags the views it finds with keys built from that page and the view id.
 * When a subclass enables it and the host is a MageActivity, it listens for skin-change
 * broadcasts, either local or system-wide as SkinManager says. It passes the current skin to
 * requestPermission. The receiver is unregistered by whichever comes first: the fragment's own
 * onDestroy or the host's lifecycle callback. The page id survives state saves.
 */
package syvelio.app.base.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import syvelio.app.base.preferences.keys.SpKeys;
import syvelio.app.base.dialog.LoadingDialog;
import syvelio.app.base.skin.SkinHolder;
import syvelio.app.base.skin.SkinManager;
import syvelio.framework.activity.MageActivity;
import syvelio.framework.lifecycle.FragmentCallback;
import syvelio.framework.fragment.MageFragment;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.page.PageManager;
import syvelio.mage.pages.beans.Page;
import syvelio.mage.util.StringUtils;

/**
 * 功能：基本Fragment<br>
 */
public abstract class ABFragment extends MageFragment
{
    /**
     * loadingDialog
     */
    private LoadingDialog loadingDialog;
    /**
     * The id of the page that opened the host activity. It is read from the intent extra
     * "fromPageId" and saved across state changes under "f_fromPageId".
     */
    private String pageId;
    /**
     * The Page registered under this fragment's class name. It is null when PageManager has none,
     * and then findView tags nothing.
     */
    private Page page;
    /**
     * Set only after a register call succeeds; true means an unregister is still owed.
     */
    private boolean skinReceiverRegistered;

    /**
     * Finds a view and, if it has an id other than -1 and no content description yet, gives it one
     * from SpKeys.buildKey. For example, page id "home" and view id 42 give "sp_home_42". An
     * existing description is never overwritten. The cast is unchecked, so a wrong T fails where
     * the caller assigns the result.
     */
    public <T extends View> T findView(View contentView, int id)
    {
        T viewById = (T) contentView.findViewById(id);
        if (viewById != null && viewById.getId() != -1 && TextUtils.isEmpty(viewById.getContentDescription())) {
            if (page != null) {
                viewById.setContentDescription(SpKeys.buildKey(page.getPageId(), pageId, viewById.getId()));
            }
        }
        return viewById;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The extra comes from the host activity's intent, so every fragment in that activity
        // starts with the same pageId.
        pageId = IntentUtils.getString("fromPageId", getActivity().getIntent());
        page = PageManager.getInstance().getPage(getClass().getName());
        // The receiver is only registered when the host is a MageActivity, whose lifecycle
        // callback also unregisters it.
        if (getActivity() instanceof MageActivity && isSkinChangeEnabled()) {
            IntentFilter intentFilter = new IntentFilter(SkinManager.getInstance().getChangeAction());
            // The context is captured now so the host's callback can unregister with the same
            // context even after this fragment is detached.
            final Context hostContext = getContext();
            // Both registering and unregistering branch on isLocalBroadcast, so the flag has to be
            // the same at both times for the receiver to be removed from the dispatcher it was
            // added to.
            if (SkinManager.getInstance().isLocalBroadcast()) {
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(skinReceiver, intentFilter);
            } else {
                getContext().registerReceiver(skinReceiver, intentFilter);
            }
            skinReceiverRegistered = true;
            ((MageActivity) getActivity()).addLifecycleCallback(new FragmentCallback()
            {
                @Override
                public void onEvent(int curEvent)
                {

                }

                @Override
                public void onDestroy()
                {
                    super.onDestroy();
                    // The receiver is unregistered at most once, whichever of the fragment or
                    // its host activity is destroyed first.
                    unregisterSkinReceiver(hostContext);
                }
            });
        }
    }

    /**
     * Clears the flag before unregistering, so a second caller, whether the fragment or the host
     * callback, returns early.
     */
    private void unregisterSkinReceiver(Context context)
    {
        if (!skinReceiverRegistered) {
            return;
        }
        skinReceiverRegistered = false;
        if (SkinManager.getInstance().isLocalBroadcast()) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(skinReceiver);
        } else {
            context.unregisterReceiver(skinReceiver);
        }
    }

    @Override
    public void onDestroy()
    {
        //关闭加载
        dismissLoading();
        // Runs before super.onDestroy while the fragment is still attached, so getContext() is
        // still available.
        unregisterSkinReceiver(getContext());
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saved under its own key and read back in onViewStateRestored, where it replaces the
            // value onCreate took from the intent.
            outState.putString("f_fromPageId", pageId);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // Only a restored bundle replaces pageId; on a fresh start the intent value stays.
        if (savedInstanceState != null) {
            pageId = savedInstanceState.getString("f_fromPageId");
        }
    }

    /**
     * 隐藏LoadingDlg
     */
    public void dismissLoading()
    {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hook called with the current skin when a skin-change broadcast arrives. It does nothing
     * unless a subclass overrides it.
     */
    public void requestPermission(SkinHolder skin)
    {

    }

    /**
     * 是否监听换肤广播
     *
     * @return 是否更换
     */
    public boolean isSkinChangeEnabled()
    {
        // Off by default; a subclass returns true to have onCreate register the skin receiver.
        return false;
    }

    /**
     * Ignores intents that have no action or a different action, and skips the hook while
     * SkinManager has no skin.
     */
    private BroadcastReceiver skinReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null || StringUtils.isEmpty(intent.getAction()))
                return;
            if (intent.getAction().equals(SkinManager.getInstance().getChangeAction())) {
                SkinHolder skin = SkinManager.getInstance().getSkin();
                if (skin != null) {
                    ABFragment.this.requestPermission(skin);
                }
            }
        }
    };
}
