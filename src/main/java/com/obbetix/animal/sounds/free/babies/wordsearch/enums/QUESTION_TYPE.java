/*
 * Four constants with no fields or methods, named in parallel with HINTS_TYPE's four constants.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch.enums;

public enum QUESTION_TYPE {
    question_4_letter,
    question_5_letter,
    question_word_in_qoutes,
    question_word_picture
}
