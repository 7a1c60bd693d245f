/*
 * Shows a wrapping grid of selectable tags and submits the chosen codes as one profile field.
 * onCreate reads parallel code and label arrays, plus the previously selected codes, from the
 * intent. It turns each pair into a PhotoInfo whose locked flag marks it as selected, then hands
 * that list to InterestAdapter. The submit menu item exists only when is_look_me is true.
 * Submitting collects the codes of locked items and sends them through ProfileUpdatePresenter,
 * whose callbacks toast the outcome and, on success, post an update event and close the screen.
 */
package com.cyvaza.belriza.jya_profile.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.feature.profile.ProfileUpdatePresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.ProfileUpdateView;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.adapter.InterestAdapter;
import com.cyvaza.belriza.jya_profile.beans.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 修改兴趣页面
 */
public class UpdateEntertainmentActivity extends BaseActivity implements ProfileUpdateView{

    private RecyclerView recyclerView;// 标签列表

    /**
     * Read from the is_look_me extra; onCreateOptionsMenu adds the submit item only when this is
     * true.
     */
    public boolean isLookMe = false;

    // 老数组里面保存的数据
    private int [] selectedCodes;

    /**
     * 顶部标题
     */
    private int titleRes;


    /**
     * Key under which the selected codes are sent; a missing dictionary extra gives 0, sent as the
     * key "0".
     */
    private int dictionaryCode;
    /**
     * 实际添加的兴趣标签
     * */
    private List<PhotoInfo> items = new ArrayList<>();

    private InterestAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_interest);
        titleRes = getIntent().getIntExtra("title", 0);
        dictionaryCode = getIntent().getIntExtra("dictionary", 0);
        // codeArray and valueArray are parallel: codeArray must be present because the loop reads
        // its length, and valueArray must be at least as long.
        int[] codeArray = getIntent().getIntArrayExtra("codeArray");
        String[] valueArray = getIntent().getStringArrayExtra("valueArray");
        isLookMe = getIntent().getBooleanExtra("is_look_me", false);
        // May be null or empty, in which case every item starts unselected.
        selectedCodes = getIntent().getIntArrayExtra("selectCodeArray");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setTitle(titleRes);
        ToolbarUtils.setupToolbar(this, toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);

        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);

        // 遍历全部是数据
        for (int i = 0; i <codeArray.length; i++) {
            PhotoInfo item = new PhotoInfo();
            item.index = codeArray[i];
            // index holds the code and url the display label; the adapter receives these same
            // objects.
            item.url = valueArray[i];
            // 判断老的数据中，是否存在当前数据
            if(selectedCodes == null || selectedCodes.length == 0){
                item.locked = false;
            }else {
                // An item ends locked only if its code appears anywhere in selectedCodes: the loop
                // breaks on the first match, and each mismatch before it sets false. With codes 3
                // and 5 and selectedCodes {5}, item 3 ends false and item 5 true.
                for (int j = 0; j < selectedCodes.length; j++) {
                    // 如果当前数据个老数据中的数据匹配，设置为选择状态
                    if(codeArray[i] == selectedCodes[j]){
                        item.locked = true;
                        break;
                    }else {
                        item.locked = false;
                    }
                }
            }
            items.add(item);
        }

        adapter = new InterestAdapter(UpdateEntertainmentActivity.this,items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 提交选中的兴趣
     * @param index
     * @param value
     */
    private void submitInterest(int index, String value) {
        try {
            JSONObject values = new JSONObject();
            // The value is the selection as text: dictionaryCode 12 with codes 3 and 5 selected
            // gives {"12":"[3,5]"}, a string rather than a nested array.
            values.put(String.valueOf(index), value);

            // Built with this activity as its view, so results return through the callbacks below.
            ProfileUpdatePresenter p = new ProfileUpdatePresenter(UpdateEntertainmentActivity.this);

            p.updateUserInfo("130100", values);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传接口请求失败
     */
    @Override
    public void onRequestFailed() {
        showToast(R.string.jy_framework_page_bad_network,Toast.LENGTH_LONG);
    }

    /**
     * 上传数据成功
     * @param msg
     * @param useless 来自服务端的数据未采用
     */
    @Override
    public void onUpdateResult(String msg, boolean useless) {
        showToast(msg, Toast.LENGTH_SHORT);
        // Posted before finish so listeners learn of the change even though this screen closes.
        EventBus.getDefault().post("", "com.cyvaza.abroad.action.update.note");
        finish();
    }

    @Override
    public void showUpdateError(String msg) {
        showToast(msg,Toast.LENGTH_LONG);
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //条件是，编辑自己的条件，编辑他人的不需要
        if(isLookMe){
            getMenuInflater().inflate(R.menu.menu_update_interest, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_update){
            JSONArray array = new JSONArray();
            // Reads whatever locked state each item holds at the moment of the tap; an empty
            // selection still submits, as "[]".
            for (int i = 0; i < items.size(); i++) {
                PhotoInfo info = items.get(i);
                // 收集被选中的数据
                if(info.locked){
                    array.put(info.index);
                }
            }
            submitInterest(dictionaryCode,array.toString());
        }
        return super.onOptionsItemSelected(item);
    }
}
