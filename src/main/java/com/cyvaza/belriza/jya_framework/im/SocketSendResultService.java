/*
 * Receives the outcome of each send task and logs success or failure with the task's converted
 * text under the NioSocket tag. NioSocketService names this class as its result service.
 */
package com.cyvaza.belriza.jya_framework.im;

import syvelio.mage.log.Logger;
import syvelio.mage.nio.service.NioResultService;
import syvelio.mage.nio.task.ConvertTask;

/**
 * 功能描述：套接字发送结果服务
 */
public class SocketSendResultService extends NioResultService {

    @Override
    public void onFailure(ConvertTask task) {
        Logger.log("NioSocket", "SocketSendResultService.sendFail:" + task.getConverted());
    }

    @Override
    public void onSuccess(ConvertTask task) {
        Logger.log("NioSocket", "SocketSendResultService.sendSuccess:" + task.getConverted());
    }
}
