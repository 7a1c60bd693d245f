/*
 * Shows the clear-cache layout only; no views are looked up and no listeners are attached.
 */
package com.cyvaza.belriza.jya_setting.setting;

import android.os.Bundle;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_setting.R;

public class ClearCacheActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
    }
}
