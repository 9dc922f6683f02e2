/*
 * Builds a full-screen translucent dialog around the ad_dialog layout; the banner AdView starts
 * loading in the constructor, so each new AdDialog requests its own ad before show() is called,
 * and the adClose view dismisses it.
 */
package com.garleto.newlovecollageframeshdphoto;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Full-screen ad shown after the first frame pick. Close dismisses it.
 */
public class AdDialog extends Dialog {

    public AdDialog(final Context mContext) {
        super(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(R.layout.ad_dialog);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        findViewById(R.id.adClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
