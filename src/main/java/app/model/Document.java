/*
 * Serializable list entry holding a document's timestamps, name, type index and page image paths.
 */
package app.model;

import java.util.ArrayList;

public class Document extends ListItem {
    public long createTime;
    public long updateTime;

    public String title;

    public String name;

    public int type;

    public ArrayList<String> pages = new ArrayList<>();
}
