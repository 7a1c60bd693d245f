/*
 * Shows a list of search conditions built from two parallel resource arrays, names and tags, and
 * lets the user pick values for some of them through single-choice dialogs. onCreate sets the
 * layout, finds the views, then builds one tagged row per name and keeps each row's value TextView
 * in valueViews. A click is routed by the row's tag. The gender and constellation rows open a
 * dialog pre-checked from ConditionCache, and a pick writes the index back to that cache and shows
 * the chosen text in the row.
 */
package com.cyvaza.belriza.jya_search.searchcondition;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_search.R;
import com.cyvaza.belriza.jya_search.searchcondition.cache.ConditionCache;

import java.util.HashMap;

public class SearchConditionActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private LinearLayout container;

    /**
     * Maps each condition tag to the TextView for its value, so a dialog callback can update the
     * right row; if two tags are equal, the later row wins.
     */
    private HashMap<String, View> valueViews = new HashMap<>();

    private void findViews() {
        // Both lookups return null unless setContentView has already run, which is why onCreate
        // calls this after it.
        this.toolbar = (Toolbar) findViewById(R.id.toolBar);
        this.container = (LinearLayout) findViewById(R.id.layout_container);
    }

    private void initConditionItems() {
        ToolbarUtils.setupToolbar(this, this.toolbar);
        // 初始化条件列表
        this.container.removeAllViews();
        // Names and tags are read with the same index, so the tag array must be at least as long
        // as the name array or the loop throws ArrayIndexOutOfBoundsException; row i gets tag i.
        String[] conditionNames = getResources().getStringArray(R.array.jya_search_conition);
        String[] conditionTags = getResources().getStringArray(R.array.jya_search_tag);
        for (int i = 0; i < conditionNames.length; i++) {
            // With a null parent the layout_ attributes of the item's root are dropped, so the row
            // takes the container's default layout parameters.
            View itemView = LayoutInflater.from(this).inflate(R.layout.layout_item_search_condition, null);
            TextView tvName = itemView.findViewById(R.id.tv_name);
            TextView tvValue = itemView.findViewById(R.id.tv_value);
            tvName.setText(conditionNames[i]);
            valueViews.put(conditionTags[i], tvValue);
            itemView.setId(i);
            itemView.setTag(conditionTags[i]);
            itemView.setOnClickListener(this);
            this.container.addView(itemView);
        }
    }

    @Override
    public void onClick(View view) {
        // Tags are compared with equals, so routing depends on the tag array's order: index 0 is
        // the gender row and index 5 the constellation row.
        final String[] tags = getResources().getStringArray(R.array.jya_search_tag);
        if (view.getTag().equals(tags[0])) {
            // 单选性别
            final String[] genders = getResources().getStringArray(R.array.jya_array_gender);
            // Until a choice is made the cached index is 0, so the first gender shows as checked.
            int genderIndex = ConditionCache.getInstance().getGenderIndex();
            showSingleChoiceDialog(
                    getStringRes(R.string.jya_search_hint_select_gender),
                    genders,
                    genderIndex,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ConditionCache.getInstance().setGender(genders[i]);
                            ConditionCache.getInstance().setGenderIndex(i);
                            ((TextView)valueViews.get(tags[0])).setText(genders[i]);
                            // The dialog has no confirm button, so tapping an entry both saves it
                            // and closes the dialog.
                            dialogInterface.dismiss();
                        }
                    });
        } else if (view.getTag().equals(tags[1])) {
        } else if (view.getTag().equals(tags[2])) {
        } else if (view.getTag().equals(tags[3])) {
        } else if (view.getTag().equals(tags[4])) {
        } else if (view.getTag().equals(tags[5])) {
            // 单选星座
            final String[] constellations = getResources().getStringArray(R.array.jya_array_constellation);
            int constellationIndex = ConditionCache.getInstance().getConstellationIndex();
            showSingleChoiceDialog(
                    getResources().getStringArray(R.array.jya_search_conition)[5],
                    constellations,
                    constellationIndex,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ConditionCache.getInstance().setConstellation(constellations[i]);
                            ConditionCache.getInstance().setConstellationIndex(i);
                            ((TextView)valueViews.get(tags[5])).setText(constellations[i]);
                            dialogInterface.dismiss();
                        }
                    });
        } else if (view.getTag().equals(tags[6])) {
        } else if (view.getTag().equals(tags[7])) {
        } else if (view.getTag().equals(tags[8])) {
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_condition);
        findViews();
        initConditionItems();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_condition_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search_condition_save) {
            // Returning true marks the save item as handled, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * checkedItem is selected when the dialog opens, selectListener gets the tapped position, and
     * the cancel button has no listener, so it only closes the dialog.
     */
    private void showSingleChoiceDialog(String title, String[] items, int checkedItem, DialogInterface.OnClickListener selectListener) {
        new AlertDialog.Builder(SearchConditionActivity.this)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedItem, selectListener)
                .setNegativeButton(getString(R.string.jya_common_cancel), null)
                .show();
    }

}
