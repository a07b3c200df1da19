/*
 * Serializable base type; DocumentListAdapter tests for it to tell document rows from ad rows.
 */
package app.model;

import java.io.Serializable;

public abstract class ListItem implements Serializable {
}
