package app.cache;

import java.net.URLConnection;

public class MimeTypes {

    /**
     * The MIME type for the file name's extension, e.g. "a.pdf" gives "application/pdf"; null when
     * the extension is unknown.
     */
    public static String getMimeType(String fileName) {
        return URLConnection.guessContentTypeFromName(fileName);
    }
}
