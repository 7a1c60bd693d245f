/*
 * Builds a RecyclerView in code with a three-column GridLayoutManager and an ImageGridAdapter.
 * MediaContainer attaches it for mediaType "2". Everything is created once in the constructor, so
 * every getView call returns the same view.
 */
package com.cyvaza.belriza.jya_dynamics.preview;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.jya_dynamics.media.imagegrid.ImageGridAdapter;

public class ImageGridView {
    private Activity activity;
    RecyclerView recyclerView;
    ImageGridAdapter adapter;
    RecyclerView.LayoutManager layoutManager;

    public ImageGridView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        recyclerView = new RecyclerView(activity);
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ImageGridAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    public View getView(){
        return recyclerView;
    }
}
