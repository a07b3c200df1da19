/*
 * Holds the views of one native ad row and fills them from a UnifiedNativeAd. The constructor
 * finds the ad layout's views and calls AdUnitConfig preload. bind shows the headline, an optional
 * icon and the media, and routes the action button's click to the media view. Its last steps
 * register the media view and the ad with the UnifiedNativeAdView.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AdUnitConfig;
import app.util.Utils;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.y2;
import com.google.android.gms.internal.ads.z4;
import com.google.android.gms.internal.ads.zn2;
import com.telvito.pdfscanner.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public UnifiedNativeAdView adView;

    public MediaView mediaView;
    public ImageView iconView;
    public TextView bodyView;

    public Button actionButton;

    public NativeAdViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        adView = itemView.findViewById(R.id.ad_parent);
        mediaView = itemView.findViewById(R.id.ad_content);
        iconView = itemView.findViewById(R.id.app_icon);
        bodyView = itemView.findViewById(R.id.ad_text);
        actionButton = itemView.findViewById(R.id.ad_action_button);

        // Runs once per created holder, not once per bind, so recycling ad rows makes no further
        // preload calls.
        AdUnitConfig.instance.preload(2);
    }

    public void bind(UnifiedNativeAd nativeAd){
        // Sets the row visible on every bind, whatever its state before.
        itemView.setVisibility(View.VISIBLE);

        String headline = nativeAd.getHeadline();
        MediaContent mediaContent = nativeAd.getMediaContent();

        // The ad's headline, not its body text, goes into bodyView.
        bodyView.setText(headline);

        z4 ad = (z4) nativeAd;

        y2 icon = ad.c_4;

        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without an icon have
        // the same layout.
        if (icon != null){
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.b);
        }else {
            iconView.setVisibility(View.INVISIBLE);
        }

        mediaView.setMediaContent(mediaContent);

        // The action button forwards its click to mediaView and reuses that view's click handling.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaView.callOnClick();
            }
        });

        zn2 content = (zn2) mediaContent;
        boolean hasVideoContent = false;
        // If the check throws a RemoteException, the error is logged and the ad is treated as
        // having no video.
        try {
            hasVideoContent = content.a.f1();
        } catch (RemoteException e) {
            Utils.logError("", e);
        }

        // Non-video media is centre-cropped to fill the media view.
        if (hasVideoContent){
            content.a().a();
        }else {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The media view is registered before setNativeAd, so the ad is attached once its views
        // are in place.
        adView.setMediaView(mediaView);

        adView.setNativeAd(nativeAd);
    }
}
