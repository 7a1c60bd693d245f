/*
 * Card-stack adapter for the match fragment, built through the create factory so its template is
 * set before use. A bind with no payload does a full bind. A bind with a payload only refreshes
 * the heart icon of a user card, reading the online flag of the MatchManager item at that
 * position.
 */
package com.cyvaza.belriza.jya_match.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.template.AdapterForFragment;
import syvelio.framework.adapter.template.AdapterTemplate;

import com.cyvaza.belriza.jya_match.R;
import com.cyvaza.belriza.jya_match.home.viewholders.MatchUserHolder;

import java.util.List;

public class MatchAdapter extends AdapterForFragment {

    public MatchAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public static MatchAdapter create(@NonNull Fragment fragment, @NonNull AdapterTemplate adapterTemplate) {
        MatchAdapter adapter = new MatchAdapter(fragment);
        // The template decides view types, so it must be set before the fragment calls build.
        adapter.setTemplate(adapterTemplate);
        return adapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list, which is also what a change notified with a null payload gives,
        // means a full rebind of the card.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof MatchUserHolder) {
                MatchUserHolder matchUserHolder = (MatchUserHolder) holder;
                matchUserHolder.ivFollow.setVisibility(View.VISIBLE);
                matchUserHolder.ivFollow.setEnabled(true);
                // The online flag picks the heart image: true shows the liked icon and false the
                // unliked one.
                if (MatchManager.getInstance().get(position).online) {
                    matchUserHolder.ivFollow.setImageResource(R.drawable.ic_match_like);
                } else {
                    matchUserHolder.ivFollow.setImageResource(R.drawable.ic_match_unlike);
                }
            }
        }
    }
}
