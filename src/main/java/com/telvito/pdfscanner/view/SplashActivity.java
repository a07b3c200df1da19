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

import c.c.j0.f0.f.e_2;
import c.d.b.c.a.d_2;
import c.d.b.c.a.m;
import c.d.b.c.a.n;
import c.d.b.c.a.u.c_2;
import c.d.b.c.a.u.j;
import c.d.b.c.d.q.k;
import c.d.b.c.g.a.dl2;
import c.d.b.c.g.a.ek2;
import c.d.b.c.g.a.hl2;
import c.d.b.c.g.a.j5;
import c.d.b.c.g.a.lb;
import c.d.b.c.g.a.p2;
import c.d.b.c.g.a.pl2;
import c.d.b.c.g.a.uk2;
import c.d.b.c.g.a.zn2;
import app.cache.AdUnitConfig;
import app.ui.SplashButtonClickListener;
import app.ui.SplashSkipListener;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;

import java.util.List;

/**
 * Splash screen that shows a native ad and then opens MainActivity. It tries the configured ad
 * unit ids one at a time.
 */
public class SplashActivity extends AppCompatActivity {

    public UnifiedNativeAdView nativeAdView;
    public MediaView mediaView;
    public TextView adTextView;
    public TextView skipButton;
    public TextView installButton;

    public List<String> adIds;

    public boolean adClosed = false;

    /**
     * Navigates only while adClosed is false. A message that arrives after the ad's m() callback
     * has already opened MainActivity does not open it a second time.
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
        // loadAd consumes this list, one id per attempt.
        adIds = AdUnitConfig.instance.getAdUnitIds(2);
        loadAd();
    }

    public static void reloadAd(SplashActivity activity){
        activity.loadAd();
    }


    public final void loadAd() {
        // With no ids left, or none configured, go straight to MainActivity. For example, 3 ids
        // allow at most 3 load attempts before this fallback.
        if (adIds.size() == 0) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
            return;
        }
        String tryId = adIds.remove(0);
        // When ScannerApp.enabled is set, a fixed id replaces the id just taken. The list still
        // shrinks by one, so retries stay bounded.
        if (ScannerApp.enabled) {
            tryId = "ca-app-pub-3940256099942544/2247696110";
        }
        k.a(new String[]{"try id->" + tryId});

        e_2.a(this, "context cannot be null");
        uk2 loaderClient = hl2.j.b;
        lb adapterCreator = new lb();
        pl2 loaderBuilder = (pl2) new dl2(loaderClient, this, tryId, adapterCreator).a(this, false);

        c_2.a_2 optionsBuilder = new c_2.a_2();
        optionsBuilder.f = 2;
        c_2 adOptions = optionsBuilder.a();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.a(new p2(adOptions));
        } catch (RemoteException e) {
            k.c("Failed to specify native ad options", e);
        }

        c.d.b.c.a.c_2 adListener = new c.d.b.c.a.c_2() {
            @Override
            public void a(m error) {
                k.a(new String[]{error.b});
                // A failed load retries with the next id. The chain ends once adIds is empty and
                // loadAd opens MainActivity.
                reloadAd(SplashActivity.this);
            }

            @Override
            public void m() {
                // Set before navigating, so the handler will not start MainActivity again.
                adClosed = true;
                navigateToMain(SplashActivity.this);
            }

            @Override
            public void p() {
                ScannerApp.logEvent(
                        new Pair<>("event", "native_ad_click"),
                        new Pair<>("type", "splash")
                );
            }

            @Override
            public void v() {
            }
        };

        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.a(new ek2(adListener));
        } catch (RemoteException e) {
            k.c("Failed to set AdListener.", e);
        }

        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.a(new j5(new j.a_2() {
                @Override
                public void a(j nativeAd) {
                    n mediaContent = nativeAd.b();
                    mediaView.setMediaContent(mediaContent);
                    zn2 videoContent = (zn2) mediaContent;
                    boolean hasVideo;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        hasVideo = videoContent.a.f1();
                    } catch (RemoteException e) {
                        k.b("", e);
                        // If the video query fails, the ad is treated as image-only and gets the
                        // center-crop scale.
                        hasVideo = false;
                    }
                    if (!hasVideo) {
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        videoContent.a().a();
                    }
                    adTextView.setText(nativeAd.a());
                    // Views are registered on nativeAdView before setNativeAd, because setNativeAd
                    // binds the ad to the views registered at that point.
                    nativeAdView.setMediaView(mediaView);
                    nativeAdView.setVisibility(View.VISIBLE);
                    nativeAdView.setNativeAd(nativeAd);
                    ScannerApp.logEvent(
                            new Pair<>("event", "splash_ad_show")
                    );
                    // The ad screen moves on by itself unless it is skipped or closed first.
                    handler.sendEmptyMessageDelayed(5000, 5000);
                }
            }));
        } catch (RemoteException e) {
            k.c("Failed to add google native ad listener", e);
        }

        d_2 adLoader = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new d_2(this, loaderBuilder.Y0());
        } catch (RemoteException e) {
            k.b("Failed to build AdLoader.", e);
        }
        adLoader.a(new c.d.b.c.a.e_2.a_2().a());
    }


}
