/*
 * Adapts a list of asset file names to grid cells: getCount follows the list, and getView decodes
 * folder + "/" + name into the cell's ImageView on every call. getItem and getItemId both return
 * the position itself, so a caller maps a position back to a name through its own copy of the
 * list.
 */
package com.garleto.newlovecollageframeshdphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Shows each image of an assets folder ("grids" by default) in grid_item, in the order of lists.
 */
public class GridAdapter extends BaseAdapter {
    private Context mContext;
    private String folder;
    private List<String> lists;

    public GridAdapter(Context mContext, List<String> lists) {
        this(mContext, "grids", lists);
    }

    /**
     * Package-private so a subclass can pick the folder, as MoreAppsAdapter does with
     * promoteicons.
     */
    GridAdapter(Context mContext, String folder, List<String> lists) {
        this.mContext = mContext;
        this.folder = folder;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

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
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated on every call and the recycled view is never reused, so each cell
        // decodes its bitmap again when it is shown; that is why the ViewHolder lint warning is
        // suppressed.
        View listViewItem = layoutInflater.inflate(R.layout.grid_item, null);
        ImageView imageView = listViewItem.findViewById(R.id.imageView);
        // A missing or unreadable asset is only logged, and the cell is returned without a bitmap;
        // a position past the end of lists throws from lists.get instead.
        try (InputStream in = mContext.getAssets().open(folder + "/" + lists.get(i))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listViewItem;
    }
}
