/*
 * Holds display labels, indexed by a document's type value.
 */
package app.model;

public interface DocumentType {
    String[] tabNames = {"Contracts", "Files", "Books", "Notes"};
}
