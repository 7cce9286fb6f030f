/*
 * Enumerates three constants, TEXT, CAMERA and GALLERY, with no fields or behaviour.
 */
package com.obbetix.animal.sounds.free.babies.frames;

public enum DirType {
    TEXT,CAMERA,GALLERY
}
