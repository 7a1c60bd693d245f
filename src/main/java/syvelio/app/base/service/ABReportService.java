package syvelio.app.base.service;

import android.content.Context;

import syvelio.mage.net.model.MageRequest;
import syvelio.mage.net.request.TextRequester;

/**
 * 统计上报服务：以GET请求发出上报地址，不关心结果
 */
public class ABReportService
{
    /**
     * 提交一条上报
     */
    public static void submit(Context context, ABReport report)
    {
        MageRequest request = new MageRequest(report.getUrl());
        request.setRequestDesc(report.getDescription());
        request.bind(context);
        TextRequester.getInstance().getText(request);
    }
}
