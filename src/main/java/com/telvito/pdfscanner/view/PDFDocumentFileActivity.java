/*
 * Lists the PDF files found in the app's scan folder and lets the user open one in another app or
 * delete it. The list is filled once in onCreate; with three or more files a native ad is
 * requested and inserted at index 3, so files holds both File objects and the ad. Opening builds a
 * view intent for the file and lets the user pick an app, while deleting asks first and hands the
 * file and its position to DeleteFileClickListener.
 */
package com.telvito.pdfscanner.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.cache.MimeTypes;
import app.ui.BaseAdActivity;
import app.ui.CancelClickListener;
import app.ui.DeleteFileClickListener;
import app.ui.adapter.FileListAdapter;

import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFDocumentFileActivity extends BaseAdActivity implements View.OnClickListener, FileListAdapter.FileClickListener {

    /**
     * Raw list because it mixes File entries with a UnifiedNativeAd; adapter positions index into
     * it directly.
     */
    public List files = new ArrayList<>();
    public RecyclerView fileList;
    public ImageView backButton;
    public FileListAdapter fileAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfdocumentfile;
    }

    @Override
    public boolean showAds() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fileList = findViewById(R.id.main_data_list);

        fileList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        fileAdapter = new FileListAdapter(files, this);
        fileAdapter.clickListener = this;
        fileList.setAdapter(fileAdapter);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        File folder = ScannerApp.getScanFolder(this);
        // listFiles returns null when the folder is missing or not a directory, which leaves the
        // list empty; the suffix check is case-sensitive, so a name ending in ".PDF" is skipped.
        File[] contents = folder.listFiles();
        if (contents != null) {
            for (File file : contents) {
                if (file.getName().endsWith(".pdf")) {
                    files.add(file);
                }
            }
        }

        // The ad is added at index 3, so it is requested only when at least three files exist;
        // with exactly three, it lands last.
        if (files.size() >= 3) {
            loadNativeAd();
        }

        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeContentAd) {
        files.add(3, nativeContentAd);
        ScannerApp.logEvent(new Pair<>("event", "pdf_native_ad_show"));
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onFileClick(int position) {
        File file = (File) files.get(position);
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the viewer start in its own task, and the read-grant flag lets the
            // chosen app read the URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // From Android N (API 24) on, a content URI from the FileProvider with this authority
            // is used; earlier versions get a plain file URI.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(this, "com.example.pdfscanner.provider", file) :
                    Uri.fromFile(file);

            // The MIME type is derived from the file name through MimeTypes.
            intent.setDataAndType(uri, MimeTypes.getMimeType(file.getName()));
            startActivity(Intent.createChooser(intent, "choise app"));
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, a short toast is shown instead.
            Toast.makeText(this, "no app can open file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFileDelete(int position) {
        final File file = (File) files.get(position);
        // Deletion waits for YES, and the listener receives both the File and its position in the
        // list.
        new AlertDialog.Builder(this)
                .setTitle("NOTE")
                .setMessage("Are you sure to delete " + file.getName() + "?")
                .setPositiveButton("YES", new DeleteFileClickListener(this, file, position))
                .setNegativeButton("NO", new CancelClickListener(this))
                .show();
    }
}
