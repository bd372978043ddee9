/*
 * Shows the categories from CategoryDataSource in a ListView through a SimpleCursorAdapter. Every
 * change in the search field swaps in the cursor from getDirectoryList. A tap starts
 * QuestionActivity with the row's id and name. The adapter owns whichever cursor is current, and
 * onDestroy hands it null so that the last one is closed too.
 */
package com.dalbenia.lyrechords;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import dataaccessobjects.CategoryDataSource;

/**
 * Lists the categories, filtered by the search field; a tap opens the notes of that category.
 */
public class CategoriesActivity extends AppCompatActivity {
    private CategoryDataSource categoryData;
    private SimpleCursorAdapter categoriesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_categories);

        categoryData = new CategoryDataSource(this);
        // Only the NAME column is bound, to text1, and flag 0 turns off automatic requery; the
        // cursor must still hold an _id column, since CursorAdapter takes each row's id from it.
        categoriesAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                categoryData.getCategoriesData(), new String[]{CategoryDataSource.NAME},
                new int[]{android.R.id.text1}, 0);

        ListView categoriesList = findViewById(R.id.categoriesList);
        categoriesList.setAdapter(categoriesAdapter);
        categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor)parent.getItemAtPosition(position);
                // The id argument is the tapped row's _id value, cast to int, and the adapter has
                // already moved the cursor to that row for the name; in the tests, position 2
                // gives id 3 and "Classical".
                startQuestions((int)id, cursor.getString(CategoryDataSource.FIELD_NAME));
            }
        });

        EditText searchText = findViewById(R.id.searchText);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // changeCursor closes the cursor it replaces.
                categoriesAdapter.changeCursor(categoryData.getDirectoryList(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The extra keys "categoryId" and "titleName" are the ones QuestionActivityTest uses to open
     * QuestionActivity on its own, so renaming one here breaks that path.
     */
    protected void startQuestions(int categoryId, String titleName) {
        Intent intent = new Intent(this, QuestionActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("titleName", titleName);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Every earlier cursor was closed when changeCursor replaced it, so only the one still
        // held needs releasing; null closes it and leaves the list empty.
        categoriesAdapter.changeCursor(null);
        super.onDestroy();
    }
}
