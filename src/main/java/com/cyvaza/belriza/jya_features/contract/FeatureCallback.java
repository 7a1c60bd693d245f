package com.cyvaza.belriza.jya_features.contract;

import org.json.JSONObject;

public interface FeatureCallback {

    /**
     * title arrives as raw text, while jump arrives already parsed.
     */
    public void onJump(String title, JSONObject jump);


    public void showInterceptLayer(int errorCode);

    public void showTip(int tipResId);

    public void onShootSuccess();

    public void onTokenExpired(String msg);

}
