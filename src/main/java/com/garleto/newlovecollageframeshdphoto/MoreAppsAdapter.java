/*
 * Reuses GridAdapter unchanged, only pointing it at the promoteicons asset folder, so each name is
 * loaded from promoteicons/<name>.
 */
package com.garleto.newlovecollageframeshdphoto;

import android.content.Context;

import java.util.List;

/**
 * Shows the "promoteicons" assets as GridAdapter shows the grids.
 */
public class MoreAppsAdapter extends GridAdapter {

    public MoreAppsAdapter(Context mContext, List<String> lists) {
        super(mContext, "promoteicons", lists);
    }
}
