/*
 * Lets the user edit a note: onCreate puts the "note" string from the launching Intent into an
 * EditText, and the menu action copies the edited text into noteContent and sends it through a new
 * ProfileUpdatePresenter. The activity serves as that presenter's ProfileUpdateView, so its
 * callbacks show or dismiss loading, toast network or update errors, and on a result toast the
 * message, post noteContent on the default EventBus under a fixed tag and close the screen.
 * noteContent is the state shared by the input step, the request and the broadcast.
 */
package com.cyvaza.belriza.jya_profile.activity.owner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import syvelio.mage.jump.IntentUtils;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.feature.profile.ProfileUpdatePresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.ProfileUpdateView;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_profile.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 修改备注
 */
public class UpdateNoteActivity extends BaseActivity implements ProfileUpdateView {

    private EditText noteInput;

    /**
     * Starts as the Intent value and is overwritten with the input just before saving, so the
     * request and the later EventBus post carry the same text.
     */
    private String noteContent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_note);

        Toolbar toolbar=findViewById(R.id.toolBar);
        toolbar.setTitle(R.string.jya_note);
        ToolbarUtils.setupToolbar(this, toolbar);

        noteContent = IntentUtils.getString("note",getIntent());

        noteInput = findViewById(R.id.et_note);
        noteInput.setText(noteContent);
        // Places the cursor after the last character so typing continues the existing note; for an
        // empty note this is position 0.
        noteInput.setSelection(noteInput.getText().length());

    }

    /**
     * Builds a one-entry JSON object whose key is "1010" (String.valueOf(1010)) and whose value is
     * noteContent, then passes it with the code "130100" to a fresh presenter; results arrive
     * through this activity's ProfileUpdateView methods.
     */
    private void saveNote() {
        JSONObject object=new JSONObject();
        try {
            object.put(String.valueOf(1010),noteContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ProfileUpdatePresenter(this).updateUserInfo("130100",object);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_update_note, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item_action starts a save; every item, handled or not, still goes on to the
        // superclass.
        if (item.getItemId() == R.id.item_action) {
            // Read the field first, because saveNote builds the request from noteContent.
            noteContent = noteInput.getText().toString();
            saveNote();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onRequestFailed() {
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_LONG);
    }


    @Override
    public void showUpdateError(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    /**
     * Toasts the message, posts noteContent with the tag string so EventBus subscribers registered
     * for that tag receive the new note, then finishes the activity.
     */
    @Override
    public void onUpdateResult(String msg, boolean isSuccess) {
        showToast(msg, Toast.LENGTH_SHORT);
        EventBus.getDefault().post(noteContent, "com.cyvaza.abroad.action.update.note");
        finish();
    }
}
