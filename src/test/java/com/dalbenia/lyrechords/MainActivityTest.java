package com.dalbenia.lyrechords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the rate dialog; its buttons act through the main looper. */
    private Intent answerRateDialog(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Makes only a browser take links: every other intent finds no app. */
    static void onlyBrowserInstalled() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).checkActivities(true);
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
    }

    /**
     * The three image buttons must be visible and have a drawable; the text buttons are checked by
     * their labels.
     */
    @Test
    public void startScreenShowsItsSixControls() {
        assertEquals("Play", ((android.widget.Button) activity.findViewById(R.id.btnPlay)).getText().toString());
        assertEquals("Share", ((android.widget.Button) activity.findViewById(R.id.btnShare)).getText().toString());
        assertEquals("Rate", ((android.widget.Button) activity.findViewById(R.id.btnRate)).getText().toString());
        for (int id : new int[]{R.id.fbsocial, R.id.fbjoingroup, R.id.ytsocial}) {
            assertTrue(activity.findViewById(id).isShown());
            assertTrue(((ImageButton) activity.findViewById(id)).getDrawable() != null);
        }
    }

    @Test
    public void playOpensCategories() {
        assertEquals(CategoriesActivity.class.getName(), click(R.id.btnPlay).getComponent().getClassName());
    }

    @Test
    public void facebookPageOpensInApp() {
        assertEquals(Uri.parse("fb://page/100000000000001"), click(R.id.fbsocial).getData());
    }

    @Test
    public void facebookGroupOpensInApp() {
        assertEquals(Uri.parse("fb://group/100000000000002"), click(R.id.fbjoingroup).getData());
    }

    /**
     * The YouTube intent names the YouTube package explicitly, while its data stays a plain http
     * link, so the same URI can serve as the fallback.
     */
    @Test
    public void youtubeOpensInItsApp() {
        Intent intent = click(R.id.ytsocial);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.google.android.youtube", intent.getPackage());
        assertEquals(Uri.parse("http://www.youtube.com/c/SampleLyreChannel"), intent.getData());
    }

    @Test
    public void linksFallBackToTheWebWhereNoAppTakesThem() {
        onlyBrowserInstalled();
        assertEquals(Uri.parse("https://www.facebook.com/100000000000001"), click(R.id.fbsocial).getData());
        assertEquals(Uri.parse("https://www.facebook.com/100000000000002"), click(R.id.fbjoingroup).getData());
        Intent youtube = click(R.id.ytsocial);
        assertNull(youtube.getPackage());
        assertEquals(Uri.parse("http://www.youtube.com/c/SampleLyreChannel"), youtube.getData());
        click(R.id.btnRate);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.dalbenia.lyrechords"),
                answerRateDialog((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE).getData());
    }

    /**
     * The chooser carries its title in EXTRA_TITLE and wraps the real ACTION_SEND intent in
     * EXTRA_INTENT; the store link sent uses its own package id and https.
     */
    @Test
    public void shareOffersAChooserWithTheStoreLink() {
        Intent chooser = click(R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Awesome app lots of notes", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.lyrechords", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateYesOpensTheStorePage() {
        // Rate starts no activity itself; it only shows the dialog.
        assertNull(click(R.id.btnRate));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Intent rate = answerRateDialog(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.dalbenia.lyrechords"), rate.getData());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        // Masking with the three flags checks that each is set while allowing any others.
        assertEquals(flags, rate.getFlags() & flags);
    }

    @Test
    public void rateNoOnlyClosesTheDialog() {
        click(R.id.btnRate);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Answering no starts nothing and dismisses the dialog.
        assertNull(answerRateDialog(dialog, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }
}
