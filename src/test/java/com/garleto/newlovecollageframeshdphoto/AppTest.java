/*
 * Robolectric tests drive each screen through its views: they show a dialog or build an activity,
 * idle the main looper, click with performClick and check what results. Image checks compare the
 * top-left pixel of the shown bitmap with that of the asset decoded directly, so they can only
 * tell the files apart if their corner pixels differ. Both the grids and the promoteicons asset
 * folders must hold exactly the three names in NAME_ORDER, because assertShowsInOrder checks the
 * count first. setUp builds a bare Activity as host context for the dialogs.
 */
package com.garleto.newlovecollageframeshdphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Sorted as strings, not as numbers, so 10.png falls between 1.png and 2.png; the adapters
     * must show this order.
     */
    private static final String[] NAME_ORDER = {"1.png", "10.png", "2.png"};
    private Activity activity;

    @Before
    public void setUp() {
        // With the Choreographer paused, frame callbacks run only when the looper clock is
        // advanced, which idle() does.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Advances the paused main looper by 100 ms and runs everything due by then, including
        // posted results and frame callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int pixel(ImageView imageView) {
        // Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException
        // and fails the test.
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private int assetPixel(String path) throws IOException {
        return BitmapFactory.decodeStream(activity.getAssets().open(path)).getPixel(0, 0);
    }

    private View item(GridView grid, int position) {
        // Builds a fresh, detached cell through the adapter, passing no recycled view, and returns
        // its imageView.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.imageView);
    }

    private void assertShowsInOrder(GridView grid, String folder) throws IOException {
        assertEquals(NAME_ORDER.length, grid.getAdapter().getCount());
        for (int i = 0; i < NAME_ORDER.length; i++) {
            // For example, i = 1 compares cell 1 with folder/10.png.
            assertEquals(assetPixel(folder + "/" + NAME_ORDER[i]), pixel((ImageView) item(grid, i)));
        }
    }

    @Test
    public void gridActivityShowsGridsInNameOrderAndGetAdapterAttachesTheSame() throws Exception {
        GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        assertShowsInOrder(grid.gridView, "grids");
        ListAdapter first = grid.gridView.getAdapter();
        // get() waits for the background work; the new adapter is only attached once idle() runs
        // what was posted to the main looper.
        grid.new GetAdapter().execute().get();
        idle();
        // A different adapter instance must now be attached, while the next line checks that it
        // shows the same content.
        assertNotSame(first, grid.gridView.getAdapter());
        assertShowsInOrder(grid.gridView, "grids");
    }

    @Test
    public void framePickerReportsPickClosesAndShowsAdOnFirstPickOnly() throws Exception {
        // The pass with firstClick 0 expects the ad dialog, and the pass with 1 expects none.
        for (int firstClick = 0; firstClick < 2; firstClick++) {
            GridDialogBox picker = new GridDialogBox(activity, firstClick);
            // -1 marks that no position has been reported yet.
            final int[] picked = {-1};
            picker.setCompleteCallBack(drawable -> picked[0] = drawable);
            picker.show();
            idle();
            // The "Ad" text comes from the AdView stub's loadAd, so the picker must load its
            // banner on both passes.
            assertEquals("Ad", ((AdView) picker.findViewById(R.id.adView)).getText().toString());
            GridView grid = picker.findViewById(R.id.gridView);
            assertShowsInOrder(grid, "grids");
            // Position 2 is 2.png in name order.
            item(grid, 2).performClick();
            assertEquals(2, picked[0]);
            assertFalse(picker.isShowing());
            Dialog latest = ShadowDialog.getLatestDialog();
            // After a first pick the newest dialog must be a showing AdDialog; after a repeat pick
            // it must be anything else.
            assertEquals(firstClick == 0, latest instanceof AdDialog && latest.isShowing());
        }
    }

    @Test
    public void adDialogShowsLoadedAdAndCloses() {
        AdDialog ad = new AdDialog(activity);
        ad.show();
        // The text proves the constructor already called loadAd.
        assertEquals("Ad", ((AdView) ad.findViewById(R.id.adView)).getText().toString());
        ad.findViewById(R.id.adClose).performClick();
        assertFalse(ad.isShowing());
    }

    @Test
    public void textDialogMirrorsTextSetsFontAndColourAndReturnsDrawable() {
        TextDialogBox box = new TextDialogBox(activity);
        final Drawable[] result = {null};
        box.setCompleteCallBack(drawable -> result[0] = drawable);
        box.show();
        idle();
        TextView done = box.findViewById(R.id.dialog_action_done);
        TextView finalText = box.findViewById(R.id.finalText);
        EditText input = box.findViewById(R.id.et_bubble);
        // Done stays disabled until the field has text; clearing the field disables it again and
        // turns it LTGRAY.
        assertFalse(done.isEnabled());
        input.setText("Love");
        assertEquals("Love", finalText.getText().toString());
        assertTrue(done.isEnabled());
        input.setText("");
        assertFalse(done.isEnabled());
        assertEquals(Color.LTGRAY, done.getCurrentTextColor());
        input.setText("Love");
        idle();

        GridView fonts = box.findViewById(R.id.fontGrid);
        assertEquals(2, fonts.getAdapter().getCount());
        TextView font = (TextView) fonts.getAdapter().getView(1, null, fonts);
        font.performClick();
        // assertSame requires the very Typeface object of the chosen font cell to reach both the
        // preview and the input.
        assertSame(font.getTypeface(), finalText.getTypeface());
        assertSame(font.getTypeface(), input.getTypeface());

        box.findViewById(R.id.textColorPicker).performClick();
        // The picker is the stub builder's AlertDialog, whose hex field has the id
        // android.R.id.edit; typing #FF0000 and pressing the positive button passes Color.RED on.
        AlertDialog colorPicker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) colorPicker.findViewById(android.R.id.edit)).setText("#FF0000");
        colorPicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, finalText.getCurrentTextColor());
        assertEquals(Color.RED, input.getCurrentTextColor());

        done.performClick();
        // The returned drawable's bitmap must be as wide as finalText, so it is rendered from the
        // preview view.
        assertEquals(finalText.getWidth(), ((BitmapDrawable) result[0]).getBitmap().getWidth());
        assertFalse(box.isShowing());

        // A second box with no callback set shows that back closes the dialog on its own.
        TextDialogBox other = new TextDialogBox(activity);
        other.show();
        other.findViewById(R.id.textBack).performClick();
        assertFalse(other.isShowing());
    }

    @Test
    public void shareDialogPreviewsSharesListsIconsOpensPubAndCloses() throws Exception {
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4×4 image, so the preview width of 4 shows that this very file is decoded.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareDialogBox box = new ShareDialogBox(activity, file);
        box.show();
        idle();
        assertEquals(4, ((ImageView) box.findViewById(R.id.previewImage)).getDrawable().getIntrinsicWidth());

        box.findViewById(R.id.share).performClick();
        // getNextStartedActivity returns the started intents in order; the chooser wraps the
        // ACTION_SEND.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream must be a file Uri of the passed file.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        assertShowsInOrder(box.findViewById(R.id.moreApps), "promoteicons");
        box.findViewById(R.id.pub).performClick();
        Intent pub = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pub.getAction());
        // Only the path is checked, not the host or the query.
        assertEquals("/store/apps/developer", pub.getData().getPath());

        box.findViewById(R.id.shareBack).performClick();
        assertFalse(box.isShowing());
    }

    @Test
    public void hintBlinksAndClosesOnTap() {
        DoubleClickDialogBox hint = new DoubleClickDialogBox(activity);
        hint.show();
        idle();
        View overlay = hint.findViewById(R.id.double_click);
        // An infinite repeat means the hint keeps blinking until it is tapped.
        assertEquals(Animation.INFINITE, overlay.getAnimation().getRepeatCount());
        overlay.performClick();
        assertFalse(hint.isShowing());
    }

    @Test
    public void mainActivityOpensEachScreenAndTakesEachResult() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The hint dialog is the one shown from onCreate.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DoubleClickDialogBox);

        main.findViewById(R.id.grids).performClick();
        assertEquals(GridActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Counting down from 1 to 0: the first pass is the first pick and expects the AdDialog,
        // and the second expects none. Both passes pick position 1, which is 10.png.
        for (int firstPick = 1; firstPick >= 0; firstPick--) {
            main.findViewById(R.id.frames).performClick();
            GridDialogBox picker = (GridDialogBox) ShadowDialog.getLatestDialog();
            item(picker.findViewById(R.id.gridView), 1).performClick();
            assertEquals(firstPick == 1, ShadowDialog.getLatestDialog() instanceof AdDialog);
        }
        assertEquals(assetPixel("grids/10.png"), pixel(main.findViewById(R.id.frame)));

        main.findViewById(R.id.addText).performClick();
        TextDialogBox text = (TextDialogBox) ShadowDialog.getLatestDialog();
        idle();
        ((EditText) text.findViewById(R.id.et_bubble)).setText("Love");
        idle();
        text.findViewById(R.id.dialog_action_done).performClick();
        assertNotNull(((ImageView) main.findViewById(R.id.text)).getDrawable());

        main.findViewById(R.id.shareCollage).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialogBox);
        // saveCollage must have written a non-empty file before the dialog was built.
        assertTrue(new File(main.getExternalFilesDir(null), "collage.png").length() > 0);
    }
}
