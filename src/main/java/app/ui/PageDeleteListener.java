/*
 * Confirm handler that removes one page from activity.document and refreshes the page adapter; no
 * database write happens here.
 */
package app.ui;

import android.content.DialogInterface;

import com.telvito.pdfscanner.view.DocumentInfoActivity;

public class PageDeleteListener implements DialogInterface.OnClickListener {
    public final DocumentInfoActivity activity;
    public final int position;

    public PageDeleteListener(DocumentInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is one past the page index, so position 3 removes pages[2].
        activity.document.pages.remove(position - 1);
        activity.pageAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
