/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.PDFDocumentFileActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

	public final PDFDocumentFileActivity activity;

	public CancelClickListener(PDFDocumentFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
