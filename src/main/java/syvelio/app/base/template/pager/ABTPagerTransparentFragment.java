package syvelio.app.base.template.pager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 透明的分页Fragment：{@link ABTPagerSwipeBackActivity}把它放在第0页，用户滑到这一页时关闭Activity
 */
public class ABTPagerTransparentFragment extends Fragment
{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // An empty transparent page, so what lies under the pager shows through while swiping.
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }
}
