package syvelio.app.base.template.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import syvelio.app.base.R;
import syvelio.framework.layout.PageStatusLayout;
import syvelio.framework.refresh2.SmartRefreshLayout;
import syvelio.framework.refresh2.api.RefreshFooter;
import syvelio.framework.refresh2.api.RefreshLayout;
import syvelio.framework.refresh2.internal.InternalAbstract;

/** An app screen on the refresh + load-more template: title, page states, refresh, load more. */
@RunWith(AppTestRunner.class)
public class ABTRefreshLoadMoreActivityTest {

    public static class Matches extends ABTRefreshLoadMoreActivity {
        final List<String> rows = new ArrayList<>();
        int loads;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        static class Footer extends InternalAbstract implements RefreshFooter {
            Footer(View view) {
                super(view);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.cyvaza.belriza.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void initTitle(FrameLayout titleLayout) {
            titleLayout.addView(text("Matches"));
        }

        @Override
        public View createBadNetView(PageStatusLayout parentLayout) {
            return text("No network");
        }

        @Override
        public View createErrorView(PageStatusLayout parentLayout) {
            return null;
        }

        @Override
        public RefreshFooter createFooter() {
            return new Footer(text("Loading more"));
        }

        @Override
        public RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(this);
        }

        @Override
        public RecyclerView.Adapter createAdapter() {
            adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(text("")) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(rows.get(position));
                }

                @Override
                public int getItemCount() {
                    return rows.size();
                }
            };
            return adapter;
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            rows.add("Anna " + rows.size());
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loads++;
            refreshLayout.finishLoadMore();
        }

        TextView text(String text) {
            TextView view = new TextView(this);
            view.setText(text);
            return view;
        }
    }

    public static class ManualMatches extends Matches {
        @Override
        public boolean shouldAutoRefresh() {
            return false;
        }
    }

    @Test
    public void screenThatOptsOutOfAutoRefreshDoesNotRefreshOnReturnToNormal() {
        ManualMatches page = Robolectric.buildActivity(ManualMatches.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PageStatusLayout status = page.findViewById(R.id.abt_page_status);
        status.showStatus("page_status_bad_net");
        status.showStatus("page_status_normal");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of(), page.rows);
    }

    @Test
    public void screenShowsTitleRefreshesOnEntryAndOnReturnToNormalAndLoadsMoreOnPullUp() {
        Matches page = Robolectric.buildActivity(Matches.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup title = page.findViewById(R.id.abt_page_title);
        assertEquals("Matches", ((TextView) title.getChildAt(0)).getText().toString());
        RecyclerView list = page.findViewById(R.id.abt_page_recycler_view);
        assertEquals("Anna 0", ((TextView) list.getChildAt(0)).getText().toString());

        PageStatusLayout status = page.findViewById(R.id.abt_page_status);
        status.showStatus("page_status_bad_net");
        assertFalse(list.isShown());
        status.showStatus("page_status_normal");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("Anna 0", "Anna 1"), page.rows);
        assertTrue(list.isShown());

        SmartRefreshLayout refresh = page.findViewById(R.id.abt_page_refresh);
        float[] ys = {300, 270, 240, 60};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, ys[Math.min(i, ys.length - 1)], 0));
        }
        assertEquals(1, page.loads);
    }
}
