/*
 * Footer row that opens a legal page. A tap reads the path from LegalSettings, turns it into a
 * full URL through ApplicationSettings and opens it with WebsiteLauncher. The row shows no item
 * data, so bind does nothing.
 */
package com.pelratra.android.elvavo.results.list;

import android.view.View;

import app.settings.ApplicationSettings;
import com.pelratra.android.common.data.legal.LegalSettings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder;
import com.pelratra.android.core.util.WebsiteLauncher;

import locator.ServiceLocator;

public class ImpressumViewHolder extends ItemViewHolder<RankingCriteriaFooterItem> {

    @Override
    protected void bind(RankingCriteriaFooterItem rankingCriteriaFooterItem) {

    }

    public ImpressumViewHolder(View inflate) {
        super(inflate);
        itemView.setOnClickListener(v -> launchImpressum());
    }

    /**
     * The settings are read when the row is tapped, so the path configured at that moment is the
     * one used.
     */
    private void launchImpressum() {
        String impressumPath = ServiceLocator.get(LegalSettings.class).getImpressumPath();
        String impressumUrl = (ServiceLocator.get(ApplicationSettings.class)).getServerUrl(impressumPath);
        WebsiteLauncher websiteLauncher = ServiceLocator.get(WebsiteLauncher.class);
        websiteLauncher.openUrl(itemView.getContext(),
                impressumUrl);
    }
}
