/*
 * Callback for praise or cancel-praise: success carries the server hint and a DynamicPraiseBean,
 * failure only the hint.
 */
package com.cyvaza.belriza.jya_dynamics.presenter;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;

/**
 * 点赞、取消赞的监听
 *
 */

public interface DynamicPraiseCallback {

	void ToPraiseOrCancleSuccess(String hint, DynamicPraiseBean info);

	void ToPraiseOrCancleFail(String hint);
}
