/*
 * Walks a document from the main screen through camera permission, capture, crop and the save
 * dialog. It then checks the page grid, the image viewer, the back-button rules and
 * DocumentDatabase's insert-or-update behaviour. Activities are built one at a time. Where one
 * starts another for a result, startedForResult checks the target class and request code, the next
 * activity is built from that intent, and results are passed back by hand with receiveResult. Work
 * finished off the main thread is awaited by polling with short sleeps and idling the main looper,
 * and the helpers at the end make JPEG pages, open a DocumentInfoActivity, find grid tiles and
 * drive the pager with touch events.
 */
package com.telvito.pdfscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvito.pdfscanner.view.CutActivity;
import com.telvito.pdfscanner.view.DocumentInfoActivity;
import com.telvito.pdfscanner.view.ImageDetailActivity;
import com.telvito.pdfscanner.view.MainActivity;
import com.telvito.pdfscanner.view.ScanActivity;
import com.telvito.pdfscanner.view.ScanXActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.store.DocumentDatabase;
import app.model.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    @Test
    public void newDocumentIsScannedCroppedAndSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onResume loads the documents on a thread; let it finish before going on.
        for (int i = 0; i < 500 && !main.messageHandler.hasMessages(3731); i++) {
            Thread.sleep(10);
        }
        // The loop only waits until the message is queued; idling then delivers it before the scan
        // button is used.
        idle();
        main.findViewById(R.id.btn_scan).performClick();
        Intent infoIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(DocumentInfoActivity.class.getName(), infoIntent.getComponent().getClassName());

        DocumentInfoActivity info = Robolectric.buildActivity(DocumentInfoActivity.class, infoIntent).setup().get();
        // The document screen asks for the camera as soon as it opens, with request code 3731.
        assertEquals(3731, shadowOf(info).getLastRequestedPermission().requestCode);
        String[] camera = {Manifest.permission.CAMERA};
        // A denial shows the activity's dialog with the camera message, and no scanner is started.
        info.onRequestPermissionsResult(3731, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(info.dialog.isShowing());
        assertEquals("No Permission to open camera!!!", shadowOf(info.dialog).getMessage());
        // Once the permission is granted in the shadow application and the callback repeats with
        // GRANTED, ScanActivity is started for result with code 8080.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.onRequestPermissionsResult(3731, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scanIntent = startedForResult(info, ScanActivity.class, 8080);

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        scan.findViewById(R.id.btn_capture).performClick();
        idle();
        // After the capture's work runs, CutActivity is started for result with code 5051. Its
        // "tmpPath" extra points at a JPEG in the files directory.
        Intent cutIntent = startedForResult(scan, CutActivity.class, 5051);
        File page = new File(cutIntent.getStringExtra("tmpPath"));
        assertEquals(scan.getFilesDir(), page.getParentFile());
        assertTrue(isJpeg(page));

        CutActivity cut = Robolectric.buildActivity(CutActivity.class, cutIntent).setup().get();
        idle();
        View crop = cut.findViewById(R.id.image_clip);
        cut.findViewById(R.id.roate_left).performClick();
        // One left turn gives -90; two right turns then add 90 each: -90 + 90 + 90 = 90.
        assertEquals(-90f, crop.getRotation(), 0f);
        cut.findViewById(R.id.roate_right).performClick();
        cut.findViewById(R.id.roate_right).performClick();
        assertEquals(90f, crop.getRotation(), 0f);
        // The page file is deleted before saving, so the JPEG found at that path afterwards must
        // be the one the crop wrote.
        page.delete();
        cut.findViewById(R.id.btn_save).performClick();
        // Saving finishes the cut screen on its own; up to 500 × 10 ms is allowed for it.
        for (int i = 0; i < 500 && !cut.isFinishing(); i++) {
            Thread.sleep(10);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        Intent cutResult = shadowOf(cut).getResultIntent();
        // The crop is written back over the page's own path, which is returned as "file".
        assertEquals(page.getPath(), cutResult.getStringExtra("file"));
        assertTrue(isJpeg(page));

        // Each result is passed back by hand: cut to scan, then scan to info. The document ends
        // with exactly that one page.
        shadowOf(scan).receiveResult(cutIntent, Activity.RESULT_OK, cutResult);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(info).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals(Arrays.asList(page.getPath()), info.document.pages);

        info.findViewById(R.id.btn_save).performClick();
        idle(); // no interstitial is ready (default ids fail), so the save goes ahead
        Dialog save = ShadowDialog.getLatestDialog();
        View form = save.getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.save_name)).setText("Receipt");
        ((Spinner) form.findViewById(R.id.save_type)).setSelection(2);
        form.findViewById(R.id.save_btn).performClick();
        // The form button closes the dialog, saves the document under the typed name and finishes
        // the screen.
        assertFalse(save.isShowing());
        assertTrue(info.isFinishing());
        List<Document> all = DocumentDatabase.getAllDocuments();
        assertEquals(1, all.size());
        assertEquals("Receipt", all.get(0).name);
        assertEquals(2, all.get(0).type);
        assertEquals(Arrays.asList(page.getPath()), all.get(0).pages);
    }

    @Test
    public void cutWithoutPathClosesAndAnUnwrittenCropIsNoPage() throws Exception {
        // Without a "tmpPath" extra the cut screen finishes during setup. It is destroyed so it
        // does not stay alive alongside the next one.
        ActivityController<CutActivity> bare = Robolectric.buildActivity(CutActivity.class).setup();
        assertTrue(bare.get().isFinishing());
        bare.destroy();

        // The page is 30x20.
        File page = new File(jpeg("cut.jpg", 30));
        CutActivity cut = Robolectric.buildActivity(CutActivity.class,
                new Intent().putExtra("tmpPath", page.getPath())).setup().get();
        idle();
        page.delete();
        assertTrue(page.mkdir()); // a folder now holds the path, so the crop can't be written there
        cut.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 500 && !cut.isFinishing(); i++) {
            Thread.sleep(10);
        }
        // Because the crop could not be written, the result is CANCELED rather than OK with a
        // path.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cut).getResultCode());
    }

    @Test
    public void pageGridAddsOpensAndDeletesPages() throws Exception {
        // The camera permission is granted up front, so tapping the first tile starts the scanner
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String one = jpeg("one.jpg", 10);
        String two = jpeg("two.jpg", 30);
        DocumentInfoActivity info = open(document("Old", one, two));
        List<View> tiles = tiles(info);
        // Two pages give three tiles. Tile 0 starts a scan, and page tiles follow, numbered from
        // 1, so tile 2 shows "Page 2".
        assertEquals(3, tiles.size());
        assertEquals("Page 2", ((TextView) tiles.get(2).findViewById(R.id.page_num)).getText());
        // The thumbnail loads off the main thread; shown waits for it.
        assertNotNull(shown((ImageView) tiles.get(2).findViewById(R.id.page_image)));

        tiles.get(0).performClick();
        startedForResult(info, ScanActivity.class, 8080);

        tiles.get(2).performClick();
        Intent detailIntent = shadowOf(info).getNextStartedActivity();
        // Tile 2 opens the viewer at pos 1, its index in pages, with the whole page list as
        // "data".
        assertEquals(1, detailIntent.getIntExtra("pos", -1));
        assertEquals(info.document.pages, detailIntent.getSerializableExtra("data"));
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, detailIntent).setup().get();
        assertEquals(1, detail.pager.getCurrentItem());
        // two.jpg is 30x20, so it is wide; one.jpg is 10x20, so it is tall. The aspect tells which
        // page is shown.
        assertTrue(isWide(shown(page(detail.pager)))); // two.jpg
        // A rightward drag moves back a page, from item 1 to item 0.
        swipeRight(detail);
        assertEquals(0, detail.pager.getCurrentItem());
        assertFalse(isWide(shown(page(detail.pager)))); // one.jpg

        tiles.get(1).findViewById(R.id.page_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("sure to delete?", shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting tile 1, the first page, leaves only two. The grid shrinks to two tiles, and the
        // remaining page is renumbered "Page 1".
        assertEquals(Arrays.asList(two), info.document.pages);
        tiles = tiles(info);
        assertEquals(2, tiles.size());
        assertEquals("Page 1", ((TextView) tiles.get(1).findViewById(R.id.page_num)).getText());
    }

    @Test
    public void backButtonAsksByPagesAndName() {
        // A document with no name finishes on back without any dialog.
        DocumentInfoActivity unnamed = open(new Document());
        unnamed.onBackPressed();
        assertTrue(unnamed.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Document stored = document("Old", "/p/one.jpg");
        DocumentDatabase.saveDocument(stored);
        // Reopened from the store, so the document carries the title the save gave it.
        DocumentInfoActivity named = open(DocumentDatabase.getAllDocuments().get(0));
        named.onBackPressed();
        AlertDialog warn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("All unsaved content will be lost!!!!", shadowOf(warn).getMessage());
        // The positive button only closes the warning; the screen stays open.
        warn.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(warn.isShowing());
        assertFalse(named.isFinishing());

        // With its only page deleted, the named document gets a different back prompt, offering to
        // delete it. The neutral button removes it from the store and finishes.
        tiles(named).get(1).findViewById(R.id.page_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        named.onBackPressed();
        AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("do you want to delete this document?", shadowOf(delete).getMessage());
        delete.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(named.isFinishing());
        assertTrue(DocumentDatabase.getAllDocuments().isEmpty());
    }

    @Test
    public void namedDocumentSaveStoresAndFinishes() {
        Document stored = document("Old", "/p/one.jpg");
        DocumentDatabase.saveDocument(stored);
        DocumentInfoActivity info = open(DocumentDatabase.getAllDocuments().get(0));
        // For a named document, Save skips the dialog: the stored entry is updated in place and
        // the screen finishes.
        info.document.name = "New";
        info.document.pages.add("/p/two.jpg");
        info.findViewById(R.id.btn_save).performClick();
        assertTrue(info.isFinishing());
        List<Document> all = DocumentDatabase.getAllDocuments();
        assertEquals(1, all.size());
        assertEquals("New", all.get(0).name);
        assertEquals(Arrays.asList("/p/one.jpg", "/p/two.jpg"), all.get(0).pages);
    }

    @Test
    public void saveDocumentInsertsForEmptyTitleAndUpdatesOtherwise() throws Exception {
        Document doc = document("A", "/p/a.jpg", "/p/b.jpg");
        doc.type = 1;
        DocumentDatabase.saveDocument(doc);
        // The first save fills the document's own title with a 36-character id and sets createTime
        // on the same object; at insert updateTime equals createTime.
        String id = doc.title;
        assertEquals(36, id.length());
        Document first = DocumentDatabase.getAllDocuments().get(0);
        assertEquals(id, first.title);
        assertEquals(doc.createTime, first.createTime);
        assertEquals(first.createTime, first.updateTime);
        assertEquals(Arrays.asList("/p/a.jpg", "/p/b.jpg"), first.pages);

        // The 5 ms sleep makes the update's time strictly later than the creation time.
        Thread.sleep(5);
        first.name = "B";
        // createTime is zeroed on the copy, yet the stored value stays the original, so an update
        // does not overwrite it.
        first.createTime = 0;
        first.pages.add("/p/c.jpg");
        DocumentDatabase.saveDocument(first);
        List<Document> all = DocumentDatabase.getAllDocuments();
        assertEquals(1, all.size());
        assertEquals(id, all.get(0).title);
        assertEquals("B", all.get(0).name);
        assertEquals(doc.createTime, all.get(0).createTime);
        assertTrue(all.get(0).updateTime > doc.createTime);
        // A save with an existing title updates that entry: still one document, same id, new name
        // and the appended page.
        assertArrayEquals(new Object[]{"/p/a.jpg", "/p/b.jpg", "/p/c.jpg"}, all.get(0).pages.toArray());
    }

    @Test
    public void editDialogSavesNothingWithoutNameAndClosesEitherWay() {
        DocumentInfoActivity info = open(document(null, "/p/one.jpg"));
        info.findViewById(R.id.btn_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        View form = save.getWindow().getDecorView();
        ((Spinner) form.findViewById(R.id.save_type)).setSelection(3);
        // Without a name, Save closes the dialog but changes nothing: name stays null, type stays
        // 0 despite selection 3, and nothing is stored.
        form.findViewById(R.id.save_btn).performClick();
        assertFalse(save.isShowing());
        assertNull(info.document.name);
        assertEquals(0, info.document.type);

        info.findViewById(R.id.btn_save).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        View form2 = again.getWindow().getDecorView();
        ((EditText) form2.findViewById(R.id.save_name)).setText("Kept out");
        // The close button drops the typed name and keeps the screen open.
        form2.findViewById(R.id.close_btn).performClick();
        assertFalse(again.isShowing());
        assertNull(info.document.name);
        assertFalse(info.isFinishing());
        assertTrue(DocumentDatabase.getAllDocuments().isEmpty());
    }

    @Test
    public void scanXShowsCameraFrameInPreview() {
        ScanXActivity scanX = Robolectric.buildActivity(ScanXActivity.class).setup().get();
        ViewGroup preview = scanX.findViewById(R.id.scan_camera_preview);
        // The preview container holds exactly one child once the screen is set up.
        assertEquals(1, preview.getChildCount());
    }

    private static Document document(String name, String... pages) {
        Document doc = new Document();
        doc.name = name;
        // The pages are copied into an ArrayList because Arrays.asList is fixed-size and the tests
        // add and delete pages.
        doc.pages = new ArrayList<>(Arrays.asList(pages));
        return doc;
    }

    private static DocumentInfoActivity open(Document doc) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentInfoActivity.class);
        intent.putExtra("document", doc);
        // The document travels as the "document" extra, and idling afterwards lets the grid's
        // posted work run.
        DocumentInfoActivity info = Robolectric.buildActivity(DocumentInfoActivity.class, intent).setup().get();
        idle();
        return info;
    }

    /** The grid's item views in adapter order, found by the RecyclerView's item LayoutParams. */
    private static List<View> tiles(DocumentInfoActivity info) {
        List<View> found = new ArrayList<>();
        collect(info.findViewById(R.id.doc_page_list), found);
        return found;
    }

    private static void collect(View view, List<View> found) {
        // The walk stops at each item view, so views inside a tile are never collected as tiles.
        if (view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static Intent startedForResult(Activity from, Class<?> to, int requestCode) {
        // Takes the next activity started for a result and checks its class and request code
        // before the caller builds it.
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(from).getNextStartedActivityForResult();
        assertEquals(to.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    private static String jpeg(String name, int width) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Height is fixed at 20, so any width above 20 gives a wide image.
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static boolean isJpeg(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A JPEG starts with the start-of-image marker bytes FF D8.
        return bytes.length > 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
    }

    /** The image view of the viewer's current page: the one laid out where the pager has scrolled. */
    private static ImageView page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the current page's left edge equals the pager's scroll offset; neighbouring
            // pages sit a page width away.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown at " + pager.getScrollX());
    }

    /** What the image view shows once its image has loaded off the main thread. */
    private static Drawable shown(ImageView view) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and idling, so a load finished on another thread can
        // post its drawable back to the main thread.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return view.getDrawable();
    }

    private static boolean isWide(Drawable drawable) {
        return drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight();
    }

    /** A finger dragged left to right across the viewer, then frames drawn until the page settles. */
    private static void swipeRight(ImageDetailActivity detail) {
        long start = SystemClock.uptimeMillis();
        // The finger goes down at x = 20 and moves right in 20 px steps up to 300. Each move is
        // stamped x/4 ms after the start, and it lifts at 80 ms.
        detail.pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 20, 100, 0));
        for (int x = 40; x <= 300; x += 20) {
            detail.pager.dispatchTouchEvent(MotionEvent.obtain(start, start + x / 4, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        detail.pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 80, MotionEvent.ACTION_UP, 300, 100, 0));
        View root = detail.getWindow().getDecorView();
        // Drawing into an offscreen canvas of the window's size runs each view's draw pass, which
        // advances the pager's scroll between looper steps.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            // Sixty 16 ms frames, about one second, give the settling scroll time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(frame);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
