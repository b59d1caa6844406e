// Stand-in for the maker's promo view, written from its callers: a picture with a click target over it.
package com.melretor.utils.ads.anmig_ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AnMiGAdView extends FrameLayout {
    public final ImageView adImage;
    public final View adButton;

    public AnMiGAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adImage = new ImageView(context);
        adImage.setAdjustViewBounds(true);
        addView(adImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adButton = new View(context);
        addView(adButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
