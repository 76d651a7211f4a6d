// Stand-in for the Google Mobile Ads SDK (not served by a registry here); only what MainActivity calls.
// A loaded banner is one solid colour with the words "Test ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
        setText("Test ad");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
