// Stand-in for AndroidX's compat dialog (AppCompatDialog): a real platform AlertDialog, so
// showing one shows a platform window and dismiss() is the platform's.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

public class AppCompatDialog extends AlertDialog {

    protected AppCompatDialog(Context context) {
        super(context);
    }
}
