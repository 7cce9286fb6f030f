/*
 * Walks a dinosaur from the animal menu through DetailActivity: the tile's intent opens ten
 * sheets, the first picture loads, speech says the name, and the end of speech starts the sound.
 * It then checks that the puzzle and frame buttons pass the picture path, that a full round of
 * next presses wraps back to the first sheet and says it again, and that an end of speech reported
 * off the main thread starts the sound only once the main looper runs.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetix.animal.sounds.free.babies.AppTestCase;
import com.obbetix.animal.sounds.free.babies.R;
import com.obbetix.animal.sounds.free.babies.frames.EmbededActivity;
import com.obbetix.animal.sounds.free.babies.puzzle.PuzzleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DetailActivityTest extends AppTestCase {

    @Test
    public void dinosaurTileShowsDinosaursWithTheirPictureSpeechAndSound() throws Exception {
        AnimalsActivity animals = Robolectric.buildActivity(AnimalsActivity.class).setup().get();
        animals.findViewById(R.id.ivDinosaur).performClick();
        Intent detail = shadowOf(animals).getNextStartedActivity();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        String first = ((TextView) activity.findViewById(R.id.tvAnimalName)).getText().toString();
        assertEquals(10, activity.sheets.size());
        waitForImage((ImageView) activity.findViewById(R.id.ivAnimal));

        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test stands in for the engine, reporting a successful init and then the end of the
        // "name" utterance.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(first, shadowOf(speech).getLastSpokenText());
        shadowOf(speech).getUtteranceProgressListener().onDone("name");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(activity)).getState());

        String picture = "dianosaurs/" + first.toLowerCase() + ".jpg";
        activity.findViewById(R.id.ibPuzzle).performClick();
        // peek leaves the intent queued, so the next line reads the same one.
        assertEquals(PuzzleActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(picture, shadowOf(activity).getNextStartedActivity().getStringExtra("photo_path"));
        activity.findViewById(R.id.ibFrames).performClick();
        assertEquals(picture, shadowOf(activity).getNextStartedActivity().getStringExtra(EmbededActivity.EXTRA_EMBEDED));

        // One press per sheet goes round the list back to the first.
        for (int i = 0; i < activity.sheets.size(); i++) {
            activity.findViewById(R.id.ivMediaNext).performClick();
        }
        assertEquals(first, ((TextView) activity.findViewById(R.id.tvAnimalName)).getText().toString());
        assertEquals(first, shadowOf(speech).getLastSpokenText());

        // The engine reports the end of speech on its own thread; the sound starts on the main one.
        Thread engine = new Thread(() -> shadowOf(speech).getUtteranceProgressListener().onDone("name"));
        engine.start();
        engine.join();
        // After the engine thread's call the field is still null; the sound starts only when the
        // main looper runs.
        assertNull(player(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(player(activity));
    }

    /**
     * Reads DetailActivity's private mediaPlayer field by reflection.
     */
    private static MediaPlayer player(DetailActivity activity) throws Exception {
        Field field = DetailActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }
}
