/*
 * Runs read-only queries on the categories table through the parent class's readable database,
 * returning cursors over the id and name columns. One query returns all rows; the other keeps only
 * rows whose name contains the given search text.
 */
package dataaccessobjects;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Provides access to the table of categories
 */
public class CategoryDataSource extends LyreChordsAppDAO {

    public static final String TABLE_NAME = "categories";
    /**
     * Column indexes match the order of selectedFields.
     */
    public static final int FIELD_ID_ID = 0;
    public static final String NAME = "name"; // Category
    public static final int FIELD_NAME = 1;

    private String[] selectedFields = {"_id", NAME};

    public CategoryDataSource(final Context context) {
        super(context);
    }

    public Cursor getCategoriesData() {
        final SQLiteDatabase database = getReadableDatabase();
        final Cursor cursor = database.query(TABLE_NAME, selectedFields, null, null, null, null, null);

        return cursor;
    }

    public Cursor getDirectoryList(final CharSequence searchText) {
        final SQLiteDatabase database = getReadableDatabase();
        final Cursor cursor;

        // Null or empty search text falls back to every row.
        if (searchText != null && searchText.length() != 0) {
            // The percent wildcards let LIKE match the text anywhere, so "maj" finds "A major".
            final String wrappedSearchText = "%" + searchText.toString() + "%";
            cursor = database.query(TABLE_NAME, selectedFields, "NAME like ? ", new String[]{wrappedSearchText}, null, null, null);

        } else {
            cursor = database.query(TABLE_NAME, selectedFields, null, null, null, null, null);
        }

        return cursor;
    }
}
