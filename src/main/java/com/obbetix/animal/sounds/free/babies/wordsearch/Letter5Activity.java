/*
 * Widens Letter4Activity's puzzle to five boxes: the constructor sets the inherited keys, and a
 * fifth letter and hint view are added before the parent lays out a word. The "mode" extra changes
 * three steps: initAnimals adds the named animal if the list lacks it, init forwards a four-letter
 * name to Letter4Activity, and NextQuestion closes the screen instead of moving on.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.animsounds.Animal;
import com.obbetix.animal.sounds.free.babies.animsounds.App;
import com.obbetix.animal.sounds.free.babies.animsounds.Sheet;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.HINTS_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.enums.QUESTION_TYPE;
import com.obbetix.animal.sounds.free.babies.wordsearch.prefrences.AppPrefrences;

/**
 * Five-letter word puzzle, played like Letter4Activity with a fifth box. From the menus it plays
 * its own levels; with the "mode" extra it plays that name once and closes, and hands a
 * four-letter name on to Letter4Activity.
 */
public class Letter5Activity extends Letter4Activity {

    TextView tvLetter5;

    /**
     * Points the fields inherited from Letter4Activity at the five-letter layout, progress keys
     * and hint and question counters, set here so they hold from the first lifecycle call on.
     */
    public Letter5Activity() {
        layoutId = R.layout.layout_letter_5_activity;
        levelKey = AppPrefrences.KEY_AD_5_LETTER;
        attemptKey = AppPrefrences.KEY_ATTEMPT_5_LETTER;
        hintsType = HINTS_TYPE.hints_5_letter;
        questionType = QUESTION_TYPE.question_5_letter;
    }

    @Override
    public void initAnimals() {
        // Eighteen entries, each name five letters long to fit the five boxes.
        animals.add(new Animal("Horse", "animals/horse", "sounds/horse"));
        animals.add(new Animal("Geese", "animals/geese", "sounds/geese"));
        animals.add(new Animal("Sheep", "animals/sheep", "sounds/sheep"));
        animals.add(new Animal("Quail", "animals/quail", "sounds/quail"));
        animals.add(new Animal("Zebra", "animals/zebras", "sounds/zebra"));
        animals.add(new Animal("Camel", "animals/camel", "sounds/camel"));
        animals.add(new Animal("Tiger", "animals/tigers", "sounds/tiger"));
        animals.add(new Animal("Lemur", "animals/lemur", "sounds/lemur"));
        animals.add(new Animal("Snake", "animals/snake", "sounds/snake"));
        animals.add(new Animal("Hyena", "animals/hyena", "sounds/hyena"));
        animals.add(new Animal("Otter", "animals/otter", "sounds/otter"));
        animals.add(new Animal("Moose", "animals/moose", "sounds/moose"));
        animals.add(new Animal("Koala", "animals/koala", "sounds/koala"));
        animals.add(new Animal("Coypu", "animals/coypu", "sounds/coypu"));
        animals.add(new Animal("Bison", "animals/bison", "sounds/bison"));
        animals.add(new Animal("Sloth", "animals/sloth", "sounds/sloth"));
        animals.add(new Animal("Mouse", "animals/mouse", "sounds/mouse"));
        animals.add(new Animal("Eagle", "birds/eagle", "sounds/eagle"));
        String mode = getIntent().getStringExtra("mode");
        if (mode == null) {
            return;
        }
        // A case-insensitive match means the name is already listed, so nothing is added: "horse"
        // finds "Horse" and returns.
        for (Animal animal : animals) {
            if (animal.getName().equalsIgnoreCase(mode)) {
                return;
            }
        }
        // A name the list does not hold is played with its sheet's picture.
        String image = null;
        // The loop does not stop at a match, so the last sheet with that name supplies the
        // picture, and with none image stays null; replace removes every ".jpg", so "x.jpg"
        // becomes "x".
        for (Sheet sheet : App.getSheets()) {
            if (sheet.getName().equalsIgnoreCase(mode)) {
                image = sheet.getImgUrl().replace(".jpg", "");
            }
        }
        animals.add(new Animal(mode, image, null));
    }

    @Override
    public void init(int position) {
        // A four-letter name is Letter4Activity's puzzle.
        String mode = getIntent().getStringExtra("mode");
        // startActivity comes before finish so the four-letter screen opens, finish keeps Back
        // from returning here, and super.init is skipped.
        if (mode != null && mode.length() == 4) {
            Intent intent = new Intent(this, Letter4Activity.class);
            intent.putExtra("mode", mode);
            startActivity(intent);
            finish();
            return;
        }
        super.init(position);
    }

    /**
     * Adds the fifth box and hint slot, then hides the boxes a shorter name does not need.
     */
    @Override
    public void combineWordsToSqaure(int position) {
        tvLetter5 = findViewById(R.id.tvLetter5);
        tvLetter5.setAnimation(tvLetter1.getAnimation());
        allLetters.add(tvLetter5);
        allHints.add(findViewById(R.id.tvHint5));
        // Trims from the end until there is one box per letter: a three-letter word removes the
        // fifth and fourth letter and hint views and hides them.
        while (allLetters.size() > AllWords.get(position).length()) {
            allLetters.remove(allLetters.size() - 1).setVisibility(View.GONE);
            allHints.remove(allHints.size() - 1).setVisibility(View.GONE);
        }
        // Called after trimming, so the lists hold one visible box per letter.
        super.combineWordsToSqaure(position);
    }

    @Override
    public void correctAnswerAnimation() {
        super.correctAnswerAnimation();
        // Gives the fifth box the animation tvLetter1 has after the parent's step.
        tvLetter5.setAnimation(tvLetter1.getAnimation());
    }

    @Override
    public void NextQuestion() {
        // Any "mode" extra, even a name already listed, makes this a single question: the count is
        // updated and the screen closes.
        if (getIntent().hasExtra("mode")) {
            updateQuestionNumber();
            finish();
            return;
        }
        super.NextQuestion();
    }
}
