/*
 * Builds the screen that lists the app's feature entries as a single vertical list. onCreate sets
 * the toolbar title and fills the features field with five TypeInfo entries. Each entry pairs a
 * string resource, the value 0 and the Activity class it stands for. It then resets the shared
 * TypeCache and loads those entries into it. The adapter reads its rows from TypeCache, not from
 * the field, and renders each one with FeaturesItemViewholder.
 */
package com.cyvaza.belriza.jya_features;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.cyvaza.belriza.jya_features.bean.TypeInfo;
import com.cyvaza.belriza.jya_features.feature.AdmirerActivity;
import com.cyvaza.belriza.jya_features.feature.CupidShootActivity;
import com.cyvaza.belriza.jya_features.feature.FocuserActivity;
import com.cyvaza.belriza.jya_features.feature.NoticerActivity;
import com.cyvaza.belriza.jya_features.feature.VisitorActivity;
import com.cyvaza.belriza.jya_features.holder.FeaturesItemViewholder;
import com.cyvaza.belriza.jya_features.cache.TypeCache;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的玩法的主页面
 */
public class FeaturesActivity extends BaseActivity {

    /**
     * An instance field, so each new activity starts with an empty list and onCreate adds exactly
     * five entries to it.
     */
    private List<TypeInfo> features = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_features);

        // 设置标题栏
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(getStringRes(R.string.jya_profile_item_features));
        ToolbarUtils.setupToolbar(this, toolbar);

        // 设置玩法类型项
        features.add(new TypeInfo(R.string.jya_features_visitor, 0, VisitorActivity.class));
        features.add(new TypeInfo(R.string.jya_features_admirer, 0, AdmirerActivity.class));
        features.add(new TypeInfo(R.string.jya_features_notice, 0, NoticerActivity.class));
        features.add(new TypeInfo(R.string.jya_features_focus, 0, FocuserActivity.class));
        features.add(new TypeInfo(R.string.jya_features_cupid, 0, CupidShootActivity.class));

        // 装载数据
        TypeCache.getInstance().reset();
        TypeCache.getInstance().addAll(features);

        // 设置列表
        RecyclerView recyclerView = findViewById(R.id.features_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final CJ_AdapterForActivity adapter = new CJ_AdapterForActivity(this) {
            // 只有一种条目类型
            @Override
            public int getViewType(int position) {
                // Every position returns type 0, which is the key given to FeaturesItemViewholder
                // in registerViewHolder below; the two must stay equal.
                return 0;
            }
        };
        adapter.setDataSource(TypeCache.getInstance());
        adapter.registerViewHolder(0, FeaturesItemViewholder.class);
        adapter.build();
        recyclerView.setAdapter(adapter);
    }
}
