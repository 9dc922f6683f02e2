/*
 * Shows a saved image file as a full-screen preview with three actions: go back, share the image,
 * or open a publisher page in the store. Sharing wraps the file URI in an ACTION_SEND intent and
 * opens the system chooser so the user picks the target app. Below the preview, a grid of sorted
 * icons from the promoteicons asset folder is bound to MoreAppsAdapter.
 */
package com.garleto.newlovecollageframeshdphoto;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareDialogBox extends Dialog {
    private Context mContext;

    public ShareDialogBox(final Context mContext, final File image_file) {
        super(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.mContext = mContext;
        setContentView(R.layout.share_dialog_box);
        ImageView shareBack = findViewById(R.id.shareBack);
        LinearLayout share = findViewById(R.id.share);
        final ImageView previewImage = findViewById(R.id.previewImage);
        // The preview loads the file in the constructor; the share listener builds the URI again
        // from the same file when tapped.
        previewImage.setImageURI(Uri.fromFile(image_file));
        shareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.fromFile(image_file);
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                mContext.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        GridView moreApps = findViewById(R.id.moreApps);
        AssetManager assetManager = mContext.getAssets();
        // Stays empty if listing fails, which leaves the promo grid blank.
        String[] items = new String[]{};
        try {
            items = assetManager.list("promoteicons");

        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> lists = Arrays.asList(items);
        Collections.sort(lists);

        MoreAppsAdapter gridAdapter = new MoreAppsAdapter(mContext, lists);
        moreApps.setAdapter(gridAdapter);
        findViewById(R.id.pub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on a web URL lets the system send it to the store app or to a
                // browser.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample Studio")));

            }
        });

    }
}
