// Stand-in for AndroidX's compat activity (AppCompatActivity): a platform Activity whose
// setSupportActionBar installs the given toolbar as the action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
