/*
 * Serializable result of a send task, carried in an Intent extra to the result service. It keeps
 * only a success flag and the task ID, passed in as the message; the error code and error message
 * setters discard their input.
 */
package syvelio.mage.nio.result;

import java.io.Serializable;

/**
 * 消息结果
 */
public class NioMessageResult implements Serializable {

    /**
     * 任务是否成功
     */
    private boolean success = false;

    /**
     * 任务 ID
     */
    private String message = null;

    public NioMessageResult(String taskId) {
        this.message = taskId;
    }

    /**
     * 设置任务是否成功
     */
    public void setSuccess(boolean success){
        this.success = success;
    }

    /**
     * 接收错误码，当前不做保存
     */
    public void setErrorCode(int errorCode){}

    /**
     * 接收错误信息，当前不做保存
     */
    public void setErrorMessage(String errorMessage){}

    /**
     * 返回任务是否成功
     */
    public boolean isSuccess(){
        return success;
    }

    /**
     * 返回任务 ID
     */
    public String getMessage(){
        return message;
    }
}
