package syvelio.framework.view.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvaza.belriza.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvelio.mage.R;
import syvelio.mage.media.beans.MediaElement;
import syvelio.mage.media.helpers.MediaSelectionHelper;
import syvelio.mage.media.managers.MediaElementManager;

/** The preview of the checked media: paging, un-checking, done, each reported by broadcast. */
@RunWith(AppTestRunner.class)
public class MediaPreviewActivityTest {

    @Test
    public void previewPagesThroughTheCheckedMediaUnchecksOneAndReportsEachEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaSelectionHelper.getInstance().getSelections().clear();
        List<MediaElement> checked = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            File file = new File(app.getCacheDir(), id + ".jpg");
            assertTrue(file.createNewFile() || file.exists());
            checked.add(new MediaElement(id, "camera", file.getPath(), "image/jpeg", 0));
            MediaElementManager.getInstance().toggleSelected(checked.get(id - 1));
        }

        Intent start = new Intent(app, MediaPreviewActivity.class).putExtra("onlyShowSelected", true)
                .putExtra("showCountInDone", true).putExtra("doneBtnText", "Send");
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, start).setup().get();
        TextView index = preview.findViewById(R.id.title_index);
        TextView done = preview.findViewById(R.id.btn_done);
        assertEquals("1/2", index.getText().toString());
        assertEquals("Send(2)", done.getText().toString());

        ((ViewPager) preview.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
        preview.findViewById(R.id.check_view).performClick();
        assertEquals("Send(1)", done.getText().toString());
        assertEquals(checked.subList(0, 1), MediaSelectionHelper.getInstance().getSelections());

        done.performClick();
        assertTrue(preview.isFinishing());
        List<String> events = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("mage.media.preview.action".equals(sent.getAction()))
                events.add(sent.getIntExtra("event", 0) + (sent.hasExtra("index")
                        ? "@" + sent.getIntExtra("index", -1) + "#" + sent.getLongExtra("elementID", 0) : ""));
        }
        // 4 = element shown (first page, page 2, page 2 re-checked), 2 = done, 3 = closed
        assertEquals(List.of("4@0#1", "4@1#2", "4@1#2", "2", "3"), events);
    }
}
