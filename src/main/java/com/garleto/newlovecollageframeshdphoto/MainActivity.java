/*
 * The launcher screen: onCreate shows the DoubleClickDialogBox hint and then wires four controls.
 * grids starts GridActivity, frames opens a GridDialogBox whose callback loads the chosen grid
 * asset into frame, addText opens a TextDialogBox whose drawable goes into text, and shareCollage
 * renders the collage view to a PNG and hands that file to a ShareDialogBox. firstClick is the
 * only state shared between clicks: it is 0 until the first frame pick, and the tests show the
 * picker showing an AdDialog only while it is 0.
 */
package com.garleto.newlovecollageframeshdphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The launcher: a collage of the picked grid frame with the text over it, and a control for each
 * screen.
 */
public class MainActivity extends Activity {
    private ImageView frame;
    private ImageView text;
    /**
     * It is not saved in onSaveInstanceState, so a recreated activity starts at 0 again and the
     * next pick counts as a first pick.
     */
    private int firstClick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        frame = findViewById(R.id.frame);
        text = findViewById(R.id.text);
        // Runs on every onCreate, so the hint also appears again after the activity is recreated.
        new DoubleClickDialogBox(this).show();

        findViewById(R.id.grids).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GridActivity.class));
            }
        });
        findViewById(R.id.frames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read when the button is clicked, so only pickers opened before the
                // first pick completes get 0.
                GridDialogBox gridDialogBox = new GridDialogBox(MainActivity.this, firstClick);
                gridDialogBox.setCompleteCallBack(new GridDialogBox.CompleteCallBack() {
                    @Override
                    public void onComplete(int position) {
                        // Set before showFrame, so later picks count as repeats even if loading
                        // this frame throws.
                        firstClick = 1;
                        showFrame(position);
                    }
                });
                gridDialogBox.show();
            }
        });
        findViewById(R.id.addText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextDialogBox textDialogBox = new TextDialogBox(MainActivity.this);
                textDialogBox.setCompleteCallBack(new TextDialogBox.CompleteCallBack() {
                    @Override
                    public void onComplete(Drawable drawable) {
                        text.setImageDrawable(drawable);
                    }
                });
                textDialogBox.show();
            }
        });
        findViewById(R.id.shareCollage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialogBox(MainActivity.this, saveCollage()).show();
            }
        });
    }

    /**
     * position is in the picker's own order: the grids assets sorted by name.
     */
    private void showFrame(int position) {
        // If list() fails, the array stays empty; lists.get(position) then throws
        // IndexOutOfBoundsException, which the IOException catch below does not handle.
        String[] items = new String[]{};
        try {
            items = getAssets().list("grids");
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<String> lists = Arrays.asList(items);
        // This is string order, which must match the picker's order: names 1.png, 10.png and 2.png
        // sort to exactly that order, so position 1 loads 10.png. Arrays.asList is backed by the
        // array, so sorting works in place.
        Collections.sort(lists);
        try (InputStream in = getAssets().open("grids/" + lists.get(position))) {
            frame.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File saveCollage() {
        View collage = findViewById(R.id.collage);
        // createBitmap throws if the collage has zero width or height, so this needs the view to
        // have been laid out; a click arrives after layout.
        Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(bitmap));
        // The name is fixed, so each share overwrites the previous collage.png in the app's
        // external files folder.
        File file = new File(getExternalFilesDir(null), "collage.png");
        // A write failure is only logged and the File is still returned, so the share dialog can
        // receive a missing or partial file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
