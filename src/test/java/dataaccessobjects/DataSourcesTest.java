/*
 * Checks the data sources against the bundled data: category ids and names in file order,
 * substring search on names, and the questions of category 5 built from the song files.
 */
package dataaccessobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import models.Question;

@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Formats each row as "id,name" using CategoryDataSource's column indexes and closes the
     * cursor, so each call consumes the cursor passed in.
     */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getInt(CategoryDataSource.FIELD_ID_ID) + "," + cursor.getString(CategoryDataSource.FIELD_NAME));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void categoriesKeepTheirFileIds() {
        assertEquals("[1,Folk Songs, 2,Pop Songs, 3,Classical, 4,Kids Songs, 5,Hymns, 6,Movie Themes]",
                rows(new CategoryDataSource(context).getCategoriesData()).toString());
    }

    @Test
    public void directoryListMatchesPartOfTheName() {
        CategoryDataSource categories = new CategoryDataSource(context);
        // "ong" matches inside the three names holding "Songs", still in _id order, and the empty
        // string filters nothing, giving all six.
        assertEquals("[1,Folk Songs, 2,Pop Songs, 4,Kids Songs]", rows(categories.getDirectoryList("ong")).toString());
        assertEquals(6, rows(categories.getDirectoryList("")).size());
    }

    @Test
    public void questionsOfOneCategoryComeFromTheSongFiles() {
        QuestionDataSource questionData = new QuestionDataSource(context);
        HashMap<Integer, Question> questions = questionData.getQuestionByCategoryId(5);
        // song16 is the first file imported, song18 the second; category 5 holds every n with n % 6 == 4
        assertEquals(69, questions.size());
        // Keys 1 and 6 are database _ids, so this depends on the import order as well as on the
        // songs chosen.
        assertEquals("Song 16: F F C D B", questions.get(1).getText());
        assertEquals("https://youtube.com/results?search_query=song+16", questions.get(1).getDescription());
        assertEquals("Song 22: E B A B E", questions.get(6).getText());
        for (Question question : questions.values()) {
            // The capture group keeps only the song number, which must leave remainder 4 on
            // division by 6 for every question in the category.
            int song = Integer.parseInt(question.getText().replaceAll("Song (\\d+):.*", "$1"));
            assertEquals(4, song % 6);
        }
        // An unknown category yields an empty map rather than null.
        assertTrue(questionData.getQuestionByCategoryId(99).isEmpty());
    }
}
