/*
 * Edits one scanned document: it shows the document's page images in a three-column grid, adds
 * pages by launching the camera scan screen, and saves or discards the document. The Document
 * arrives serialized in the "document" extra, and each page path returned by ScanActivity is
 * appended to its pages list. Saving goes through saveDocument, which may first show an
 * interstitial and then re-enter itself from onInterstitialClosed. An unnamed document is named
 * through a dialog, while a named one is written to DocumentDatabase and the screen closes.
 */
package com.telvito.pdfscanner.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Document;
import app.model.DocumentType;
import app.ui.BaseAdActivity;
import app.ui.DocumentEditListener;
import app.ui.DocumentInfoCloseListener;
import app.ui.DocumentInfoDismissListener;
import app.ui.PageDeleteListener;
import app.ui.adapter.PageListAdapter;
import app.cache.store.DocumentDatabase;
import app.util.Utils;

import com.google.android.gms.internal.ads.sn2;
import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;

import java.util.Random;

public class DocumentInfoActivity extends BaseAdActivity implements PageListAdapter.PageClickListener, View.OnClickListener {
    /**
     * The document being edited; pages holds one image path per page, in scan order, and is what
     * the grid and the image viewer display.
     */
    public Document document;
    public RecyclerView pageList;
    public PageListAdapter pageAdapter;
    public TextView nameView;
    public View saveButton;
    /**
     * 1 when the incoming document had no name (a new document), 2 when it had one; onBackPressed
     * uses it to leave an empty new document without asking.
     */
    public int docMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_document_info;
    }

    @Override
    public boolean showAds() {
        return true;
    }

    @Override
    public void onInterstitialClosed() {
        saveDocument();
    }

    @Override
    public void onBackPressed() {
        // Every case except an empty new document shows a confirmation, and its positive button
        // only dismisses, so the user stays on this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("NOTE");
        builder.setPositiveButton("cancle", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();

        // An empty new document (docMode 1) is simply closed; an empty existing one offers to
        // delete its stored entry, looked up by title.
        if (document.pages.size() == 0) {
            if (docMode == 1) {
                finish();
                return;
            } else {
                dialog.setMessage("do you want to delete this document?");
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                        "yes",
                        (dialog1, which) -> {
                            DocumentDatabase.deleteDocument(document.title);
                            finish();
                        });
            }
        } else {
            // Pages exist: warn that leaving drops unsaved changes, and finish only through the
            // neutral button.
            dialog.setMessage("All unsaved content will be lost!!!!");
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                    "ok i'm sure",
                    (dialog12, which) -> {
                        dialog12.dismiss();
                        finish();
                    });
        }
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageList = findViewById(R.id.doc_page_list);
        nameView = findViewById(R.id.doc_name);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);

        Document d = (Document) getIntent().getSerializableExtra("document");
        document = d;
        // Without a document extra there is nothing to edit; the return keeps the setup below from
        // reading a null document.
        if (d == null) {
            finish();
            return;
        }

        // An empty or null name marks a new document, shown as "New Doc" until saveDocument asks
        // for a real name.
        if (TextUtils.isEmpty(document.name)) {
            nameView.setText("New Doc");
            docMode = 1;
        } else {
            docMode = 2;
            nameView.setText(document.name);
        }

        pageAdapter = new PageListAdapter(this, document.pages);
        pageAdapter.clickListener = this;
        pageList.setAdapter(pageAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        pageList.setLayoutManager(layoutManager);

        // A document with no pages goes straight to the camera, so the user starts by scanning.
        if (document.pages.size() == 0) {
            startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 3731 is the camera request made by startScan; on grant the scan is retried, otherwise
        // the dialog field shows a refusal message.
        if (requestCode == 3731) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                dialog.setMessage("No Permission to open camera!!!");
                dialog.show();
            }

        }
    }

    /**
     * Launches ScanActivity with request code 8080 if the camera permission is held; otherwise it
     * asks with code 3731, and onRequestPermissionsResult calls this again once permission is
     * granted.
     */
    public final void startScan() {

        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ScannerApp.logEvent(new Pair<>("event", "add_file"));
            startActivityForResult(new Intent(this, ScanActivity.class), 8080);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 3731);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 8080:

                // On RESULT_OK the scan screen returns the new page's path in the "file" extra; it
                // is appended at the end, so page order follows scan order.
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("file");
                    document.pages.add(path);
                    pageAdapter.notifyDataSetChanged();
                    Utils.log(new String[]{"page refush " + path});
                }

                break;
        }
    }

    @Override
    public void onPageClick(int current) {
        // The viewer receives the whole page list under "data" and the tapped index under "pos",
        // and opens at that page.
        Intent intent = new Intent(this, ImageDetailActivity.class);
        intent.putExtra("data", document.pages);
        intent.putExtra("pos", current);
        startActivity(intent);
    }

    @Override
    public void onAddPage() {
        startScan();
    }

    @Override
    public void onDeletePage(int position) {
        // Deleting waits for confirmation; the yes button hands this activity and the position to
        // PageDeleteListener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(DocumentInfoActivity.this);
        dialog.setMessage("sure to delete?");
        dialog.setPositiveButton("yes", new PageDeleteListener(this, position));
        dialog.setNegativeButton("no", new DocumentInfoDismissListener(this));
        dialog.show();
    }

    public final void saveDocument() {

        // now and then show the interstitial first when it is ready
        if (!adsRequested) {
            // loaded ends up true only if the field checked below is non-null and its call returns
            // true; a RemoteException is logged and counts as false.
            sn2 adHolder = interstitial.a;
            boolean loaded;
            try {
                if (adHolder.e != null) {
                    loaded = adHolder.e.a0();
                } else {
                    loaded = false;
                }
            } catch (RemoteException e) {
                Utils.logInfo("#007 Could not call remote method.", e);
                loaded = false;
            }
            // nextInt(5) yields 0 to 4, so a ready ad is shown on about one save in five;
            // adsRequested is set first so the save resumed by onInterstitialClosed does not try
            // again.
            if (loaded && new Random().nextInt(5) == 3) {
                adsRequested = true;
                interstitial.show();
                return;
            }
        }

        ScannerApp.logEvent(new Pair<>("event", "next_file"));
        // A document still without a name needs one before it can be stored, so a dialog collects
        // it instead of saving here.
        if (TextUtils.isEmpty(document.name)) {
            // need input name
            EditText nameView = new EditText(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(nameView);
            AlertDialog saveDialog = builder.show();
            // setContentView swaps the dialog's content for the dialog_save layout after show(),
            // so the fields must be looked up in the window's decor view from this point on.
            saveDialog.getWindow().setContentView(R.layout.dialog_save);

            View view = saveDialog.getWindow().getDecorView();
            EditText name_ed = view.findViewById(R.id.save_name);
            Button close_btn = view.findViewById(R.id.close_btn);
            Button save_btn = view.findViewById(R.id.save_btn);

            /**
             * Getting focus to the name_ed textfield.
             */
            name_ed.setFocusable(true);
            name_ed.setFocusableInTouchMode(true);
            name_ed.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(name_ed, 0);

            Spinner type = view.findViewById(R.id.save_type);
            // The spinner offers DocumentType.tabNames as the choice of document type.
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, DocumentType.tabNames);
            type.setAdapter(typeAdapter);
            // Saving reads the chosen type and typed name through DocumentEditListener, which also
            // gets the dialog; the close button goes to DocumentInfoCloseListener.
            save_btn.setOnClickListener(new DocumentEditListener(this, type, name_ed, saveDialog));
            close_btn.setOnClickListener(new DocumentInfoCloseListener(this, saveDialog));
        } else {
            ScannerApp.logEvent(new Pair<>("event", "save_file"));
            // A named document is written straight to DocumentDatabase and the screen closes.
            DocumentDatabase.saveDocument(document);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveDocument();
                break;
        }
    }

}
