/*
 * Two constants with no fields; UserModel keeps its login type as a String.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch.enums;

public enum LoginType {
    PLAY,
    GOOGLE
}
