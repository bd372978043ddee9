/*
 * Shows one quiz question for the category passed in the launching Intent and lets the user play
 * its video or share its text. onCreate reads categoryId and titleName from the extras, loads that
 * category's questions into a map keyed by id, and copies the ids into a list that it shuffles.
 * displayNextQuestion then takes the id at nextQuestionIndex and copies the question's text and
 * description into myNotes and myVideo, which the play and share buttons read later. Finally,
 * onCreate requests an interstitial ad and calls GetPrefs, which keeps an opening counter in
 * SharedPreferences and shows the ad when the counter reaches seven and an ad is already loaded.
 */
package com.dalbenia.lyrechords;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dataaccessobjects.AnswerDataSource;
import dataaccessobjects.QuestionDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import models.Answer;
import models.Question;

public class QuestionActivity extends AppCompatActivity {

    /**
     * Questions of the current category keyed by id; questionsIndexList holds the same ids in
     * shuffled order and decides which one is shown.
     */
    private HashMap<Integer, Question> questions;
    private TextView textViewQuestionHeader;
    private TextView questionText;
    private LinearLayout.LayoutParams answerButtonLayout;
    public View answerView;
    /**
     * Set by displayQuestion from the question's description and used as the video address; stays
     * null until a question is shown.
     */
    public String myVideo;
    public String myNotes;
    private int categoryId;
    private String titleName;
    private ImageButton notesPlay, notesShare;
    InterstitialAd mInterstitialAd;
    /**
     * Preference file holding the timesopen counter that GetPrefs and CreatePrefs read and write.
     */
    private static final String PREFS_NAME = "MyPrefsFile";
    private String ytPackString = "com.google.android.youtube";
    private String TAG = QuestionActivity.class.getSimpleName();
    private int questionAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_question);


        // These lookups depend on setContentView having run first; before it they would return
        // null.
        notesPlay = findViewById(R.id.playMyNotes);
        notesShare = findViewById(R.id.shareMyNotes);


        notesPlay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PlayThisVideoOnYoutube();
            }
        });

        notesShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ShareThisNotes();
            }
        });



        questionText = findViewById(R.id.questionText);

        // The list, the placeholder question and the answer source are created before
        // displayNextQuestion runs, because takeNextQuestion reads questionsIndexList.
        questionsIndexList = new ArrayList<Integer>();

        question = new Question();

        answerData = new AnswerDataSource(this);


        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 for a missing key, so without a positive categoryId both fields keep
        // their defaults: categoryId 0 and titleName null.
        if (bundle.getInt("categoryId") > 0) {
            categoryId = bundle.getInt("categoryId");
            titleName = bundle.getString("titleName");
        }

        questionData = new QuestionDataSource(this);
        questions = questionData.getQuestionByCategoryId(categoryId);

        for (Integer questionId : questions.keySet()) {
            questionsIndexList.add(questionId);
        }
        // The shuffle runs on each onCreate, so the order changes every time the screen is
        // created; ids 3, 5, 9 may come out as 9, 3, 5.
        Collections.shuffle(questionsIndexList);

        totalQuestions = questionsIndexList.size();

        displayNextQuestion();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // loadAd works asynchronously, so when GetPrefs checks isLoaded it only learns whether an
        // ad is ready at that moment.
        GetPrefs();
    }

    private void PlayThisVideoOnYoutube(){

        // With no question shown, or one without a description, there is no video to open.
        if (TextUtils.isEmpty(myVideo)) {
            return;
        }
        Toast.makeText(this, "Play this notes on Youtube", Toast.LENGTH_SHORT).show();
        OpenVideoInApp(myVideo, ytPackString);
    }

    private void ShareThisNotes(){

        Toast.makeText(this, "Share this Notes", Toast.LENGTH_SHORT).show();
        // With no question shown, myNotes and myVideo are null, and the string concatenation in
        // ShareButtonClickHandler writes each as the text null.
        ShareButtonClickHandler(myNotes);
    }

 		private void showInterstitial(int opentimes) {
     		// Show the ad if it's ready
     		if (mInterstitialAd.isLoaded()) {
     			// The ad appears only when the count is exactly 7 and an ad is loaded at that
     			// call; a loaded ad on any other count is not shown.
     			if(opentimes == 7) {
     				mInterstitialAd.show();
     			}
     		}
		}

    private void displayNextQuestion() {

        // takeNextQuestion throws IndexOutOfBoundsException once nextQuestionIndex passes the
        // list, for example on the first call for an empty category; the catch swallows it and
        // leaves question, myVideo and myNotes unchanged.
        try {

            question = takeNextQuestion();
            displayQuestion(question);

        } catch (Exception e) {
            // no question left to show
        }

    }

    private void displayQuestion(Question question) {
        try {

            // A null question, which happens when an id maps to no entry, keeps the previous text
            // and fields.
            if (question != null) {

                questionText.setText(question.getText());
                myVideo = question.getDescription();
                myNotes = question.getText();

            }

        } catch (Exception e) {
        }
    }


    protected void ShareButtonClickHandler(String mynotes){

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The subject joins the category title, which is null when no positive categoryId was
        // passed.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "MyLyre Notes: " + titleName);
        // The body joins the notes text, the video address and the store address, separated by
        // blank lines.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, mynotes + "\n\nWatch the Notes Playing on Youtube: \n" + myVideo + "\n\nGet All MyLyre Notes on Play Store: \n" + "https://play.google.com/store/apps/details?id=com.example.lyrechords");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    // Tries the given app first, then falls back to any handler for the URL
    protected void OpenVideoInApp(String urlStr, String packageStr){
        // The address comes from the current question's description; when the video app is absent,
        // the catch retries with no package.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setPackage(packageStr);
            i.setData(Uri.parse(urlStr));
            startActivity(i);
        }
        catch (ActivityNotFoundException ex){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(urlStr));
            startActivity(i);
        }
    }


    private Question takeNextQuestion() {
        // Reads the id at the current position and then advances it, so consecutive calls walk the
        // shuffled list; a missing map entry only logs a warning and returns null.
        int nextQuestionId = questionsIndexList.get(nextQuestionIndex);
        Question nextQuestion = questions.get(nextQuestionId);
        if (nextQuestion == null) {
            Log.w("Quiz App", "Next question is null");
        }
        nextQuestionIndex++;
        return nextQuestion;

    }

    /**
     * Field initialisers run at construction, before onCreate, so the first takeNextQuestion reads
     * position 0.
     */
    private int nextQuestionIndex = 0;
    private int totalQuestions = 0;
    private int correctlyAnswered = 0;
    private List<Integer> questionsIndexList;
    private List<Button> answersButtonsList;
    private List<RadioButton> answersRadioBtnList;
    private List<EditText> answersEditTextList;
    private LinearLayout answersFrame;
    private RadioGroup answerRadioGroup;
    private Button nextBtn;
    private Button completeBtn;
    private Map<Integer, Answer> answers;
    private QuestionDataSource questionData;
    private Question question;
    private AnswerDataSource answerData;
    public boolean pressedNextButton = false;
    public int foranswer = 0;
    public String fAnswer;
    public String fisCorrectAnswer;

    private void CreatePrefs() {
        // Writes 0 rather than 1, so the first opening only creates the key and the next opening
        // counts as 1.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed=settings.edit();
        Ed.putInt("timesopen", 0);
        Ed.apply();
    }

    // Counts openings from 1 to 7; the interstitial is shown on the seventh
    private void GetPrefs() {

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // A missing key means no earlier opening stored it; CreatePrefs writes it, and no ad is
        // considered this time.
        if (settings.contains("timesopen")) {
            int opentimes = settings.getInt("timesopen", 0);
            // Trace: a stored 6 becomes 7, showInterstitial receives 7, then 1 is saved, so the
            // following opening passes 2.
            opentimes++;
           showInterstitial(opentimes);
            if (opentimes >= 7){
                opentimes = 1;
            }
            //save the prefs
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("timesopen", opentimes);
            // apply writes to disk asynchronously but updates the in-memory value at once, so a
            // later read in the same process sees the new count.
            editor.apply();


        } else {
            CreatePrefs();
        }
    }



}
