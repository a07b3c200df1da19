package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.model.Document;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

/**
 * Logging helpers and the PDF export. The PDF is written by hand, one page per page image at the
 * image's size, so it needs no platform PDF support.
 */
public class Utils {
    private static final String TAG = "pdfscanner";

    public static void log(String[] lines) {
        Log.d(TAG, String.join(" ", lines));
    }

    public static void logError(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void logWarning(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void logInfo(String message, Throwable t) {
        Log.i(TAG, message, t);
    }

    /**
     * Writes the document's pages to a PDF at path. Pages whose image cannot be decoded are left
     * out; a write failure is only logged.
     */
    public static void exportPdf(Document document, String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Map<Integer, Integer> offsets = new HashMap<>();
        List<Integer> pageIds = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (String page : document.pages) {
            Bitmap bitmap = BitmapFactory.decodeFile(page);
            if (bitmap == null) {
                log(new String[]{"skip page", page});
                continue;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width];
            byte[] line = new byte[width * 3];
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(rgb)) {
                // One row at a time, so a large photo is never held twice as pixels.
                for (int y = 0; y < height; y++) {
                    bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
                    for (int x = 0; x < width; x++) {
                        line[x * 3] = (byte) (pixels[x] >> 16);
                        line[x * 3 + 1] = (byte) (pixels[x] >> 8);
                        line[x * 3 + 2] = (byte) pixels[x];
                    }
                    deflater.write(line);
                }
            } catch (IOException e) {
                logError("compress page", e);
                continue;
            } finally {
                bitmap.recycle();
            }
            // Objects 1 and 2 are the catalog and the page tree; each page takes three more.
            int pageId = 3 + pageIds.size() * 3;
            pageIds.add(pageId);
            String content = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q\n";
            object(out, offsets, pageId, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                    + "] /Resources << /XObject << /Im0 " + (pageId + 2) + " 0 R >> >> /Contents " + (pageId + 1) + " 0 R >>");
            object(out, offsets, pageId + 1, "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
            object(out, offsets, pageId + 2, "<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >>\nstream\n");
            out.write(rgb.toByteArray(), 0, rgb.size());
            write(out, "\nendstream\nendobj\n");
        }
        StringBuilder kids = new StringBuilder();
        for (int id : pageIds) {
            kids.append(id).append(" 0 R ");
        }
        object(out, offsets, 1, "<< /Type /Catalog /Pages 2 0 R >>");
        object(out, offsets, 2, "<< /Type /Pages /Kids [" + kids + "] /Count " + pageIds.size() + " >>");

        int xref = out.size();
        int count = 3 + pageIds.size() * 3;
        StringBuilder table = new StringBuilder("xref\n0 " + count + "\n0000000000 65535 f \n");
        for (int id = 1; id < count; id++) {
            table.append(String.format("%010d 00000 n \n", offsets.get(id)));
        }
        table.append("trailer\n<< /Size ").append(count).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        try (FileOutputStream file = new FileOutputStream(path)) {
            out.writeTo(file);
        } catch (IOException e) {
            logError("write pdf " + path, e);
        }
    }

    /**
     * Records the object's offset and writes it. An image object is left open for its stream.
     */
    private static void object(ByteArrayOutputStream out, Map<Integer, Integer> offsets, int id, String body) {
        offsets.put(id, out.size());
        write(out, id + " 0 obj\n" + body + (body.endsWith("stream\n") ? "" : "\nendobj\n"));
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
