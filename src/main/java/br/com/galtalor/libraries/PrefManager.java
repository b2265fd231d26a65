/*
 * Wraps one private SharedPreferences file that stores two flags: whether the research survey was
 * answered, which defaults to false, and whether this is the first launch, which defaults to true.
 * Each setter commits synchronously through a single shared editor.
 */
package br.com.galtalor.libraries;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    // shared pref file name
    private static final String PREF_NAME = "space-first-time";
    // All Shared Preferences Keys
    private static final String ANSWER_SEARCH = "answerSearch";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public PrefManager(Context context) {
        // 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
        int PRIVATE_MODE = 0;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // The editor is created once and reused by both setters, so each commit also writes
        // anything else still pending on it.
        editor = pref.edit();
    }

    public void putHasAnswerSearch(boolean isFirstTime) {
        editor.putBoolean(ANSWER_SEARCH, isFirstTime);
        editor.commit();
    }

    public boolean alreadyAnswerResearch() {
        return pref.getBoolean(ANSWER_SEARCH, false);
    }

    public void putFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
