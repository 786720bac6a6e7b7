/*
 * Lets shared game code reach the platform's sign-in, rating, feedback, patch notes and numbered
 * leaderboards.
 */
package com.talritia.kakapocalypse2;

/**
 * The sign-in, leaderboard and store service of the platform the game runs on.
 */
public interface PlayServices {
    void signIn();

    void signOut();

    void rateGame();

    void showAccount();

    void sendFeedback();

    void showPatchNotes();

    void showScore(int board);

    void showLeaderboard(int board);

    void submitScore(int score, int board);
}
