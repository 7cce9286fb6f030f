package com.obbetix.animal.sounds.free.babies.piano;

import android.widget.ImageView;

import com.obbetix.animal.sounds.free.babies.animsounds.Dinosaur;
import com.obbetix.animal.sounds.free.babies.utils.CategoryIdUtils;

import java.util.List;
import java.util.Random;

public class RandomIcon {
    private static final Random random = new Random();

    private RandomIcon() {
    }

    /**
     * Gives the piano's flying icon one of the dinosaur pictures, chosen at random.
     */
    public static void setRandomIcon(ImageView imageView) {
        List<Dinosaur> dinosaurs = CategoryIdUtils.getDinosaurs();
        imageView.setImageResource(dinosaurs.get(random.nextInt(dinosaurs.size())).getImageId());
    }
}
