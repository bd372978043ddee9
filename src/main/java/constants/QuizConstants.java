/*
 * Holds one shared integer constant: a per-round question limit of ten.
 */
package constants;

public class QuizConstants {

    
    public static final int MAX_QUESTIONS_PER_ROUND = 10;

}
