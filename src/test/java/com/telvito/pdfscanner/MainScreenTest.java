/*
 * Robolectric tests for the main document list, its long-press popup actions, the main menu and
 * the search screen. Each test writes documents straight into DocumentDatabase and then reads what
 * the screens show. The assertions require that each test starts with no saved documents. Rows are
 * loaded and images decoded off the main thread, so await alternates idling the main looper with
 * short sleeps until a condition holds. The other helpers find row views by id in tree order,
 * climb from a row's name up to its clickable row, pick popup items by title, and click dialog
 * buttons only after checking their labels.
 */
package com.telvito.pdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.cache.store.DocumentDatabase;
import app.model.Document;

import com.android.internal.view.menu.MenuItemImpl;
import com.telvito.pdfscanner.view.BatchManageActivity;
import com.telvito.pdfscanner.view.DocumentInfoActivity;
import com.telvito.pdfscanner.view.MainActivity;
import com.telvito.pdfscanner.view.PrivacyPolicyActivity;
import com.telvito.pdfscanner.view.SearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Writes each page as a 30x40 JPEG at quality 90 in the app's files dir, named after the
     * document plus the page index. For example, "Invoice" with 2 pages gives Invoice0.jpg and
     * Invoice1.jpg, added to pages in that order before the record is saved. The same object is
     * returned so a test can read fields from it later, such as createTime.
     */
    private static Document save(String name, int type, int pages) throws Exception {
        Document document = new Document();
        document.name = name;
        document.type = type;
        for (int i = 0; i < pages; i++) {
            File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(page)) {
                Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            document.pages.add(page.getAbsolutePath());
        }
        DocumentDatabase.saveDocument(document);
        return document;
    }

    /**
     * Up to 500 rounds of idling the main looper and sleeping 10 ms, roughly five seconds plus
     * idle time. Idling is what lets results posted from background work reach the views. The
     * final assert fails the test if the condition never became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    // Dialog buttons hand their click to the dialog's handler.
    private static void press(int which, String text) {
        // Checking the label first means a wrong or stale dialog fails here instead of being
        // clicked. The idle afterwards runs the handler work that the click posted.
        TextView button = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
        assertEquals(text, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first pre-order walk that includes the root, so matches come out in the order the
     * views sit in the layout. The loop condition stops at non-ViewGroup leaves. One list is
     * filled through the whole recursion and returned.
     */
    private static List<View> views(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    /**
     * Casts every match to TextView, so an id shared with a non-text view throws
     * ClassCastException. The tests read the resulting order as the list's row order.
     */
    private static List<String> texts(Activity activity, int id) {
        return views(activity.getWindow().getDecorView(), id, new ArrayList<>()).stream()
                .map(view -> ((TextView) view).getText().toString()).collect(Collectors.toList());
    }

    private static List<String> names(Activity activity) {
        return texts(activity, R.id.document_name);
    }

    // The row of the position-th document: the view with the click listeners.
    private static View row(Activity activity, int position) {
        // Only rows currently in the view tree are found, and a position past them throws
        // IndexOutOfBoundsException. If no ancestor has a click listener, the climb ends at a
        // parent that is not a View and the cast fails.
        View view = views(activity.getWindow().getDecorView(), R.id.document_name, new ArrayList<>()).get(position);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * setup() takes the activity through create, start and resume. The wait then holds until
     * exactly the given number of document names is shown; with 0 this can already be true on the
     * first check.
     */
    private static MainActivity main(int documents) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> names(main).size() == documents);
        return main;
    }

    /**
     * Every item whose title matches exactly is invoked through the platform's internal item
     * class, as a tap would. If no title matches, nothing is invoked.
     */
    private static void longPressPick(MainActivity main, int position, String title) {
        row(main, position).performLongClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                ((MenuItemImpl) menu.getItem(i)).invoke();
            }
        }
    }

    @Test
    public void mainListShowsDocumentRows() throws Exception {
        // Types 1, 3 and 2 show as Files, Notes and Books. The page label is "<n> Pages" even for
        // one page. Rows keep the order in which the documents were saved.
        Document invoice = save("Invoice", 1, 2);
        save("Notes A", 3, 1);
        save("Book", 2, 1);
        MainActivity main = main(3);
        assertEquals(Arrays.asList("Invoice", "Notes A", "Book"), names(main));
        assertEquals(Arrays.asList("2 Pages", "1 Pages", "1 Pages"), texts(main, R.id.page_num));
        assertEquals(Arrays.asList("Files", "Notes", "Books"), texts(main, R.id.document_type));
        assertEquals(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(invoice.createTime),
                texts(main, R.id.create_time).get(0));
        ImageView preview = row(main, 0).findViewById(R.id.document_preview);
        await(() -> preview.getDrawable() != null); // the image loads off the main thread
        assertEquals(3, main.items.size()); // default native ids: no ad row
    }

    @Test
    public void nativeAdRowAtIndexThreeOnceThereAreThreeDocuments() throws Exception {
        // Written with commit() before the activity is built, so the native id is already present
        // when the list is first loaded.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("remote_id_native", "ca-app-pub-123/456").commit();
        save("A", 0, 1);
        save("B", 0, 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> names(main).size() == 2);
        assertEquals(2, main.items.size());
        save("C", 0, 1);
        // Pausing and resuming is what the test relies on to make the list pick up the third
        // document.
        controller.pause().resume();
        // The loop sleeps without idling the main looper, so once the message is pending it has
        // not been handled yet. If it never shows up within 500 tries, the test simply goes on.
        for (int i = 0; i < 500 && !main.messageHandler.hasMessages(3731); i++) {
            Thread.sleep(10);
        }
        assertEquals(2, main.items.size()); // the list the adapter reads changes on the main thread only
        // Three documents plus one extra entry: the entry at index 3, after the documents, is not
        // a Document.
        await(() -> main.items.size() == 4);
        assertFalse(main.items.get(3) instanceof Document);
        await(() -> texts(main, R.id.ad_text).contains("Placeholder ad"));
    }

    @Test
    public void longPressRenamesAndDeletes() throws Exception {
        save("Invoice", 0, 1);
        save("Notes", 0, 1);
        MainActivity main = main(2);

        // Confirming with the text unchanged keeps the old name. The second round types into the
        // dialog's EditText, and the new name reaches both the database and the row.
        longPressPick(main, 0, "update doc name");
        press(AlertDialog.BUTTON_POSITIVE, "ok");
        assertEquals("Invoice", DocumentDatabase.getAllDocuments().get(0).name);
        longPressPick(main, 0, "update doc name");
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Receipts");
        press(AlertDialog.BUTTON_POSITIVE, "ok");
        assertEquals("Receipts", DocumentDatabase.getAllDocuments().get(0).name);
        assertEquals(Arrays.asList("Receipts", "Notes"), names(main));

        // The delete confirmation button reads "YES"; after it, both the database and the list
        // drop the row.
        longPressPick(main, 0, "delete doc");
        press(AlertDialog.BUTTON_POSITIVE, "YES");
        assertEquals(1, DocumentDatabase.getAllDocuments().size());
        assertEquals(Arrays.asList("Notes"), names(main));
    }

    @Test
    public void longPressExportWritesOnePdfPagePerImage() throws Exception {
        save("Receipts", 0, 2);
        MainActivity main = main(1);
        longPressPick(main, 0, "export doc file");
        // Export first only asks for write permission under this request code. The test then
        // grants it and delivers the result by hand to start the actual export.
        assertEquals(1231, shadowOf(main).getLastRequestedPermission().requestCode);

        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        main.onRequestPermissionsResult(1231, new String[]{write}, new int[]{PackageManager.PERMISSION_GRANTED});
        File pdf = new File(ScannerApp.getScanFolder(main), "Receipts.pdf");
        // The PDF is named after the document in the scan folder. The export runs off the main
        // thread, so the wait also needs the progress dialog to be gone.
        await(() -> pdf.exists() && !main.progressDialog.isShowing());
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF can be searched as
        // text. "/Count 2" is the page-tree count, one page for each of the two saved JPEGs.
        String bytes = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(bytes.startsWith("%PDF"));
        assertTrue(bytes.contains("/Count 2"));
    }

    @Test
    public void mainMenuQualityBatchAndPrivacy() throws Exception {
        MainActivity main = main(0);
        main.findViewById(R.id.icon_main_menu).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();

        // Menu item ids 1, 2 and 3 open the quality dialog, the batch screen and the privacy page.
        menu.performIdentifierAction(1, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioGroup group = dialog.findViewById(R.id.quality_group);
        assertEquals(R.id.quality_normal, group.getCheckedRadioButtonId());
        dialog.findViewById(R.id.quality_highest).performClick();
        // The choice is saved the moment the radio button is clicked, before the dialog is closed.
        // Reopening the dialog then shows highest as checked.
        assertEquals(2, main.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("scan_model", -1));
        press(AlertDialog.BUTTON_NEGATIVE, "close");
        assertFalse(dialog.isShowing());
        menu.performIdentifierAction(1, 0);
        group = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quality_group);
        assertEquals(R.id.quality_highest, group.getCheckedRadioButtonId());

        menu.performIdentifierAction(2, 0);
        // getNextStartedActivity hands back started intents one at a time, so these two checks
        // follow the menu order.
        assertEquals(BatchManageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(3, 0);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNarrowsClearsAndOpensResult() throws Exception {
        // The filter takes effect on setText with no wait and is case-insensitive substring
        // matching. "INV" keeps "Invoice March" and "my invoice" and drops "Recipe"; "voice" keeps
        // the same two, so row 1 is "my invoice".
        save("Invoice March", 0, 1);
        save("my invoice", 0, 1);
        save("Recipe", 0, 1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.edit_search);
        assertEquals(3, names(search).size());
        edit.setText("INV");
        assertEquals(Arrays.asList("Invoice March", "my invoice"), names(search));
        search.findViewById(R.id.btn_clean).performClick();
        assertEquals(3, names(search).size());

        edit.setText("voice");
        row(search, 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        // The result opens DocumentInfoActivity for a result, with request code 500 and the
        // Document passed in the "document" extra.
        assertEquals(500, started.requestCode);
        Intent open = started.intent;
        assertEquals(DocumentInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("my invoice", ((Document) open.getSerializableExtra("document")).name);
        assertFalse(search.isFinishing());
        // A cancelled result from the info screen finishes the search screen.
        shadowOf(search).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertTrue(search.isFinishing());
    }
}
