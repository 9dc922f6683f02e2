/*
 * Lets the user type text, choose its color and font, and get it back as an image. Each edit in
 * editText is copied live into finalText, and finalText's rendering is what gets captured. The
 * done button stays disabled while the text is empty. A color wheel picker and taps on font tiles,
 * listed from the fonts asset folder, update both views together. On done, finalText's drawing
 * cache becomes a Bitmap wrapped as a Drawable, which goes to CompleteCallBack if one is set, and
 * then the dialog closes.
 */
package com.garleto.newlovecollageframeshdphoto;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextDialogBox extends Dialog {
    private CompleteCallBack mCompleteCallBack;
    private Context mContext;
    /**
     * Preview view whose pixels are captured on done; it is kept in step with editText for text,
     * color and font.
     */
    private TextView finalText;
    private EditText editText;


    public TextDialogBox(final Context mContext) {
        super(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.mContext = mContext;
        setContentView(R.layout.text_dialog_box);
        // The font grid is filled before finalText and editText are looked up; this works because
        // its listeners read those fields only when a tile is tapped.
        getFonts();
        final TextView done = findViewById(R.id.dialog_action_done);
        finalText = findViewById(R.id.finalText);
        editText = findViewById(R.id.et_bubble);
        ImageView textBack = findViewById(R.id.textBack);
        selectColor();
        textBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Disabled from the start; only the watcher below can enable it, once the field holds at
        // least one character.
        done.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole text from editText instead of the changed range, so finalText
                // always shows the full current entry; deleting the last character disables done
                // and turns it gray.
                finalText.setText(editText.getText().toString());
                if(editText.getText().toString().isEmpty()) {
                    done.setTextColor(Color.LTGRAY);
                    done.setEnabled(false);
                }
                else
                {
                    done.setEnabled(true);
                    done.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the cursor before the cache is built keeps it out of the captured image.
                finalText.setCursorVisible(false);
                finalText.buildDrawingCache();
                Bitmap bmp = Bitmap.createBitmap(finalText.getDrawingCache());
                Drawable d = new BitmapDrawable(getContext().getResources(), bmp);
                // The callback runs before the dialog is dismissed; if no callback is set, the
                // captured image is discarded.
                done(d);
                dismiss();
            }
        });
    }

    private void selectColor() {
        findViewById(R.id.textColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker that starts at white; the chosen color is applied on ok, and
                // cancel changes nothing.
                ColorPickerDialogBuilder
                        .with(mContext)
                        .setTitle(R.string.color_dialog_title)
                        .initialColor(Color.WHITE)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Sets the color on both views so the typed text and the captured
                                // preview match.
                                changeFontColor(selectedColor);
                                if (allColors != null) {
                                    StringBuilder sb = null;
                                    for (Integer color : allColors) {
                                        if (color == null) continue;
                                        if (sb == null)
                                            sb = new StringBuilder("Color List:");
                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }

                                }
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })

                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(mContext, android.R.color.holo_blue_bright))
                        .build()
                        .show();
            }
        });
    }

    private void changeFontColor(int color) {
        finalText.setTextColor(color);
        editText.setTextColor(color);
    }

    /**
     * Lists the file names in the fonts asset folder, sorts them in String order, and binds them
     * to the font grid; a failed listing leaves the grid empty.
     */
    private void getFonts() {
        GridView fontGrid = findViewById(R.id.fontGrid);

        AssetManager assetManager = mContext.getAssets();
        String[] items = new String[]{};
        try {
            items = assetManager.list("fonts");

        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> lists = Arrays.asList(items);
        Collections.sort(lists);

        FontsAdapter fontsAdapter = new FontsAdapter(TextDialogBox.this, lists);
        fontGrid.setAdapter(fontsAdapter);

    }

    /**
     * Does nothing when no callback has been set.
     */
    private void done(Drawable drawable) {
        if (mCompleteCallBack != null) {
            mCompleteCallBack.onComplete(drawable);
        }
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;

    }

    public interface CompleteCallBack {
        void onComplete(Drawable drawable);
    }

    private class FontsAdapter extends BaseAdapter {
        TextDialogBox textDialogBox;
        List fontList;

        public FontsAdapter(TextDialogBox textDialogBox, List<String> fontList) {
            this.textDialogBox = textDialogBox;
            this.fontList = fontList;

        }

        @Override
        public int getCount() {
            return fontList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the font file name.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layoutView = layoutInflater.inflate(R.layout.font_item, null);
            TextView fontName = layoutView.findViewById(R.id.fontName);
            // Each tile previews its own font by drawing its label in that typeface, loaded from
            // fonts/ plus the sorted file name.
            Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontList.get(i));
            fontName.setTypeface(myTypeface);
            fontName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new Typeface is created from the asset for each view on every tap, and
                    // both views get the same font so the preview matches what is typed.
                    finalText.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontList.get(i)));
                    editText.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontList.get(i)));
                }
            });
            return layoutView;
        }
    }
}
