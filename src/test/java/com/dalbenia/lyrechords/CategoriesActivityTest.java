/*
 * Opens CategoriesActivity the way the app does and checks three things: six categories in _id
 * order, a search that narrows the list and is restored when cleared, and a tap that starts
 * QuestionActivity with the row's id and name.
 */
package com.dalbenia.lyrechords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dataaccessobjects.CategoryDataSource;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    private CategoriesActivity activity;
    private ListView list;

    /**
     * The intent comes from MainActivity's Play button, so the test fails if Play stops starting
     * this activity.
     */
    @Before
    public void openFromPlay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnPlay).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(CategoriesActivity.class, play).setup().get();
        list = activity.findViewById(R.id.categoriesList);
    }

    /**
     * Reads the name through the adapter's cursor at that position, the same way onItemClick does.
     */
    private String nameAt(int position) {
        return ((Cursor) list.getItemAtPosition(position)).getString(CategoryDataSource.FIELD_NAME);
    }

    @Test
    public void listsEveryCategory() {
        assertEquals(6, list.getCount());
        assertEquals("Folk Songs", nameAt(0));
        assertEquals("Movie Themes", nameAt(5));
    }

    @Test
    public void searchNarrowsAndClearingRestores() {
        EditText search = activity.findViewById(R.id.searchText);
        search.setText("songs");
        // The lowercase "songs" still matches the three names holding "Songs", so the search
        // ignores case; Kids Songs stays third because rows keep _id order.
        assertEquals(3, list.getCount());
        assertEquals("Kids Songs", nameAt(2));
        search.setText("");
        assertEquals(6, list.getCount());
    }

    @Test
    public void tappingACategoryOpensItsNotes() {
        // Position 2 is the third row, Classical, whose _id is 3.
        shadowOf(list).performItemClick(2);
        Intent notes = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals(3, notes.getIntExtra("categoryId", 0));
        assertEquals("Classical", notes.getStringExtra("titleName"));
    }
}
