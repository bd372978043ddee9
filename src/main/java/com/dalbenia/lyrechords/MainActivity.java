/*
 * Serves as the launch screen: onCreate binds six buttons from the layout and wires each click to
 * one helper that builds and starts an Intent. The play button opens CategoriesActivity. The
 * social buttons open a channel, page or group, each trying a specific app first and falling back
 * to a web address when no app takes the first Intent. The share button opens a text chooser, and
 * the rate button asks in a dialog before opening the store listing. The only state is the view
 * references and the fixed strings in fields, all set before any click can run.
 */
package com.dalbenia.lyrechords;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class MainActivity extends AppCompatActivity{
    private Button shareBtn, playBtn, rateBtn;
    private ImageButton fbImageButton, fbGroupImageButton,  ytImageButton;
    /**
     * Channel address handed to OpenSocialInApp together with ytPackString, so the same address
     * serves both the in-app attempt and the fallback.
     */
    private String ytString = "http://www.youtube.com/c/SampleLyreChannel";
    private String fbString = "http://www.facebook.com/samplelyrepage/";
    private String fbgroupString = "http://www.facebook.com/groups/100000000000002/";
    /**
     * Numeric ids that GoToFacebookPage and GoToFacebookGroup append to the app scheme and to the
     * web fallback.
     */
    private String fbpageid = "100000000000001";
    private String fbgroupid = "100000000000002";
    /**
     * Package names given to Intent.setPackage to restrict which app may handle a view Intent.
     */
    private String ytPackString = "com.google.android.youtube";
    private String fbPackString = "com.facebook.katana";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // findViewById must run after setContentView, otherwise these lookups return null and the
        // listener calls below throw.
        fbImageButton = findViewById(R.id.fbsocial);
        fbGroupImageButton = findViewById(R.id.fbjoingroup);
        ytImageButton = findViewById(R.id.ytsocial);

        shareBtn = findViewById(R.id.btnShare);
        playBtn = findViewById(R.id.btnPlay);
        rateBtn = findViewById(R.id.btnRate);

        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCategory();

            }
        });

        fbImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                GoToFacebookPage(fbpageid);
            }
        });

        ytImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                OpenSocialInApp(ytString, ytPackString);
            }
        });

        fbGroupImageButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                GoToFacebookGroup(fbgroupid);
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ShareButtonClickHandler();

            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateAppAletDialog();

            }
        });

    }

    protected void startCategory(){
        // Explicit Intent with no extras, so CategoriesActivity starts without any data from this
        // screen.
        Intent intent = new Intent(this, CategoriesActivity.class);
        startActivity(intent);
    }

    protected void OpenSocialMediaPage(String urlStr) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlStr));
        startActivity(i);
    }

    // Tries the given app first, then falls back to any handler for the URL
    protected void OpenSocialInApp(String urlStr, String packageStr){
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // setPackage limits resolution to that one app; when it is not installed,
            // startActivity throws ActivityNotFoundException and control moves to the catch.
            i.setPackage(packageStr);
            i.setData(Uri.parse(urlStr));
            startActivity(i);
        }
        catch (ActivityNotFoundException ex){
            // The retry carries no package, so the system picks any handler for the URL, such as a
            // browser; this retry has no catch of its own.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(urlStr));
            startActivity(i);
        }
    }

    private void GoToFacebookPage(String id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + id));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + id));
            startActivity(intent);
        }
    }

    private void GoToFacebookGroup(String id) {
        try {
            // Same app-then-web pattern as GoToFacebookPage, with the group scheme for the first
            // attempt.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/" + id));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + id));
            startActivity(intent);
        }
    }

    protected void ShareButtonClickHandler(){

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Awesome app lots of notes");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.lyrechords");
        // createChooser makes the system show the picker every time instead of reusing a default
        // app for text/plain.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    protected void RateAppAletDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Did you learn something new? Go and rate the app");
        // Only Yes leads to RateMyApp; No cancels the dialog and nothing else happens.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RateMyApp();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    protected void RateMyApp() {
        try {
            // The market scheme opens the store app; if no app handles it, the same query is
            // rebuilt on the web store address.
            Intent rateIntent = RateIntentForUrl("market://details");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = RateIntentForUrl("http://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    private Intent RateIntentForUrl(String url) {
        // The package name comes from the running app, so the query is the given URL followed by
        // ?id= and that name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY keeps the store screen out of this app's back stack, and MULTIPLE_TASK with
        // the document flag opens it as its own task; FLAG_ACTIVITY_NEW_DOCUMENT exists only from
        // Lollipop, so older devices get CLEAR_WHEN_TASK_RESET instead.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        else
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        intent.addFlags(flags);
        return intent;
    }

}
