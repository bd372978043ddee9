package models;

/**
 * One answer of a question, as stored in the answers table.
 */
public class Answer {
}
