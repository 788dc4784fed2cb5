// Plain stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdView
// (ad services are not rebuilt). A non-empty unit id "loads" a placeholder box reading "Ad";
// an empty one fails. The listener is answered through the main looper, as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request argument is ignored and nothing is fetched. After a main-looper post, the view
     * either fails or adds a grey box reading "Ad", whereas the SDK requests an ad over the
     * network.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || adListener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.parseColor("#607D8B"));
            removeAllViews();
            addView(placeholder, new LayoutParams(
                    adSize == null ? LayoutParams.MATCH_PARENT : (int) (adSize.width * density),
                    (int) ((adSize == null ? 50 : adSize.height) * density), Gravity.CENTER));
            adListener.onAdLoaded();
        });
    }

    /**
     * pause and resume do nothing in this stub; in the SDK they pause and resume the ad's extra
     * processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
