/*
 * Splash screen that shows one native ad before opening MainActivity. loadAd takes ad unit ids
 * from adIds one at a time: each load failure retries with the next id, and an empty list sends
 * the user straight to MainActivity. Once an ad loads, it is shown in the ad view and a delayed
 * handler message moves on after five seconds. Closing the ad moves on at once and sets adClosed,
 * which the handler checks so it does not open MainActivity a second time.
 */
package com.telvito.pdfscanner.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.AdUnitConfig;
import app.ui.SplashButtonClickListener;
import app.ui.SplashSkipListener;
import app.util.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.dl2;
import com.google.android.gms.internal.ads.ek2;
import com.google.android.gms.internal.ads.hl2;
import com.google.android.gms.internal.ads.j5;
import com.google.android.gms.internal.ads.lb;
import com.google.android.gms.internal.ads.p2;
import com.google.android.gms.internal.ads.pl2;
import com.google.android.gms.internal.ads.uk2;
import com.google.android.gms.internal.ads.zn2;
import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    public UnifiedNativeAdView nativeAdView;
    public MediaView mediaView;
    public TextView adTextView;
    public TextView skipButton;
    public TextView installButton;

    /**
     * Filled once in onCreate and shrunk by every loadAd call, so the number of attempts is at
     * most its starting size.
     */
    public List<String> adIds;

    public boolean adClosed = false;

    /**
     * Navigates only while adClosed is false. A message that arrives after the ad's onAdClosed()
     * callback has already opened MainActivity does not open it a second time.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!adClosed) {
                navigateToMain(SplashActivity.this);
            }
        }
    };

    /**
     * Finishing the splash after starting MainActivity keeps it off the back stack.
     */
    public static void navigateToMain(SplashActivity splashActivity) {
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        mediaView = findViewById(R.id.media_view);
        nativeAdView = findViewById(R.id.native_ad_view);
        adTextView = findViewById(R.id.ad_text);
        skipButton = findViewById(R.id.skip_btn);
        installButton = findViewById(R.id.install_btn);
        installButton.setOnClickListener(new SplashButtonClickListener(this));
        skipButton.setOnClickListener(new SplashSkipListener(this));
        getWindowManager();
        adIds = AdUnitConfig.instance.getAdUnitIds(2);
        loadAd();
    }

    public static void reloadAd(SplashActivity activity){
        activity.loadAd();
    }


    public final void loadAd() {
        // An empty list ends the retry chain: with no ids left, the splash moves on without an ad.
        if (adIds.size() == 0) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
            return;
        }
        // remove(0) takes ids in order; with a list [x, y], this call takes x and the first
        // failure retry takes y.
        String tryId = adIds.remove(0);
        // When ScannerApp.useTestAdIds is set, a fixed id replaces the id just taken. The list
        // still shrinks by one, so retries stay bounded.
        if (ScannerApp.useTestAdIds) {
            tryId = "ca-app-pub-3940256099942544/2247696110";
        }
        Utils.log(new String[]{"try id->" + tryId});

        Preconditions.checkNotNull(this, "context cannot be null");
        uk2 loaderClient = hl2.j.b;
        lb adapterCreator = new lb();
        pl2 loaderBuilder = (pl2) new dl2(loaderClient, this, tryId, adapterCreator).a(this, false);

        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setMediaAspectRatio(2);
        NativeAdOptions adOptions = optionsBuilder.build();
        try {
            loaderBuilder.a(new p2(adOptions));
        } catch (RemoteException e) {
            // A failure to set the options is only logged, and loading continues without them.
            Utils.logWarning("Failed to specify native ad options", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Utils.log(new String[]{error.getMessage()});
                // Retries with the next id; this chain of calls stops once adIds is empty.
                reloadAd(SplashActivity.this);
            }

            @Override
            public void onAdClosed() {
                adClosed = true;
                navigateToMain(SplashActivity.this);
            }

            @Override
            public void onAdClicked() {
                ScannerApp.logEvent(
                        new Pair<>("event", "native_ad_click"),
                        new Pair<>("type", "splash")
                );
            }

            @Override
            public void onAdLoaded() {
            }
        };

        try {
            loaderBuilder.a(new ek2(adListener));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to set AdListener.", e);
        }

        try {
            loaderBuilder.a(new j5(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    MediaContent mediaContent = nativeAd.getMediaContent();
                    mediaView.setMediaContent(mediaContent);
                    zn2 videoContent = (zn2) mediaContent;
                    boolean hasVideo;
                    try {
                        hasVideo = videoContent.a.f1();
                    } catch (RemoteException e) {
                        Utils.logError("", e);
                        // An error while checking for video is treated as no video, so the image
                        // branch runs.
                        hasVideo = false;
                    }
                    if (!hasVideo) {
                        // Image ads are center-cropped to fill the media view.
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        videoContent.a().a();
                    }
                    adTextView.setText(nativeAd.getHeadline());
                    nativeAdView.setMediaView(mediaView);
                    nativeAdView.setVisibility(View.VISIBLE);
                    // setNativeAd comes after setMediaView so the ad is registered with its media
                    // view already attached.
                    nativeAdView.setNativeAd(nativeAd);
                    ScannerApp.logEvent(
                            new Pair<>("event", "splash_ad_show")
                    );
                    // The ad screen moves on by itself unless it is skipped or closed first.
                    handler.sendEmptyMessageDelayed(5000, 5000);
                }
            }));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to add google native ad listener", e);
        }

        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, loaderBuilder.Y0());
        } catch (RemoteException e) {
            Utils.logError("Failed to build AdLoader.", e);
        }
        // Starts the asynchronous load; results arrive through the listeners registered above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


}
