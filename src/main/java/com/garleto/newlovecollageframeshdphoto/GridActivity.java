/*
 * Lists the image file names under the grids asset folder, sorts them by name, and hands them to a
 * GridAdapter that is bound to the full-screen grid. The nested GetAdapter task repeats the same
 * listing in doInBackground and binds the adapter in onPostExecute, while onCreate does the whole
 * job directly on the main thread.
 */
package com.garleto.newlovecollageframeshdphoto;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GridActivity extends Activity {
    GridView gridView;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gridView = findViewById(R.id.gridView);

        AssetManager assetManager = getAssets();
        // Starts as an empty array so that, if listing throws, the grid is bound with zero items
        // instead of failing.
        String[] items = new String[]{};
        try {
            items = assetManager.list("grids");

        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> lists = Arrays.asList(items);
        // Arrays.asList is backed by items, so sorting reorders that array in place; the order is
        // plain String order, so grid10 comes before grid2.
        Collections.sort(lists);
        Log.i("lists",String.valueOf(lists));

        GridAdapter gridAdapter = new GridAdapter(GridActivity.this, lists);
        gridView.setAdapter(gridAdapter);
    }


    public class GetAdapter extends AsyncTask<Object,Object,GridAdapter> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected GridAdapter doInBackground(Object... params) {
            AssetManager assetManager = getAssets();
            String[] items = new String[]{};
            try {
                items = assetManager.list("grids");

            } catch (IOException e) {
                e.printStackTrace();
            }

            List<String> lists = Arrays.asList(items);
            Collections.sort(lists);
            Log.i("lists",String.valueOf(lists));

            return new GridAdapter(GridActivity.this, lists);

        }

        @Override
        protected void onPostExecute(GridAdapter gridAdapter) {
            super.onPostExecute(gridAdapter);
            // onPostExecute runs on the main thread, which is why the adapter is set here and not
            // in doInBackground.
            gridView.setAdapter(gridAdapter);

        }
    }
}
