/*
 * Screen for bulk actions on saved documents: select all, delete, rename and export to PDF. The
 * adapter's selectedItems is the shared selection that the buttons, the label and the export all
 * read. Export runs on a worker thread that reports back only through handler messages, so every
 * dialog and view change happens on the UI thread. A native ad may be inserted among the
 * documents, and the selection logic skips it.
 */
package com.telvito.pdfscanner.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.store.DocumentDatabase;
import app.model.Document;
import app.model.ListItem;
import app.ui.BaseAdActivity;
import app.ui.BatchCancelListener;
import app.ui.BatchCloseListener;
import app.ui.BatchDeleteConfirmListener;
import app.ui.BatchDeleteListener;
import app.ui.BatchDismissListener;
import app.ui.BatchRenameListener;
import app.ui.adapter.DocumentListAdapter;
import app.util.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BatchManageActivity extends BaseAdActivity
        implements View.OnClickListener, DocumentListAdapter.SelectionListener {

    public ImageView btnBack;
    public Button btnSelectAll;
    public ImageView deleteButton;
    public ImageView renameButton;
    public ImageView exportButton;
    public TextView checkedInfo;
    public RecyclerView list;
    public LinearLayoutManager layoutManager;
    public DocumentListAdapter adapter;
    /**
     * Holds Document entries, plus at most one native ad inserted at index 3.
     */
    public List items;
    public ProgressDialog progressDialog;

    /**
     * Receives the export thread's messages: 5 carries progress text, 6 means all selected
     * documents are done.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final int what = msg.what;
            if (what == 5) {
                progressDialog.setMessage((String)msg.obj);
            } else if (what == 6) {
                progressDialog.dismiss();
                AlertDialog dialog = new AlertDialog.Builder(BatchManageActivity.this)
                        .setMessage("export success")
                        .setTitle("NOTE")
                        .setNegativeButton("back", new BatchCancelListener(BatchManageActivity.this))
                        .setPositiveButton("check", new BatchDeleteConfirmListener(BatchManageActivity.this))
                        .show();
                // The selection is cleared after export, and the label is reset to "0 item
                // selected" through onSelectionChanged.
                adapter.selectedItems.clear();
                onSelectionChanged();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Runs on the worker thread from exportSelected and writes each selected Document to
     * "<name>.pdf" in the scan folder. The counter counts every selected item, so with three
     * documents selected the progress reads "export 1/3...", "export 2/3...", "export 3/3...".
     * Message 6 is sent once the loop ends, whatever happened to each file.
     */
    public static void exportPdfs(BatchManageActivity activity) {
        final File docDir = ScannerApp.getScanFolder(activity);
        List<ListItem> selectedItems = activity.adapter.selectedItems;
        for (int i = 0; i < selectedItems.size(); i++) {
            ListItem item = selectedItems.get(i);
            if (item instanceof Document) {
                Message.obtain(activity.handler, 5, "export " + (i + 1) + "/" + selectedItems.size() + "...").sendToTarget();
                Document doc = (Document) item;
                Utils.exportPdf(doc, new File(docDir, doc.name + ".pdf").getAbsolutePath());
            }
        }
        Message.obtain(activity.handler, 6, docDir.getAbsolutePath()).sendToTarget();
    }

    /**
     * The PDF list opens only when both storage permissions are already granted; otherwise only
     * the request is made, under code 5000.
     */
    public static void openPdfListWithPermission(BatchManageActivity a) {
        if (a.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && a.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            a.startActivity(new Intent(a, PDFDocumentFileActivity.class));
        } else {
            String[] perms = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            a.requestPermissions(perms, 5000);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        btnSelectAll = findViewById(R.id.btn_select_all);
        btnSelectAll.setOnClickListener(this);

        deleteButton = findViewById(R.id.btn_delete);
        renameButton = findViewById(R.id.btn_rename);
        exportButton = findViewById(R.id.btn_export);
        deleteButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);

        checkedInfo = findViewById(R.id.checked_info);

        list = findViewById(R.id.main_data_list);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        list.setLayoutManager(layoutManager);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        items = new ArrayList<>();

        // Documents from the database singleton fill the list before the adapter is built.
        ArrayList<Document> docs = (ArrayList) DocumentDatabase.getAllDocuments();
        items.addAll(docs);
        // An ad is requested only when at least three documents exist, so onNativeAdLoaded can
        // insert at index 3 without going past the end.
        if (items.size() >= 3) {
            loadNativeAd();
        }

        adapter = new DocumentListAdapter(this, (List) items, 2);
        adapter.selectionListener = this;
        list.setAdapter(adapter);

        ScannerApp.logEvent(new Pair<>("event", "enter_management"));
    }

    /**
     * Needs the write permission; without it, code 3000 is requested and
     * onRequestPermissionsResult calls this again once it is granted. The progress dialog is not
     * cancelable, so it stays up until message 6 dismisses it.
     */
    public final void exportSelected() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            progressDialog.setMessage("papre export....");
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    exportPdfs(BatchManageActivity.this);
                }
            }).start();
        } else {
            String[] perms = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
            requestPermissions(perms, 3000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog if the screen goes away while it is showing.
        progressDialog.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_select_all: {
                DocumentListAdapter listAdapter = adapter;
                // Works as a toggle: as many selected as there are ListItem entries means everything
                // is selected, so the selection is cleared. Otherwise it is rebuilt from ListItem
                // entries only, so the ad is never selected.
                if (listAdapter.selectedItems.size() == listAdapter.items.stream().filter(ListItem.class::isInstance).count()) {
                    listAdapter.selectedItems.clear();
                } else {
                    listAdapter.selectedItems.clear();
                    for (Object item : listAdapter.items) {
                        if (item instanceof ListItem) {
                            listAdapter.selectedItems.add((ListItem) item);
                        }
                    }
                }
                // The listener is this activity, set in onCreate, so the "item selected" label is
                // updated.
                DocumentListAdapter.SelectionListener listener = listAdapter.selectionListener;
                if (listener != null) {
                    listener.onSelectionChanged();
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.btn_delete: {
                List selected = adapter.selectedItems;
                // With nothing selected the button does nothing: no dialog and no event.
                if (selected.size() == 0) {
                    break;
                }
                ScannerApp.logEvent(new Pair<>("event", "delete_popup_show"));
                AlertDialog dialog = new AlertDialog.Builder(BatchManageActivity.this)
                        .setMessage("Are you sure to delete " + selected.size() + " selected ?")
                        .setNegativeButton("no", new BatchDismissListener(this))
                        .setCancelable(false)
                        .setPositiveButton("yes", new BatchDeleteListener(this))
                        .show();
                break;
            }
            case R.id.btn_rename: {
                // Rename acts on one item; more than one selected shows a message instead, while
                // zero selected still opens the name prompt.
                if (adapter.selectedItems.size() > 1) {
                    dialog.setMessage("more than one item selected");
                    dialog.show();
                } else {
                    ScannerApp.logEvent(new Pair<>("event", "rename_popup_show"));
                    EditText editText = new EditText(BatchManageActivity.this);
                    AlertDialog dialog = new AlertDialog.Builder(BatchManageActivity.this)
                            .setView(editText)
                            .setTitle("Input New Name")
                            .setNegativeButton("cancel", new BatchCloseListener(BatchManageActivity.this))
                            .setCancelable(false)
                            .setPositiveButton("ok", new BatchRenameListener(BatchManageActivity.this, editText))
                            .show();
                }
                break;
            }
            case R.id.btn_export: {
                exportSelected();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSelectionChanged() {
        int size = adapter.selectedItems.size();
        // Label such as "2 item selected", rebuilt from the adapter's current selection.
        checkedInfo.setText(size + " item selected");
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Places the ad after the first three documents; the three-document check in onCreate
        // keeps index 3 in range.
        items.add(3, nativeAd);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean showAds() {
        // Returning false keeps BaseAdActivity's own ads off this screen, while the list's native
        // ad is still used.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] granted) {
        super.onRequestPermissionsResult(requestCode, perms, granted);
        // Only the export request (3000) is handled here; a grant retries the export.
        if (requestCode == 3000 && granted.length > 0 && granted[0] == PackageManager.PERMISSION_GRANTED) {
            exportSelected();
        }
    }

}
