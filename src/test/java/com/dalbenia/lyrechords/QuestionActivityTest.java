/*
 * Opens QuestionActivity with the same two extras CategoriesActivity sends. It checks the notes
 * shown for one song, the play and share intents built from that song's number, and the opening
 * counter "timesopen" kept in "MyPrefsFile". The song is identified only by parsing questionText,
 * and whether the interstitial ran is read from the log line that the stubbed InterstitialAd
 * writes in show(), since nothing is displayed.
 */
package com.dalbenia.lyrechords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    /** Opens the notes of a category as CategoriesActivity does. */
    private QuestionActivity open(int categoryId, String titleName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("categoryId", categoryId).putExtra("titleName", titleName);
        return Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
    }

    private QuestionActivity open() {
        return open(3, "Classical");
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    /**
     * Scans every log line of the test so far, so once an ad has shown this stays true; the
     * counter test asserts false before each opening that could show one.
     */
    private boolean adShown() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            if (item.msg.startsWith("Interstitial shown")) {
                return true;
            }
        }
        return false;
    }

    /** The song number in the notes shown: a song of Classical is n with n % 6 == 2. */
    private int songShown(QuestionActivity activity) {
        String notes = ((TextView) activity.findViewById(R.id.questionText)).getText().toString();
        // matches() needs the whole text to be "Song n: " followed by five letters A to G,
        // separated by spaces, so any extra text fails with the notes printed.
        Matcher song = Pattern.compile("Song (\\d+): [A-G]( [A-G]){4}").matcher(notes);
        assertTrue(notes, song.matches());
        return Integer.parseInt(song.group(1));
    }

    @Test
    public void showsTheNotesOfOneSongOfTheCategory() {
        assertEquals(2, songShown(open()) % 6);
    }

    @Test
    public void playOpensTheSongsVideo() {
        QuestionActivity activity = open();
        // The expected link is derived from the song shown, since which Classical song appears is
        // not fixed.
        Uri link = Uri.parse("https://youtube.com/results?search_query=song+" + songShown(activity));
        activity.findViewById(R.id.playMyNotes).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("com.google.android.youtube", play.getPackage());
        assertEquals(link, play.getData());

        // From here the package-bound intent resolves nowhere, so the intent recorded is the
        // fallback with no package and the same link.
        MainActivityTest.onlyBrowserInstalled();
        activity.findViewById(R.id.playMyNotes).performClick();
        play = shadowOf(activity).getNextStartedActivity();
        assertNull(play.getPackage());
        assertEquals(link, play.getData());

        // A category with no songs shows no notes, so there is no video to play.
        activity = open(7, "None");
        activity.findViewById(R.id.playMyNotes).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheNotesAndTheLink() {
        QuestionActivity activity = open();
        int song = songShown(activity);
        activity.findViewById(R.id.shareMyNotes).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("MyLyre Notes: Classical", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must begin with exactly the shown notes and a newline, and contain the
        // video link followed by a newline.
        assertTrue(text, text.startsWith(((TextView) activity.findViewById(R.id.questionText)).getText() + "\n"));
        assertTrue(text, text.contains("https://youtube.com/results?search_query=song+" + song + "\n"));
    }

    /**
     * Worked numbers from the asserts: with no stored value, one opening leaves 0 and no ad. From
     * a stored 5, one opening leaves 6 and no ad. The next opening, from 6, shows the ad and
     * leaves 1.
     */
    @Test
    public void interstitialShowsOnTheSeventhCountedOpening() {
        open();
        assertEquals(0, prefs().getInt("timesopen", -1));
        assertFalse(adShown());

        prefs().edit().putInt("timesopen", 5).commit();
        open();
        assertEquals(6, prefs().getInt("timesopen", -1));
        assertFalse(adShown());

        open();
        assertTrue(adShown());
        assertEquals(1, prefs().getInt("timesopen", -1));
    }
}
