/*
 * Shows a list of ProviderInfo records as cards in a RecyclerView. setItems swaps in a new list
 * and redraws every row. onCreateViewHolder inflates a card once and caches its child views on a
 * ProviderViewHolder. onBindViewHolder then fills those cached views from the item at each
 * position as rows are recycled, and the link text also works as a tappable link.
 */
package com.telvovia.stbemu.gui.masters;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovia.stb.emu.prp.R;
import com.telvovia.stbemu.portals.model.ProviderInfo;

import java.util.ArrayList;
import java.util.List;

final class ProviderAdapter extends RecyclerView.Adapter {

    //region Fields
    private List<ProviderInfo> items = new ArrayList<>();
    //endregion

    final void setItems (final List<ProviderInfo> newItems) {
        // The given list is kept by reference, not copied, so later changes to it show only after
        // another notify call.
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder (final ViewGroup parent, final int position) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iptv_provider_card, parent, false);

        final ProviderViewHolder pvg = new ProviderViewHolder(itemView);

        pvg.logo = itemView.findViewById(R.id.providers_logo);
        pvg.nameText = itemView.findViewById(R.id.providers_name);
        pvg.descriptionText = itemView.findViewById(R.id.providers_description);
        pvg.selectProfileButton = itemView.findViewById(R.id.select_profile_btn);

        pvg.linkText = itemView.findViewById(R.id.providers_link);
        // Open the provider's link in an external viewer
        pvg.linkText.setOnClickListener(v -> {
            // The URL is read from the view at click time rather than captured here, because a
            // recycled holder shows a different provider each time it is rebound.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pvg.linkText.getText().toString()));
            v.getContext().startActivity(intent);
        });

        return pvg;
    }

    @Override
    public final void onBindViewHolder (final RecyclerView.ViewHolder holder, final int position) {
        final ProviderViewHolder pvg = (ProviderViewHolder) holder;

        final ProviderInfo providerItem = items.get(position);

        // The holder carries the id of the provider it currently shows, and this is overwritten on
        // every rebind.
        pvg.providerId = providerItem.id;
        pvg.nameText.setText(providerItem.name);
        pvg.descriptionText.setText(providerItem.description);
        pvg.linkText.setText(providerItem.link);
    }

    @Override
    public final int getItemCount () {
        return items.size();

    }

    //region Inner classes
    static final class ProviderViewHolder
            extends RecyclerView.ViewHolder {

        Long providerId;
        ImageView logo;
        TextView nameText;
        TextView descriptionText;
        ImageButton selectProfileButton;
        TextView linkText;

        ProviderViewHolder (final View itemView) {
            super(itemView);
        }
    }
    //endregion
}
