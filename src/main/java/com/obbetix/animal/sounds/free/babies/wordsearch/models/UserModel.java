/*
 * A mutable bean with an id, an email, a login type, a score and four hint counters, each read and
 * written only through plain getters and setters. It does no validation and no persistence, so
 * every field keeps the Java default (0 or null) until a setter runs. The hint counters therefore
 * start at 0, not at the 15 or 20 found in AppPrefrences.Defaults.
 */
package com.obbetix.animal.sounds.free.babies.wordsearch.models;

public class UserModel {

    /**
     * Starts at 0, whereas AppPrefrences.Defaults gives -1 as the unset user id.
     */
    private int userId;

    private String userEmail;

    /**
     * Free text, so nothing ties it to the LoginType constants; any string, including null, is
     * accepted.
     */
    private String loginType;

    private int userScores;

    public int getUserHints4Letters() {
        return userHints4Letters;
    }

    public void setUserHints4Letters(int userHints4Letters) {
        this.userHints4Letters = userHints4Letters;
    }

    public int getUserHints5Letters() {
        return userHints5Letters;
    }

    public void setUserHints5Letters(int userHints5Letters) {
        this.userHints5Letters = userHints5Letters;
    }

    public int getUserHintsWordInQoutes() {
        return userHintsWordInQoutes;
    }

    public void setUserHintsWordInQoutes(int userHintsWordInQoutes) {
        this.userHintsWordInQoutes = userHintsWordInQoutes;
    }

    public int getUserHintsWordPictures() {
        return userHintsWordPictures;
    }

    public void setUserHintsWordPictures(int userHintsWordPictures) {
        this.userHintsWordPictures = userHintsWordPictures;
    }

    /**
     * The four hint counters sit below their accessors; each accepts any int, including negative
     * values, and nothing here decrements or bounds them.
     */
    private int userHints4Letters;

    private int userHints5Letters;

    private int userHintsWordInQoutes;

    private int userHintsWordPictures;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getLoginType() {
        return loginType;
    }
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public int getUserScores() {
        return userScores;
    }

    public void setUserScores(int userScores) {
        this.userScores = userScores;
    }
}
