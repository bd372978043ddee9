/*
 * Reads the questions of one category through the inherited getReadableDatabase and returns them
 * as a map from each row's _id to a Question. The query selects three columns whose positions are
 * the FIELD_ constants, so the array and the constants must change together.
 */
package dataaccessobjects;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

import models.Question;

/**
 * Provides access to the table of questions
 */
public class QuestionDataSource extends LyreChordsAppDAO {

    public static final String TABLE_NAME = "questions";
    public static final int FIELD_ID_ID = 0;
    public static final int FIELD_TEXT = 1;
    public static final int FIELD_DESCRIPTION = 2;

    /**
     * Column order fixes FIELD_ID_ID (0), FIELD_TEXT (1) and FIELD_DESCRIPTION (2); keep them in step.
     */
    private String[] selectedFields = {"_id", "text", "description"};

    public QuestionDataSource(final Context context) {
        super(context);
    }

    /**
     * Returns the questions of one category, keyed by their _id.
     */
    public HashMap<Integer, Question> getQuestionByCategoryId(final int categoryId) {
        final SQLiteDatabase database = getReadableDatabase();
        // The category id is bound as a string argument, and no ORDER BY is given, so row order is
        // whatever SQLite returns, which the HashMap discards anyway.
        final Cursor cursor = database.query(TABLE_NAME, selectedFields, "categoryId = ?", new String[]{String.valueOf(categoryId)}, null, null, null);
        final HashMap<Integer, Question> questions = new HashMap<Integer, Question>();

        while (cursor.moveToNext()) {
            final Question question = new Question();
            question.setText(cursor.getString(FIELD_TEXT));
            question.setDescription(cursor.getString(FIELD_DESCRIPTION));
            // The key is the database _id, not a running count; in the tests, key 1 holds Song 16.
            // A repeated _id would overwrite the earlier entry.
            questions.put(cursor.getInt(FIELD_ID_ID), question);
        }
        // Only the cursor is closed here; an unknown category yields an empty map, never null.
        cursor.close();

        return questions;
    }
}
