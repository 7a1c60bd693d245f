package syvelio.mage.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * 视图工具
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * 沿着ContextWrapper链找到视图所在的Activity，找不到时返回null
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
