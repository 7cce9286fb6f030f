/*
 * Holds a name, an int image id and a sound string, set once in the constructor and read only
 * through getters.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

public class Dinosaur {

    private String name;
    private int imageId;
    private String sound;

    public Dinosaur(String name, int imageId, String sound) {
        this.name = name;
        this.imageId = imageId;
        this.sound = sound;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }

    public String getSound() {
        return sound;
    }
}
