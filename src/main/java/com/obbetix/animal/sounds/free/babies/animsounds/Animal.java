/*
 * One entry of the choosers' lists: a display name, an asset image path without ".jpg" and an
 * asset sound path, set once in the constructor and read only through getters.
 */
package com.obbetix.animal.sounds.free.babies.animsounds;

public class Animal {

    private String name;
    private String image;
    private String sound;

    public Animal(String name, String image, String sound) {
        this.name = name;
        this.image = image;
        this.sound = sound;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSound() {
        return sound;
    }
}
