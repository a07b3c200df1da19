/*
 * Stores the chosen scan quality as an int under scan_model in the preferences held by
 * AdUnitConfig.instance.
 */
package app.ui;

import android.widget.RadioGroup;

import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.view.MainActivity;

import app.cache.AdUnitConfig;

public class ScanQualityListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public ScanQualityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup ratioGroup, int checkId) {
        int index = 0;
        // quality_better maps to 1, quality_highest maps to 2, and any other checked id maps to 0.
        switch (checkId) {
            case R.id.quality_better:
                index = 1;
                break;
            case R.id.quality_highest:
                index = 2;
                break;
        }
        AdUnitConfig.instance.preferences.edit().putInt("scan_model", index).apply();
    }
}
