/*
 * Gives the answers table its own LyreChordsAppDAO subclass, adding nothing beyond the
 * constructor.
 */
package dataaccessobjects;

import android.content.Context;

/**
 * Provides access to the table of answers
 */
public class AnswerDataSource extends LyreChordsAppDAO {

    public AnswerDataSource(final Context context) {
        super(context);
    }
}
