/*
 * Callbacks the report submitter uses to show errors and signal a successful report.
 */
package com.cyvaza.belriza.jya_dynamics.report;

import syvelio.framework.activity.behavior.common.CommonBehavior;

/**
 * 举报页面的行为
 */

public interface ReportView extends CommonBehavior {

    void showError2(String error);

    /**
     * 举报被提交之后的回调
     */
    void onReportSubmitted();
}
