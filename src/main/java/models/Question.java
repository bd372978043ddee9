/*
 * Holds a question's text and description as plain strings; QuestionDataSource fills both from
 * their columns, and a NULL column leaves the field null.
 */
package models;

/**
 * One song of a category: its notes (text) and its video link (description).
 */
public class Question {

    private String text;
    private String description;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
