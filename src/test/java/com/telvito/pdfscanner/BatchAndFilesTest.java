/*
 * Drives the batch screen and the PDF file list through Robolectric, and checks the hand-written
 * PDF export directly. Each screen test seeds DocumentDatabase with small JPEG pages through
 * saveDocuments, builds the activity, clicks views found inside main_data_list and presses dialog
 * buttons. It then idles the main looper so posted work runs before it asserts on both the store
 * and the list's texts. The export test polls, idling and sleeping, until its success dialog
 * appears. The view helpers at the end walk the list's view tree depth-first in child order, so
 * index i in views and texts is the i-th matching row.
 */
package com.telvito.pdfscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.cache.store.DocumentDatabase;
import app.model.Document;
import app.util.Utils;

import com.telvito.pdfscanner.view.BatchManageActivity;
import com.telvito.pdfscanner.view.PDFDocumentFileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class BatchAndFilesTest {

    /**
     * The Robolectric application, used for preferences, permission grants, the scan folder and
     * the files directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void batchDeletesOnlyTheSelectedDocuments() {
        // Three documents saved in order A, B, C, each with one 8x6 page. The later check of [B]
        // shows the list keeps that order, so checks 0 and 2 are A and C.
        saveDocuments("A", "B", "C");
        BatchManageActivity activity = Robolectric.buildActivity(BatchManageActivity.class).setup().get();
        List<View> checks = views(activity, R.id.item_check);
        // The checkboxes are visible as soon as the screen opens, without any mode switch.
        assertEquals(View.VISIBLE, checks.get(0).getVisibility());
        checks.get(0).performClick();
        checks.get(2).performClick();
        // The counter text is matched exactly as the screen words it, including "item" for a
        // plural count.
        assertEquals("2 item selected", text(activity, R.id.checked_info));

        activity.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete 2 selected ?", shadowOf(dialog).getMessage().toString());
        // Idling after the confirm runs any work it posted to the main looper, so the list and the
        // store both reflect the deletion.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("B"), texts(activity, R.id.document_name));
        assertEquals(1, DocumentDatabase.getAllDocuments().size());
        assertEquals("B", DocumentDatabase.getAllDocuments().get(0).name);
    }

    @Test
    public void selectAllTogglesAndRenameNeedsOneSelected() {
        // A non-empty native id is committed to the config preferences before the activity is
        // built.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("remote_id_native", "ca-app-pub-123/456").commit();
        saveDocuments("A", "B", "C");
        BatchManageActivity activity = Robolectric.buildActivity(BatchManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With that id set, items holds four entries for three documents, yet select-all reports
        // 3: the extra row is not selectable.
        assertEquals(4, activity.items.size()); // the native ad row is never selected
        activity.findViewById(R.id.btn_select_all).performClick();
        assertEquals("3 item selected", text(activity, R.id.checked_info));
        for (View check : views(activity, R.id.item_check)) {
            assertTrue(((CheckBox) check).isChecked());
        }
        // Rename works on exactly one document; with three selected it shows a refusal dialog
        // instead of a rename box.
        activity.findViewById(R.id.btn_rename).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("more than one item selected", shadowOf(refused).getMessage().toString());
        refused.dismiss();

        // A second press of select-all clears every check, bringing the count back to 0.
        activity.findViewById(R.id.btn_select_all).performClick();
        assertEquals("0 item selected", text(activity, R.id.checked_info));
        for (View check : views(activity, R.id.item_check)) {
            assertFalse(((CheckBox) check).isChecked());
        }

        // Check index 1 is B. The rename dialog's content view is the EditText itself.
        views(activity, R.id.item_check).get(1).performClick();
        activity.findViewById(R.id.btn_rename).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("Renamed");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Document document : DocumentDatabase.getAllDocuments()) {
            names.add(document.name);
        }
        // A rename keeps the document's place: both the store and the list read A, Renamed, C.
        assertEquals(List.of("A", "Renamed", "C"), names);
        assertEquals(List.of("A", "Renamed", "C"), texts(activity, R.id.document_name));
    }

    @Test
    public void batchExportWritesSelectedPdfsThenCheckOpensPdfList() throws Exception {
        saveDocuments("A", "B", "C");
        BatchManageActivity activity = Robolectric.buildActivity(BatchManageActivity.class).setup().get();
        views(activity, R.id.item_check).get(0).performClick();
        views(activity, R.id.item_check).get(2).performClick();
        activity.findViewById(R.id.btn_export).performClick();
        // Export first asks for storage permission with request code 3000.
        assertEquals(3000, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The permission is granted in the shadow application, and the result callback is then
        // called by hand, as the system would call it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(3000, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        AlertDialog done = null;
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s, give the export time to show
        // its "export success" dialog. String.valueOf turns a missing message into the text "null"
        // instead of throwing.
        for (int i = 0; i < 500 && done == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && "export success".equals(String.valueOf(shadowOf(latest).getMessage()))) {
                done = latest;
            }
            Thread.sleep(10);
        }
        assertNotNull("export success dialog", done);
        File folder = ScannerApp.getScanFolder(app);
        // Each PDF is named after its document in the scan folder. Only the selected A and C are
        // written; B has no file.
        assertTrue(read(new File(folder, "A.pdf")).startsWith("%PDF"));
        assertTrue(read(new File(folder, "C.pdf")).startsWith("%PDF"));
        assertFalse(new File(folder, "B.pdf").exists());

        // Clearing the queue makes getNextStartedActivity return what the OK button starts, not
        // anything started earlier.
        shadowOf(activity).clearNextStartedActivities();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFDocumentFileActivity.class.getName(), next.getComponent().getClassName());
        // OK opens the PDF list and finishes the batch screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pdfListOpensAFileInAChooserAndDeletesIt() throws Exception {
        File folder = ScannerApp.getScanFolder(app);
        byte[] bytes = "%PDF-1.4 a".getBytes(StandardCharsets.ISO_8859_1);
        // Two PDFs and a text file share the folder; the list shows only the two PDFs.
        Files.write(new File(folder, "a.pdf").toPath(), bytes);
        Files.write(new File(folder, "b.pdf").toPath(), bytes);
        Files.write(new File(folder, "notes.txt").toPath(), bytes);
        PDFDocumentFileActivity activity = Robolectric.buildActivity(PDFDocumentFileActivity.class).setup().get();
        List<String> names = texts(activity, R.id.filename);
        assertEquals(2, names.size());
        assertTrue(names.contains("a.pdf") && names.contains("b.pdf"));
        // The listing order is not assumed. a is the row of a.pdf, reused for both the click and
        // the delete button.
        int a = names.indexOf("a.pdf");

        View row = views(activity, R.id.filename).get(a);
        // The filename TextView has no click listener of its own; the loop climbs parents until it
        // reaches the view that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The tap starts a chooser wrapping a VIEW intent with the PDF type, a read grant and a
        // content URI under the app's provider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        assertEquals("com.example.pdfscanner.provider", uri.getAuthority());
        // Reading through the content resolver shows the URI resolves back to the very bytes
        // written.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        views(activity, R.id.btn_file_delete).get(a).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(folder, "a.pdf").exists());
        // After the confirm, the file is gone from disk and only b.pdf remains listed.
        assertEquals(List.of("b.pdf"), texts(activity, R.id.filename));
    }

    @Test
    public void pdfExportHasOnePagePerDecodablePageAtItsSize() throws Exception {
        // As on a device: a file that is no image decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Page order is 40x30, a file that is not an image, then 20x50.
        Document document = new Document();
        document.pages.add(image(40, 30));
        File broken = new File(app.getFilesDir(), "broken.jpg");
        Files.write(broken.toPath(), "not an image".getBytes(StandardCharsets.ISO_8859_1));
        document.pages.add(broken.getPath());
        document.pages.add(image(20, 50));
        File pdf = new File(app.getFilesDir(), "out.pdf");
        Utils.exportPdf(document, pdf.getPath());

        String text = read(pdf);
        assertTrue(text.startsWith("%PDF"));
        // The trailing space keeps "/Count 2" from also matching a larger count such as 20.
        assertTrue(text.contains("/Count 2 "));
        int first = text.indexOf("/MediaBox [0 0 40 30]");
        // The MediaBoxes appear in page order at each image's pixel size, and the broken page
        // leaves no trace between them.
        assertTrue(first > 0 && text.indexOf("/MediaBox [0 0 20 50]") > first);
        // split with limit -1 keeps trailing empty parts, so parts minus one counts the
        // occurrences exactly: two image objects.
        assertEquals(2, text.split("/Subtype /Image", -1).length - 1);
    }

    /**
     * Each name gets its own one-page document, saved in argument order.
     */
    private void saveDocuments(String... names) {
        for (String name : names) {
            Document document = new Document();
            document.name = name;
            document.pages.add(image(8, 6));
            DocumentDatabase.saveDocument(document);
        }
    }

    /**
     * A blank ARGB bitmap compressed to JPEG. The nanoTime file name keeps repeated calls from
     * overwriting each other, and any failure becomes an AssertionError, so callers need no throws
     * clause.
     */
    private String image(int width, int height) {
        File file = new File(app.getFilesDir(), "page" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    private static String read(File file) throws Exception {
        // ISO-8859-1 maps every byte to one char, so binary stream data cannot disturb searches
        // for the ASCII markers.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(activity, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static List<View> views(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        // The search is rooted at the list, so views with the same id elsewhere on screen are not
        // counted.
        collect(activity.findViewById(R.id.main_data_list), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        // A view is checked before its children, and recursion goes on even under a match.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
