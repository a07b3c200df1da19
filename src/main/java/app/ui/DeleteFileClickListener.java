/*
 * Dialog button handler that deletes one file from disk and, when that works, drops the file from
 * the activity's list and refreshes the list view.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.PDFDocumentFileActivity;

import java.io.File;

public class DeleteFileClickListener implements DialogInterface.OnClickListener {

	public final PDFDocumentFileActivity activity;
	public final File file;
	/**
	 * Index of the file in activity.files; the entry is removed by index, so it must still match
	 * the file when the button is pressed.
	 */
	public final int position;

	public DeleteFileClickListener(PDFDocumentFileActivity activity, File file, int position) {
		this.activity = activity;
		this.file = file;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The list entry is removed and the adapter refreshed only when delete() succeeds.
		if (file.delete()) {
			activity.files.remove(position);
			activity.fileAdapter.notifyDataSetChanged();
		}
		// Reached whether or not the delete worked, so a failed delete just closes the dialog.
		dialog.cancel();
	}

}
