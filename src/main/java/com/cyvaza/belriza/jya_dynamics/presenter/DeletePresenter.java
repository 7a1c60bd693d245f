/*
 * Sends a delete request for a dynamic or a comment and reports the result. deleteDynamic stores
 * the fragment's activity as the toast context and builds a POST request bound to the fragment;
 * requestDelete then adds the API parameters and sends it. A JSON reply with retcode 1 goes to the
 * DeleteListener with the position, type and server msg, and any other retcode shows msg as a
 * toast. Request errors, unparseable replies and token invalidation show string-resource toasts
 * instead.
 */
package com.cyvaza.belriza.jya_dynamics.presenter;

import android.content.Context;
import android.widget.Toast;

import syvelio.framework.fragment.MageFragment;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.cmn.DynamicConstant;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.cache.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “动态”删除的presenter层
 */
public class DeletePresenter {

    // 请求delete相关参数的封装
    private PageRequest request;

    // 上下文对象，用于弹出Toast
    private Context context;

    // listener对象，用来传递删除结果给调用层
    private DeleteListener listener;

    /**
     * The listener is called without a null check when a delete succeeds, so it must not be null
     * by then.
     */
    public DeletePresenter(DeleteListener listener) {
        this.listener = listener;
    }

    /**
     * 删除动态或评论
     *
     * @param fragment
     * @param position   删除动态的下标
     * @param dynamic_id 删除动态的id
     * @param deleteType 删除类型
     */
    public void deleteDynamic(MageFragment fragment, final int position, final String dynamic_id, final @DynamicConstant.DoActionType int deleteType) {
        // 发送删除数据请求
        context = fragment.getActivity();
        // The description includes deleteType, so a type of 2 is labelled "...deletetype=2" and
        // each request is tagged by its kind.
        request = (PageRequest) RequestFactory.post().bind(fragment)
                .setRequestDesc("删除评论或动态deletetype=" + deleteType);

        // requestDelete reads the request field just assigned, so it must run after the line
        // above.
        requestDelete(position, dynamic_id, deleteType);
    }

    private void requestDelete(final int position,
                               final String dynamic_id, final @DynamicConstant.DoActionType int deleteType) {
        // The token parameter carries UserSession.getUid(), and dynamic_id + "" turns a null id
        // into the text "null" instead of throwing.
        request.setUrl(ApiUrls.apiIndexUrl)
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "fateshipwrite")
                .addParam("a", "deleteinfo")
                .addParam("id", dynamic_id + "")
                .addParam("deletetype", deleteType + "")
                .send(new ResponseHandler() {

                    @Override
                    public void onError(int errNo, String error) {
                        // The superclass handler runs first, so its default error handling happens
                        // before the toast.
                        super.onError(errNo, error);
                        showToastById(R.string.jy_framework_request_failed);
                    }

                    @Override
                    public void onResponse(HttpRequest session, String dataJson) {
                        try {
                            JSONObject json = new JSONObject(dataJson);
                            // optInt gives 0 when retcode is missing, so a reply without it counts
                            // as a failure; optString gives an empty msg in that case.
                            int retcode = json.optInt("retcode");
                            String msg = json.optString("msg");
                            if (retcode != 1) {
                                showToast(msg);
                            } else {
                                listener.onDeleteSuccess(position, deleteType, msg);
                            }
                        } catch (JSONException e) {
                            // Unparseable responses are logged and shown as a failed-request toast.
                            e.printStackTrace();
                            showToastById(R.string.jy_framework_request_failed);
                        }
                    }

                    @Override
                    public void onTokenInvalid(String msg) {
                        super.onTokenInvalid(msg);
                        showToastById(R.string.jy_framework_page_bad_network);
                    }
                });
    }

    /**
     * The context comes from getActivity() and can be null once the fragment is detached; then the
     * resource is never resolved and the toast is dropped.
     */
    private void showToastById(int resId) {
        if (context != null) {
            showToast(context.getString(resId));
        }
    }

    private void showToast(String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

}
