/*
 * Searches saved documents by name and lists the matches. onCreate fills the list with every
 * document from DocumentDatabase. Each edit to the search box then reruns a LIKE query and
 * replaces the list's contents in place; the adapter holds the same list, so it shows the new rows
 * after notifyDataSetChanged. Tapping a document opens DocumentInfoActivity for a result, and any
 * return from it closes this screen too.
 */
package com.telvito.pdfscanner.view;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DocumentListAdapter;
import app.cache.store.DocumentDatabase;
import app.model.Document;
import app.model.ListItem;
import app.ui.BaseAdActivity;

import com.telvito.pdfscanner.R;
import com.telvito.pdfscanner.ScannerApp;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseAdActivity implements View.OnClickListener, TextWatcher, DocumentListAdapter.DocumentClickListener {

    public ImageView backButton;
    public EditText searchEditText;
    public ImageView clearButton;

    public RecyclerView resultList;
    public DocumentListAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled but never replaced; a
     * new list object would leave the adapter showing stale rows.
     */
    public List<ListItem> documents;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean showAds() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        searchEditText = findViewById(R.id.edit_search);
        searchEditText.addTextChangedListener(this);
        clearButton = findViewById(R.id.btn_clean);
        clearButton.setOnClickListener(this);
        resultList = findViewById(R.id.main_data_list);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        documents = new ArrayList<>();
        List<Document> allFiles = DocumentDatabase.getAllDocuments();
        documents.addAll(allFiles);
        adapter = new DocumentListAdapter(this, documents, 1);
        adapter.clickListener = this;
        resultList.setAdapter(adapter);
        ScannerApp.logEvent(
                new Pair<>("event", "enter_search")
        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clean:
                // Setting empty text triggers afterTextChanged, which queries with the pattern %%
                // and so matches every name, bringing back the full list.
                searchEditText.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String searchStatement = "select * from document where document_name like ?";

        SQLiteDatabase database = DocumentDatabase.instance.getReadableDatabase();
        // The typed text is bound as an argument wrapped in % on both sides, so typing "inv" gives
        // %inv% and matches any name containing it. SQLite's LIKE ignores case for ASCII letters.
        Cursor cursor = database.rawQuery(searchStatement, new String[]{"%" + text + "%"});
        List<Document> documentsNew = new ArrayList<>();
        while (cursor.moveToNext()) {
            Document document = DocumentDatabase.toDocument(cursor);
            documentsNew.add(document);
        }
        // Rows are all read before the shared list is touched, so the list is cleared only after
        // the query has finished.
        cursor.close();
        documents.clear();
        documents.addAll(documentsNew);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the shared list, which holds the current filtered rows; items that are
        // not a Document are ignored.
        ListItem item = documents.get(position);
        if(item instanceof Document){
            Intent intent = new Intent(this, DocumentInfoActivity.class);
            intent.putExtra("document",item);
            startActivityForResult(intent, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus returns to the search box each time the screen resumes.
        searchEditText.requestFocus(View.FOCUS_DOWN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from request 500, whatever its result code, closes the search screen as well.
        if (requestCode == 500) {
            finish();
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }
}
