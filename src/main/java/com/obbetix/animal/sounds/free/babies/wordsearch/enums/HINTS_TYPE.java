/*
 * Four constants with no fields or methods, named in parallel with QUESTION_TYPE's four constants.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch.enums;

public enum HINTS_TYPE {
    hints_4_letter,
    hints_5_letter,
    hints_word_in_qoutes,
    hints_word_picture,
}
