/*
 * Base activity whose static controller field carries the active RecordController between screens.
 */
package com.belriza.jya_framework_video;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;

public class JYA_RecordBaseActivity extends BaseActivity {
    public static RecordController controller;
}
