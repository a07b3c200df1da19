/*
 * Base activity that sets the subclass's layout and loads banner, native and interstitial ads,
 * each with its own fallback list of ad unit ids. onCreate fills three lists from AdUnitConfig
 * with types 1, 2 and 3. Each loader removes the head id before using it, and each load-failure
 * callback calls the same loader again, so ids are tried in order until a load succeeds or the
 * list is empty. Banners always start in onCreate, and interstitials start there only when showAds
 * returns true; native ads start only when loadNativeAd is called. Subclasses get results through
 * onNativeAdLoaded and onInterstitialClosed.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.dl2;
import com.google.android.gms.internal.ads.ek2;
import com.google.android.gms.internal.ads.hl2;
import com.google.android.gms.internal.ads.j5;
import com.google.android.gms.internal.ads.lb;
import com.google.android.gms.internal.ads.p2;
import com.google.android.gms.internal.ads.pl2;
import com.google.android.gms.internal.ads.uk2;
import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;
import com.telvito.pdfscanner.view.BatchManageActivity;

import app.cache.AdUnitConfig;
import app.util.Utils;

import java.util.List;

public abstract class BaseAdActivity extends AppCompatActivity {
    /**
     * Banner ids not yet tried; loadBanner shrinks this list by one per attempt.
     */
    public List<String> bannerIds;

    public List<String> nativeIds;

    /**
     * Filled from type 3, whose preference key is remote_id_splash.
     */
    public List<String> interstitialIds;

    /**
     * Built in onCreate and cancelled in onDestroy.
     */
    public AlertDialog dialog;

    /**
     * Replaced by a new object on every loadInterstitial attempt, so it holds the latest attempt.
     */
    public InterstitialAd interstitial;

    public boolean adsRequested = false;

    /**
     * Load a native ad, trying the next ad unit id whenever loading fails; does nothing once all ids are used
     */
    public void loadNativeAd() {
        if (nativeIds.size() == 0) {
            return;
        }
        // Removing the id first bounds the retries: with four ids, four failures empty the list,
        // and the next call returns at the size check.
        String adUnitId = nativeIds.remove(0);
        Preconditions.checkNotNull(this, "context cannot be null");
        uk2 clientApi = hl2.j.b;
        lb adapterCreator = new lb();
        AdLoader adLoader = null;
        pl2 loaderBuilder = (pl2) new dl2(clientApi, this, adUnitId, adapterCreator).a(this, false);

        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setMediaAspectRatio(2);
        NativeAdOptions options = optionsBuilder.build();
        // A RemoteException here is logged and loading goes on without these options; the same
        // holds for both listeners below.
        try {
            loaderBuilder.a(new p2(options));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to specify native ad options", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                ScannerApp.logEvent(
                    new Pair<>("event", "native_ad_click"),
                    new Pair<>("type", BaseAdActivity.this.getClass().getName())
                );
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Moves on to the next native id, and the recursion ends once nativeIds is empty.
                loadNativeAd();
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

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Hands the ad to the overridable hook, which does nothing in this base class.
                onNativeAdLoaded(nativeAd);
            }
        };
        try {
            loaderBuilder.a(new j5(nativeListener));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to add google native ad listener", e);
        }

        try {
            // The options and both listeners must be attached to loaderBuilder before this build,
            // since it is passed into the AdLoader here.
            adLoader = new AdLoader(this, loaderBuilder.Y0());
        } catch (RemoteException e) {
            Utils.logError("Failed to build AdLoader.", e);
        }
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any banner loads because the banner's onAdLoaded looks up
        // parent_view, data_content and main_toolbar in it.
        setContentView(getLayoutId());
        // The lists must exist before loadBanner and loadInterstitial run, since both remove ids
        // from them.
        bannerIds = AdUnitConfig.instance.getAdUnitIds(1);
        nativeIds = AdUnitConfig.instance.getAdUnitIds(2);
        interstitialIds = AdUnitConfig.instance.getAdUnitIds(3);
        dialog = new AlertDialog.Builder(this).setTitle("NOTE").create();
        // load ads
        loadBanner();
        if (showAds()) {
            loadInterstitial();
        }
    }

    /**
     * Layout passed to setContentView. For a banner to be placed, it needs a RelativeLayout with
     * id parent_view that contains data_content and main_toolbar.
     */
    public abstract int getLayoutId();

    public static void reloadBanner(BaseAdActivity activity) {
        // Called from the banner failure callback to try the next banner id.
        activity.loadBanner();
    }

    @SuppressLint("ResourceType")
    public final void loadBanner() {
        if (this instanceof BatchManageActivity) {
            // no banner on this screen
            return;
        }
        if (bannerIds.size() == 0) {
            return;
        }
        // The head id is removed even when the test id replaces it below, so retries stay bounded
        // by the list length.
        String adUnitId = bannerIds.remove(0);
        if (ScannerApp.useTestAdIds) {
            adUnitId = "ca-app-pub-3940256099942544/6300978111";
        }
        AdView view = new AdView(this);
        // A generated id lets data_content be laid out BELOW this banner.
        view.setId(View.generateViewId());
        view.setAdSize(AdSize.BANNER);
        view.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        view.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                ScannerApp.logEvent(
                    new Pair<>("event", "banner_ad_click"),
                    new Pair<>("type", BaseAdActivity.this.getClass().getName())
                );
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed attempt's AdView is never attached, and the next attempt builds a new
                // one for the next id.
                Utils.log(new String[]{"fail to load Banner ad->" + error.getMessage()});
                reloadBanner(BaseAdActivity.this);
            }

            @Override
            public void onAdLoaded() {
                RelativeLayout parentView = BaseAdActivity.this.findViewById(R.id.parent_view);
                View dataContent = parentView.findViewById(R.id.data_content);
                RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)dataContent.getLayoutParams();
                // data_content is moved below the banner, and the banner is placed below
                // main_toolbar, so the banner sits between toolbar and content.
                contentParams.addRule(RelativeLayout.BELOW, view.getId());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.main_toolbar);
                // A refreshed banner reports onAdLoaded() again; it is added once.
                parentView.removeView(view);
                parentView.addView(view, params);
            }

            @Override
            public void onAdOpened() {

            }
        });
        view.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dialog.cancel();
    }

    /**
     * Do some actions when ad load success
     *
     * @param nativeAd loaded native ad
     */
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {

    }

    /**
     * Do some actions when interstitial ad close
     */
    public void onInterstitialClosed() {

    }

    /**
     * Indicate whether the interstitial ad should be loaded or not
     *
     * @return to load or not
     */
    public abstract boolean showAds();

    public void loadInterstitial() {
        // Returns with no change once every interstitial id has been tried.
        if (interstitialIds.size() <= 0) {
            return;
        }
        interstitial = new InterstitialAd(this);
        String adId = interstitialIds.remove(0);
        interstitial.setAdUnitId(adId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Tries the next interstitial id with a fresh InterstitialAd.
                loadInterstitial();
            }

            @Override
            public void onAdClosed() {
                // Forwards to the overridable hook, which is empty by default.
                onInterstitialClosed();
            }

            @Override
            public void onAdLoaded() {

            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
