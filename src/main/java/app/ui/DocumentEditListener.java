/*
 * Save button handler for the document info dialog that applies a new name and type to
 * activity.document, saves it and then dismisses the dialog.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDialog;

import com.telvito.pdfscanner.view.DocumentInfoActivity;

import app.model.DocumentType;

public class DocumentEditListener implements View.OnClickListener {

    public final DocumentInfoActivity activity;
    public final Spinner spinner;
    public final EditText textInput;
    public final AppCompatDialog dialog;

    public DocumentEditListener(DocumentInfoActivity activity, Spinner spinner, EditText textInput, AppCompatDialog dialog) {
        this.activity = activity;
        this.spinner = spinner;
        this.textInput = textInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String tabName = spinner.getSelectedItem().toString();
        int type = 0;
        // type is the index of the spinner's text in DocumentType.tabNames: if the text equals
        // tabNames[2], type is 2, and with no match it stays 0.
        for (int i = 0; i < DocumentType.tabNames.length; i++) {
            if (DocumentType.tabNames[i].equals(tabName)) {
                type = i;
                break;
            }
        }
        String text = textInput.getEditableText().toString();
        // With empty text neither the name nor the type changes, but the dialog is still
        // dismissed.
        if (!TextUtils.isEmpty(text)) {
            activity.document.name = text;
            activity.document.type = type;
            activity.saveDocument();
        }
        dialog.dismiss();
    }
}
