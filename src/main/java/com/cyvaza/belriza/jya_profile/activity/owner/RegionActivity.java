/*
 * Lists regions for one level of a location picker and closes when a region is chosen. The level,
 * the current nid, the second-level flag and the parent RegionBean come from the intent. onCreate
 * picks the RegionRepository query by level and hands the list to RegionAdapter. For level 1, the
 * entry matching nid is moved to the top. The activity is registered on the default EventBus from
 * onCreate until onDestroy, and selectRegion finishes it when a select-region event is posted.
 */
package com.cyvaza.belriza.jya_profile.activity.owner;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.activity.MageActivity;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.adapter.RegionAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/***
 * 功能描述：地址选择 Activity
 *
 */
public class RegionActivity extends MageActivity {

    private RecyclerView recyclerView;
    private RegionAdapter adapter;

    // 是否显示二级地址
    private boolean showSecondLevel = true;

    // 当前地址数据等级
    private int regionLevel;
    // 当前地址的nid
    private String nid;

    // 地址对象
    private RegionBean regionBean;

    // 要显示的list
    private List<RegionBean> regions;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate; isShowSecondLevel defaults to true when absent.
        showSecondLevel = IntentUtils.getBoolean("isShowSecondLevel", getIntent(), true);

        regionLevel = IntentUtils.getInt("regionLevel", getIntent());

        nid = IntentUtils.getString("nid", getIntent());

        regionBean = (RegionBean) getIntent().getSerializableExtra("regionBean");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_country);

        EventBus.getDefault().register(this);

        Toolbar toolbar = findViewById(R.id.toolBar);

        toolbar.setTitle(R.string.jya_user_country);
        ToolbarUtils.setupToolbar(this, toolbar);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new RegionAdapter(this);

        recyclerView.setAdapter(adapter);

        // 根据地址的等级选择显示不同的数据
        if (regionLevel == 1) {
            // 一级地址
            regions = RegionRepository.getInstance().getRegions(showSecondLevel);

            // 把当前的地址置顶，在列表的第一项
            if (!StringUtils.isEmpty(nid)) {
                // Runs only when a current nid was passed, and reorders the list in place.
                moveToFront(regions, nid);
            }

        } else if (regionLevel == 2) {
            // 二级地址
            regions = RegionRepository.getInstance().getStates(regionBean.nid, regionBean.name);

        } else if (regionLevel == 3) {
            // 三级地址
            regions = RegionRepository.getInstance().getCities(regionBean.nid, regionBean.pid);
        }

        // For a regionLevel other than 1, 2 or 3, no query runs and regions stays null when handed
        // to the adapter. Levels 2 and 3 need the regionBean extra: level 2 uses its nid and name,
        // level 3 its nid and pid.
        adapter.setRegions(regions);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so a destroyed page no longer receives select events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves the first matching entry found after index 0 to the front and keeps the others in
     * order; for example, [A, B, C] with C's nid becomes [C, A, B]. A match already at index 0
     * stays there, and no match leaves the list unchanged. The list must support remove and add.
     */
    private void moveToFront(List<RegionBean> regions, String nid) {
        int pos = -1;

        if (StringUtils.isEmpty(nid)) {
            return;
        }

        for (int i = 0; i < regions.size(); i++) {
            RegionBean rb = regions.get(i);

            if (nid.equals(rb.nid) && i != 0) {
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            RegionBean rb = regions.remove(pos);
            regions.add(0, rb);
        }
    }


    /***
     * 选择地址后关闭页面
     *
     */
    @Subscriber(tag = "com.cyvaza.abroad.action.select.region")
    public void selectRegion(RegionBean regionBean) {

        // Any posted RegionBean closes the page. Every registered RegionActivity receives the
        // event, so all open level pages close together.
        finish();
    }
}
