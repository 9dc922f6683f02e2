/*
 * Shows a full-screen translucent dialog whose double_click layout blinks without stopping through
 * the blink animation, and a tap anywhere on that layout dismisses it.
 */
package com.garleto.newlovecollageframeshdphoto;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class DoubleClickDialogBox extends Dialog {

    public DoubleClickDialogBox(final Context mContext) {
        super(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(R.layout.double_click_activity);
        RelativeLayout mRelativeLayout = findViewById(R.id.double_click);
        Animation mAnim = AnimationUtils.loadAnimation(mContext,R.anim.blink);
        // The animation starts in the constructor, before show is called, so the layout is already
        // blinking when the dialog appears.
        mRelativeLayout.startAnimation(mAnim);
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
