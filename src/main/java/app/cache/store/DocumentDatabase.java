package app.cache.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.model.Document;
import app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DocumentDatabase extends SQLiteOpenHelper {
    public static DocumentDatabase instance;

    public static Document toDocument(Cursor cursor) {
        Document document = new Document();
        // The id column is read into title, and saveDocument, updateDocument and the delete
        // listeners all treat title as the row key.
        document.title = cursor.getString(cursor.getColumnIndex("id"));
        document.name = cursor.getString(cursor.getColumnIndex("document_name"));
        document.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
        document.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
        document.type = cursor.getInt(cursor.getColumnIndex("type"));
        String pageIds = cursor.getString(cursor.getColumnIndex("pages"));
        // A row saved with no pages holds an empty string, which splits into a list with one empty
        // element.
        String[] ids = pageIds.split(",");
        ArrayList<String> pages = new ArrayList<>();
        for (String id : ids) {
            pages.add(id);
        }
        document.pages = pages;
        return document;
    }

    public static void saveDocument(Document document) {
        // A null or empty title means the document has never been inserted.
        if (TextUtils.isEmpty(document.title)) {
            // The new id is written back into title, so a later save of the same object takes the
            // update path.
            document.title = UUID.randomUUID().toString();
            document.createTime = System.currentTimeMillis();
            document.updateTime = System.currentTimeMillis();

            ContentValues values = new ContentValues();
            values.put("id", document.title);
            values.put("document_name", document.name);
            values.put("create_time", document.createTime);
            values.put("update_time", document.updateTime);
            values.put("type", document.type);
            values.put("pages", TextUtils.join(",", document.pages));
            DocumentDatabase.instance.getWritableDatabase().insert("document", null, values);
        } else {
            updateDocument(document);
        }
    }

    public static List<Document> getAllDocuments() {
        Cursor cursor = DocumentDatabase.instance.getReadableDatabase()
            .rawQuery("select * from document", null);
        List<Document> documents = new ArrayList<>();
        while (cursor.moveToNext()) {
            Document document = toDocument(cursor);
            documents.add(document);
        }
        cursor.close();
        return documents;
    }

    public static void updateDocument(Document document) {
        ContentValues values = new ContentValues();
        values.put("document_name", document.name);
        values.put("update_time", System.currentTimeMillis());
        values.put("type", document.type);
        values.put("pages", TextUtils.join(",", document.pages));
        // create_time is left untouched and update_time is set to now. If no row has this title as
        // its id, nothing changes.
        DocumentDatabase.instance.getWritableDatabase().update("document", values, "id=?", new String[]{document.title});
    }

    public static void deleteDocument(String id) {
        Utils.log(new String[]{"pdf id-->" + id});
        // The id is bound as an argument rather than joined into the SQL text.
        DocumentDatabase.instance.getWritableDatabase().execSQL("delete from document where id=?", new String[]{id});
    }

    public DocumentDatabase(Context context) {
        super(context, "doc", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "CREATE TABLE document (\n" +
            "  \"id\" text NOT NULL,\n" +
            "  \"document_name\" TEXT,\n" +
            "  \"create_time\" TEXT,\n" +
            "  \"update_time\" TEXT,\n" +
            "  \"type\" integer,\n" +
            "  \"pages\" TEXT,\n" +
            "  PRIMARY KEY (\"id\")\n" +
            ");";
        sqLiteDatabase.execSQL(sql);
    }

    /**
     * Empty, so raising the version in the constructor would run no migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }
}
