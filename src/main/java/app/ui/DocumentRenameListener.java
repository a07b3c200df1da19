/*
 * Rename-confirm handler on the main screen that passes a non-empty entered name to
 * MainActivity.renameDoc for the stored position.
 */
package app.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.telvito.pdfscanner.view.MainActivity;

public class DocumentRenameListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText textInput;
    public final int position;

    public DocumentRenameListener(MainActivity activity, EditText textInput, int position) {
        this.activity = activity;
        this.textInput = textInput;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String docName = textInput.getText().toString();
        // An empty name changes nothing, but the dialog is cancelled in both cases.
        if (!TextUtils.isEmpty(docName)) {
            MainActivity.renameDoc(activity, position, docName);
        }
        dialogInterface.cancel();
    }
}
