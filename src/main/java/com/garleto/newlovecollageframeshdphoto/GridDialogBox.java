/*
 * Shows the sorted image files from the grids asset folder as a full-screen picker dialog with a
 * banner ad. Tapping a tile reports its index through CompleteCallBack and dismisses the dialog.
 * When firstClick is 0, that tap also shows an AdDialog and sets firstClick to 1, so later taps on
 * the same instance skip the ad. The callback must be set before a tile is tapped, or the choice
 * is dropped.
 */
package com.garleto.newlovecollageframeshdphoto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GridDialogBox extends Dialog {
    private CompleteCallBack mCompleteCallBack;
    /**
     * Zero means no tap has shown the AdDialog yet for this dialog instance; any other value stops
     * it from showing.
     */
    private int firstClick;
    private Context mContext;

    public GridDialogBox(final Context mContext, int firstClick) {
        super(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.mContext = mContext;
        this.firstClick = firstClick;
        setContentView(R.layout.grid_activity);
        // Runs after setContentView, because getGrids looks up gridView inside this dialog's
        // layout.
        getGrids();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;

    }

    private void getGrids() {
        GridView gridView = findViewById(R.id.gridView);

        AssetManager assetManager = mContext.getAssets();
        String[] items = new String[]{};
        try {
            items = assetManager.list("grids");

        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> lists = Arrays.asList(items);
        // The index sent to the callback refers to this sorted order, so a caller must sort the
        // same folder listing the same way to map it back to a file name.
        Collections.sort(lists);

        GridAdapter gridAdapter = new GridAdapter(GridDialogBox.this, lists);
        gridView.setAdapter(gridAdapter);

    }

    /**
     * position is in the sorted list.
     */
    private void done(int position) {
        if (mCompleteCallBack != null) {
            mCompleteCallBack.onComplete(position);
        }
    }

    private class GridAdapter extends BaseAdapter {
        GridDialogBox gridDialogBox;
        List lists;

        public GridAdapter(GridDialogBox gridDialogBox, List<String> lists) {
            this.gridDialogBox = gridDialogBox;
            this.lists = lists;

        }

        @Override
        public int getCount() {
            return lists.size();
        }

        /**
         * Returns the position itself, not the file name.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new grid_item is inflated on every call without using the passed-in view, so each
            // tile decodes its image again.
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View listViewItem = layoutInflater.inflate(R.layout.grid_item, null);
            ImageView imageView = listViewItem.findViewById(R.id.imageView);
            // Try-with-resources closes the asset stream; if opening fails, the tile shows no
            // image but can still be tapped.
            try (InputStream in = mContext.getAssets().open("grids/" + lists.get(i))) {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is reported before the dialog is dismissed, and the ad dialog
                    // opens after this one has closed.
                    done(i);
                    dismiss();
                    if (firstClick == 0) {
                        AdDialog adDialog = new AdDialog(mContext);
                        adDialog.show();
                        firstClick = 1;
                    }
                }
            });
            return listViewItem;
        }
    }

    public interface CompleteCallBack {
        void onComplete(int position);
    }
}
