/*
 * Home screen: lists the stored documents, starts new scans, and offers renaming, deleting and PDF
 * export of a document through a long-press menu. Documents are read on a background thread in
 * every onResume and handed to the main thread, where items is refilled and messageHandler's 3731
 * message redraws the list. items mixes Document entries with one native ad inserted at index 3
 * once three or more documents exist. Export writes a PDF on a background thread and reports back
 * through the EXPORT_DONE_MSG message. Storage permissions are requested on demand, and the grant
 * callback repeats the action that needed them.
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
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Document;
import app.model.ListItem;
import app.cache.AdUnitConfig;
import app.cache.store.DocumentDatabase;
import app.ui.BaseAdActivity;
import app.ui.DeleteMenuListener;
import app.ui.DocumentRenameListener;
import app.ui.MainDialogCancelListener;
import app.ui.MainDialogCloseListener;
import app.ui.MainMenuItemListener;
import app.ui.MainRefreshRunnable;
import app.ui.PageSpacingDecoration;
import app.ui.PositionMenuListener;
import app.ui.ScanQualityListener;
import app.ui.adapter.DocumentListAdapter;
import app.util.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAdActivity implements View.OnClickListener,
        MenuItem.OnMenuItemClickListener, DocumentListAdapter.DocumentClickListener {

    /**
     * Last touch x position in pixels, recorded on every touch by dispatchTouchEvent so the
     * long-press popup appears under the finger.
     */
    public int touchX = 0;
    public ImageView menuButton;
    public ImageView searchButton;
    public ImageView listButton;
    public RecyclerView docList;
    public DocumentListAdapter docAdapter;
    public LinearLayoutManager layoutManager;
    public RelativeLayout scanButton;
    public PopupMenu moreMenu;
    public ProgressDialog progressDialog;
    /**
     * Index into items of the last long-pressed entry; it is kept so an export can resume with it
     * after the write permission is granted.
     */
    public int selectedPosition = -1;
    /**
     * Entries shown by docAdapter: Document objects from the database, plus a UnifiedNativeAd at
     * index 3 once loaded; adapter positions index into this list, ad included.
     */
    public List<Object> items = new ArrayList<>();
    public static int EXPORT_DONE_MSG = 5255;
    public RelativeLayout adContainer;
    public Toolbar toolbar;
    /**
     * Created on the main thread, so its messages run there; 3731 redraws the list after a load,
     * and EXPORT_DONE_MSG closes the export progress and shows a toast.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 3731) {
                docAdapter.notifyDataSetChanged();
            } else if (what == EXPORT_DONE_MSG) {
                progressDialog.dismiss();
                Toast.makeText(MainActivity.this, "export success", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean showAds() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        menuButton = findViewById(R.id.icon_main_menu);
        searchButton = findViewById(R.id.icon_main_search);
        listButton = findViewById(R.id.icon_main_listfile);
        searchButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        listButton.setOnClickListener(this);

        moreMenu = new PopupMenu(this, menuButton);
        final Menu menu = moreMenu.getMenu();
        // All three entries share group 7377, and their ids 1, 2 and 3 are the cases matched in
        // onMenuItemClick.
        menu.add(7377, 1, 1, R.string.str_scan_quality).setOnMenuItemClickListener(this);
        menu.add(7377, 2, 2, R.string.str_scan_batch).setOnMenuItemClickListener(this);
        menu.add(7377, 3, 3, "Privacy Policy").setOnMenuItemClickListener(this);

        docList = findViewById(R.id.main_data_list);
        docAdapter = new DocumentListAdapter(this, items, 1);
        docAdapter.clickListener = this;
        docList.setAdapter(docAdapter);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        docList.setLayoutManager(layoutManager);
        docList.addItemDecoration(new PageSpacingDecoration(this));

        adContainer = findViewById(R.id.adbanner_parent);

        scanButton = findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the export progress stays up until EXPORT_DONE_MSG dismisses it.
        progressDialog.setCancelable(false);

        // first start of the home page is remembered in the preferences
        AdUnitConfig config = AdUnitConfig.instance;
        // isFirst reads true only until it is written false here, so new_homepage_show is logged
        // on the first home-page start only, while homepage_show is logged on every start.
        boolean isFirst = config.preferences.getBoolean("isFirst", true);
        if (isFirst) {
            config.preferences.edit().putBoolean("isFirst", false).apply();
        }

        if (isFirst) {
            ScannerApp.logEvent(new Pair<>("event", "new_homepage_show"));
        }
        ScannerApp.logEvent(new Pair<>("event", "homepage_show"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Documents are read off the main thread on every resume.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadDocuments(MainActivity.this);
            }
        }).start();
    }

    /**
     * Runs on the thread started in onResume: the database read happens here, and every change to
     * items or the views is posted to the main thread.
     */
    public static void loadDocuments(MainActivity mainActivity) {
        List<Document> list = DocumentDatabase.getAllDocuments();
        // The adapter reads items on the main thread, so the list is refilled there too.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainActivity.items.clear();
                mainActivity.items.addAll(list);
            }
        });

        // The ad goes in at index 3, so it is requested only when at least three documents exist;
        // with exactly three, it ends up last.
        if (list.size() >= 3) {
            mainActivity.runOnUiThread(new MainRefreshRunnable(mainActivity));
        }
        // Sent after the refill was posted; both land in the main thread's queue in that order, so
        // the redraw sees the new items.
        mainActivity.messageHandler.sendEmptyMessage(3731);
    }

    /**
     * Posted by loadDocuments once there are three documents or more; requests the native ad that
     * onNativeAdLoaded puts at index 3.
     */
    public void refreshDocuments() {
        loadNativeAd();
    }

    public static void onExportRequest(MainActivity mainActivity, int position) {
        mainActivity.exportDoc(position);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_scan:
                ScannerApp.logEvent(new Pair<>("event", "scan_file"));
                // A new, unnamed Document is opened in the editor, which then starts the camera
                // because the document has no pages.
                Document d = new Document();
                Intent intent = new Intent(this, DocumentInfoActivity.class);
                intent.putExtra("document", d);
                startActivity(intent);
                break;
            case R.id.icon_main_menu:
                ScannerApp.logEvent(new Pair<>("event", "enter_menu"));
                moreMenu.show();
                break;
            case R.id.icon_main_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.icon_main_listfile:
                openFileList();
                break;
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                View dialogContentView = getLayoutInflater().inflate(R.layout.dialog_quality,
                        null, false);
                RadioGroup group = dialogContentView.findViewById(R.id.quality_group);
                // The saved "scan_model" value (default 0) is the index of the radio button to
                // preselect inside quality_group.
                RadioButton childAt = (RadioButton) group.getChildAt(AdUnitConfig.instance.preferences.getInt("scan_model", 0));
                childAt.setChecked(true);
                AlertDialog dialogWin = new AlertDialog.Builder(this).setCancelable(false)
                        .setNegativeButton("close", new MainDialogCancelListener(this))
                        .setView(dialogContentView).create();
                dialogWin.show();
                // The size is set after show(); 280 by 250 dp are converted to pixels for this
                // display, e.g. 560 by 500 px at a density of 2.0.
                WindowManager.LayoutParams params = dialogWin.getWindow().getAttributes();
                params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280,
                        getResources().getDisplayMetrics());
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250,
                        getResources().getDisplayMetrics());
                dialogWin.getWindow().setAttributes(params);
                // The listener is attached after the preselection, so setChecked above does not
                // trigger it.
                group.setOnCheckedChangeListener(new ScanQualityListener(this));
                break;
            case 2:
                startActivity(new Intent(this, BatchManageActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchX = (int) ev.getX();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemClick(int position) {
        // Only Document entries open the editor; the document itself travels in the "document"
        // extra.
        ListItem item = (ListItem) items.get(position);
        if (item instanceof Document) {
            Intent intent = new Intent(this, DocumentInfoActivity.class);
            intent.putExtra("document", item);
            startActivity(intent);
        }
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeContentAd) {
        // The ad moves every later entry one position down, and positions given to the menus and
        // click handlers refer to this shifted list.
        items.add(3, nativeContentAd);
        ScannerApp.logEvent(new Pair<>("event", "home_native_ad_show"));
        docAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemLongClick(int position) {
        selectedPosition = position;
        // The menu is anchored to the pressed row's view, and each listener receives the selected
        // position.
        View itemView = layoutManager.findViewByPosition(selectedPosition);
        PopupMenu menu = new PopupMenu(this, itemView);
        Menu menuWin = menu.getMenu();

        menuWin.add("update doc name").setOnMenuItemClickListener(new MainMenuItemListener(this, selectedPosition));
        menuWin.add("delete doc").setOnMenuItemClickListener(new DeleteMenuListener(this, selectedPosition));
        menuWin.add("export doc file").setOnMenuItemClickListener(new PositionMenuListener(this, selectedPosition));

        // show the popup at the last touch x position
        try {
            // The private mPopup helper is read by reflection and shown at touchX with a y offset
            // of 0; if the reflection fails, the exception is printed and no menu is shown.
            Field mField = menu.getClass().getDeclaredField("mPopup");
            mField.setAccessible(true);
            Object mPopup = mField.get(menu);
            ((MenuPopupHelper) mPopup).show(touchX, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showRenameDialog(MainActivity mainActivity, int position) {
        ScannerApp.logEvent(new Pair<>("event", "rename_popup_show"));
        final EditText editText = new EditText(mainActivity);
        // Not cancelable, so the dialog closes only through cancel or ok; ok hands the typed text
        // and the position to DocumentRenameListener.
        new AlertDialog.Builder(mainActivity).setView(editText)
                .setTitle("Input New Name")
                .setNegativeButton("cancel", new MainDialogCloseListener(mainActivity)).setCancelable(false)
                .setPositiveButton("ok", new DocumentRenameListener(mainActivity, editText, position))
                .show();
    }

    /**
     * Sets the new name on the Document at position, stores it through updateDocument and redraws;
     * a non-Document entry is left unchanged, but the list still redraws.
     */
    public static void renameDoc(MainActivity mainActivity, int position, String name) {
        ScannerApp.logEvent(new Pair<>("event", "rename_success"));
        ListItem item = (ListItem) mainActivity.items.get(position);
        if (item instanceof Document) {
            Document d = (Document) item;
            d.name = name;
            DocumentDatabase.updateDocument(d);
        }
        mainActivity.docAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1232 comes from openFileList and 1231 from exportDoc; on grant each repeats its action,
        // with export using the position kept in selectedPosition. A denial does nothing.
        if (requestCode == 1232) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFileList();
                }
            }
        } else if (requestCode == 1231) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    exportDoc(selectedPosition);
                }
            }
        }

    }

    public final void openFileList() {
        // The PDF file list needs both read and write storage access; if either is missing, both
        // are requested under code 1232.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
            Intent intent = new Intent(this, PDFDocumentFileActivity.class);
            startActivity(intent);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1232);
        }
    }

    public final void exportDoc(int position) {
        // The PDF is named after the document and written into the scan folder on a background
        // thread, and the progress dialog stays up until EXPORT_DONE_MSG arrives on the main
        // thread; entries that are not documents are ignored.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ListItem item = (ListItem) items.get(position);
            if (item instanceof Document) {
                progressDialog.setMessage("export " + ((Document) item).name + "....");
                progressDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File folder = ScannerApp.getScanFolder(MainActivity.this);
                        File pdfFile = new File(folder, ((Document) item).name + ".pdf");
                        Utils.exportPdf((Document) item, pdfFile.getAbsolutePath());
                        // Message.obtain ties the message to messageHandler, so sendToTarget
                        // delivers it on the main thread.
                        Message msg = Message.obtain(messageHandler, EXPORT_DONE_MSG);
                        msg.sendToTarget();
                    }
                }).start();
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1231);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog still showing from an export when the activity ends.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
