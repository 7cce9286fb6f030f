/*
 * Runs one fill-the-blanks round for the name in the "mode" extra, then closes. filled is the
 * shared cursor: showQuote reveals that many leading letters, and onClick compares each tap with
 * the letter at that index. Hints and scores go through DynamicDatabaseHandler, and the wrong-tap
 * count through AppPrefrences.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseHandler;
import com.obbetix.animal.sounds.free.babies.wordsearch.databases.DynamicDatabaseSingleton;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.HINTS_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.QUESTION_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.AppPrefrences;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.PrefsSingleton;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Word-in-quote puzzle for names longer than five letters: the name from the "mode" extra stands
 * in quotes as one blank per letter, and tapping its shuffled letters in order fills the blanks.
 */
public class WordInQuoteActivity extends AppCompatActivity implements View.OnClickListener {

    String currentWord;
    /**
     * Number of revealed leading letters, which is also the index of the next expected letter;
     * starts at 0.
     */
    int filled;
    TextView tvQuote;
    Button btnHints;
    DynamicDatabaseHandler ddbHandler;
    AppPrefrences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_in_quote);
        ddbHandler = DynamicDatabaseSingleton.getInstance(this);
        prefs = PrefsSingleton.getInstances(this);

        // The extra must be present; uppercasing it makes each button's text match its letter in
        // currentWord.
        currentWord = getIntent().getStringExtra("mode").toUpperCase();
        tvQuote = findViewById(R.id.tvQuote);
        btnHints = findViewById(R.id.btnHints);
        btnHints.setOnClickListener(this);
        showHints(ddbHandler.getUserCurrentHints(HINTS_TYPE.hints_word_in_qoutes));
        showQuote();

        ArrayList<Character> letters = new ArrayList<>();
        for (char ch : currentWord.toCharArray()) {
            letters.add(ch);
        }
        // Repeated letters get one button each: "RABBIT" shows two B buttons, either of which is
        // accepted.
        Collections.shuffle(letters);
        GridLayout glLetters = findViewById(R.id.glLetters);
        for (Character ch : letters) {
            Button button = new Button(this);
            button.setText("" + ch);
            button.setOnClickListener(this);
            // Five 56 dp buttons a row keep the longest name within the screen.
            glLetters.addView(button, (int) (56 * getResources().getDisplayMetrics().density), GridLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnHints) {
            // A hint fills the next blank and spends one hint.
            int hints = ddbHandler.getUserCurrentHints(HINTS_TYPE.hints_word_in_qoutes);
            // With no hints left the tap does nothing.
            if (hints > 0) {
                ddbHandler.updateHints(HINTS_TYPE.hints_word_in_qoutes, hints - 1);
                showHints(hints - 1);
                fillNextBlank();
            }
        } else if (((Button) view).getText().charAt(0) == currentWord.charAt(filled)) {
            fillNextBlank();
        } else {
            // A wrong tap only raises the stored attempt count, which lowers the score once the
            // word is finished.
            int attempts = prefs.getInteger(AppPrefrences.KEY_ATTEMPT_WORD_IN_QOUTES, 0);
            prefs.saveIntegerPrefs(AppPrefrences.KEY_ATTEMPT_WORD_IN_QOUTES, attempts + 1);
        }
    }

    /**
     * The full name scores as in Letter4Activity, counts as solved and closes the screen.
     */
    public void fillNextBlank() {
        filled++;
        showQuote();
        // Returns until the last blank is filled; only then is the word scored.
        if (filled < currentWord.length()) {
            return;
        }
        int attempts = prefs.getInteger(AppPrefrences.KEY_ATTEMPT_WORD_IN_QOUTES, 0);
        // The floor of 1 means a solved word earns at least one point however many wrong taps came
        // before.
        int scores = Math.max(Letter4Activity.SCORE_PER_WORD - attempts * Letter4Activity.PER_ATTEMPT_DEDUCTION, 1);
        ddbHandler.updateScores(ddbHandler.getUserCurrentScores() + scores);
        int questionSolved = ddbHandler.getQuestionSolved(QUESTION_TYPE.question_word_in_qoutes);
        ddbHandler.updateQuestionSolved(QUESTION_TYPE.question_word_in_qoutes, questionSolved + 1);
        // Resetting the count lets the next word start from the full score.
        prefs.saveIntegerPrefs(AppPrefrences.KEY_ATTEMPT_WORD_IN_QOUTES, 0);
        Toast.makeText(this, "+" + scores, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void showQuote() {
        StringBuilder quote = new StringBuilder();
        for (int i = 0; i < currentWord.length(); i++) {
            // Example: "CAT" with filled 1 builds "C _ _ ", which is trimmed and wrapped in curly
            // quotes as “C _ _”.
            quote.append(i < filled ? currentWord.charAt(i) : '_').append(' ');
        }
        tvQuote.setText("\u201C" + quote.toString().trim() + "\u201D");
    }

    @SuppressLint("StringFormatMatches")
    public void showHints(int hints) {
        // The string resource takes the hint count as its format argument.
        btnHints.setText(String.format(getString(R.string.number_of_hint_str), hints));
    }
}
