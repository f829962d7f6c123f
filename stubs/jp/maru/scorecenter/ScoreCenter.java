// Stand-in for the score service SDK: it logs what it is asked and sends nothing.
package jp.maru.scorecenter;

import android.util.Log;

public class ScoreCenter {

    private static final String TAG = ScoreCenter.class.getSimpleName();
    private static final ScoreCenter instance = new ScoreCenter();

    public static ScoreCenter getInstance() {
        return instance;
    }

    public void show() {
        Log.i(TAG, "show rankings");
    }

    public void postScore(String boardId, String score) {
        Log.i(TAG, "post score " + score + " to " + boardId);
    }
}
