/*
 * Shows one airline's logo, localized name, phone and website in a card, and hides the card when
 * it is given no airline. setAirline is the only public entry point: it loads the logo through
 * Picasso over a solid placeholder colour, sets the name, then styles each contact row as either a
 * brand-coloured link or a grey not-listed label. Child views are looked up once in the
 * constructor, after the layout is inflated into this card, and every update reuses them.
 */
package com.pelratra.android.directory.airlinedetails;

import phone.PhoneDialer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.settings.ApplicationSettings;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.UrlResolver;
import com.pelratra.android.core.util.WebsiteLauncher;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.squareup.picasso.Picasso;

import locator.ServiceLocator;

public class DirectoryAirlineCardView extends CardView {

    private final ImageView logo;
    private final TextView name;
    private final View phoneWrapper;
    private final TextView phone;
    private final View siteWrapper;
    private final TextView site;

    public DirectoryAirlineCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, AppResources.LayoutIds.directory_airlinedetails_airlinecard, this);

        logo = (ImageView) findViewById(AppResources.ViewIds.logo);
        name = (TextView) findViewById(AppResources.ViewIds.name);
        phoneWrapper = findViewById(AppResources.ViewIds.phoneWrapper);
        phone = (TextView) findViewById(AppResources.ViewIds.phone);
        siteWrapper = findViewById(AppResources.ViewIds.siteWrapper);
        site = (TextView) findViewById(AppResources.ViewIds.site);
    }

    /**
     * Each contact row is chosen on its own. When text is present, a tap dials the number or opens
     * the site and the row uses the brand colour. Otherwise the row shows the not-listed string in
     * grey. Both colours are resolved from the view's context on each call.
     */
    private void updateContactInfo(DirectoryAirline airline) {
        int brandTextColor = ContextCompat.getColor(getContext(), AppResources.ColorResources.text_brand);
        int greyTextColor = ContextCompat.getColor(getContext(), AppResources.ColorResources.text_gray);
        if (StringUtils.hasText(airline.getPhone())) {
            // The listener captures this airline, so a tap dials this airline's number using the
            // tapped view's context.
            phoneWrapper.setOnClickListener(wrapper -> PhoneDialer.startDialer(wrapper.getContext(), airline.getPhone()));
            phone.setText(airline.getPhone());
            phone.setTextColor(brandTextColor);
        } else {
            phoneWrapper.setClickable(false);
            phone.setText(AppResources.StringResources.DIRECTORY_CONTACT_NOT_LISTED);
            phone.setTextColor(greyTextColor);
        }
        if (StringUtils.hasText(airline.getWebsite())) {
            siteWrapper.setOnClickListener(wrapper -> {
                WebsiteLauncher websiteLauncher = ServiceLocator.get(WebsiteLauncher.class);
                websiteLauncher.openUrl(wrapper.getContext(), airline.getWebsite());
            });
            // The label shows only the domain, while a tap still opens the full website address.
            // Both services are fetched from the ServiceLocator when they are needed.
            UrlResolver urlResolver = ServiceLocator.get(UrlResolver.class);
            site.setText(urlResolver.getDomain(airline.getWebsite()));
            site.setTextColor(brandTextColor);
        } else {
            siteWrapper.setClickable(false);
            site.setText(AppResources.StringResources.DIRECTORY_CONTACT_NOT_LISTED);
            site.setTextColor(greyTextColor);
        }
    }

    private void updateLogo(DirectoryAirline airline) {
        ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
        // The application settings turn the airline's logo path into a full server image URL
        // before it is loaded.
        String logoUrl = applicationSettings.getServerImageUrl(airline.getLogoPath());
        int placeholderColor = ContextCompat.getColor(getContext(), AppResources.ColorResources.placeholder);
        ColorDrawable placeholderDrawable = new ColorDrawable(placeholderColor);
        // Picasso loads the image asynchronously and shows the placeholder colour in the image
        // view until the image arrives.
        Picasso.get().load(logoUrl)
                .placeholder(placeholderDrawable)
                .into(logo);
    }

    private void updateName(DirectoryAirline airline) {
        name.setText(airline.getLocalizedName());
    }

    /**
     * A null airline hides the card with GONE, so it takes no layout space. A non-null airline
     * refreshes every field and makes the card visible again.
     */
    public void setAirline(DirectoryAirline airline) {
        if (airline != null) {
            updateLogo(airline);
            updateName(airline);
            updateContactInfo(airline);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

}
