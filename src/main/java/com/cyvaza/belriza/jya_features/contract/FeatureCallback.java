package com.cyvaza.belriza.jya_features.contract;

import org.json.JSONObject;

public interface FeatureCallback {

    /**
     * json arrives as raw text, while html arrives already parsed.
     */
    public void onResult(String json, JSONObject html);


    public void onCountLoaded(int count);

    public void onItemChanged(int position);

    public void onRefresh();

    public void onStatusChanged(String status);

}
