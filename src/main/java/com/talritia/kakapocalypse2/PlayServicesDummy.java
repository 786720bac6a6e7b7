/*
 * Implements the service by logging each call, with its score and board where given, through one
 * helper under a single tag. No call changes any state.
 */
package com.talritia.kakapocalypse2;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the sign-in and leaderboard service on the desktop: it signs nobody in and only
 * logs what it was asked.
 */
public class PlayServicesDummy implements PlayServices {

    public PlayServicesDummy() {
    }

    /**
     * Every message shares this tag, so the output of all methods can be filtered together.
     */
    private void log(String message) {
        Gdx.app.log("PlayServicesDummy", message);
    }

    @Override
    public void signIn() {
        log("signIn: nobody signed in");
    }

    @Override
    public void signOut() {
        log("signOut");
    }

    @Override
    public void rateGame() {
        log("rateGame");
    }

    @Override
    public void showAccount() {
        log("showAccount");
    }

    @Override
    public void sendFeedback() {
        log("sendFeedback");
    }

    @Override
    public void showPatchNotes() {
        log("showPatchNotes");
    }

    @Override
    public void showScore(int board) {
        log("showScore " + board);
    }

    @Override
    public void showLeaderboard(int board) {
        log("showLeaderboard " + board);
    }

    @Override
    public void submitScore(int score, int board) {
        log("submitScore " + score + " on " + board);
    }
}
