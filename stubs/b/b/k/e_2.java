// Stand-in for AndroidX's compat dialog (AppCompatDialog): a real platform AlertDialog, so
// showing one shows a platform window and dismiss() is the platform's.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;

public class e_2 extends AlertDialog {

    protected e_2(Context context) {
        super(context);
    }
}
