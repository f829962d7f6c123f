/*
 * Shows a two-button alert titled with the app name that invites a review. The positive button
 * goes to ReviewClickListener, and the negative one only dismisses.
 * NativeCodeLauncher.showReviewAlert posts it to the UI thread because it touches views.
 */
package jp.zalleno.android.kabekerisasuke2;

import android.app.AlertDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

class ReviewAlertTask implements Runnable {

    private final Cocos2dxActivity activity;

    ReviewAlertTask(Cocos2dxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        String sep = System.getProperty("line.separator");
        builder.setTitle(R.string.app_name);
        builder.setMessage("今ならレビューを書くと" + sep + "コンティニュー出来るようになるよ！");
        // The same activity is passed on so the listener can read the package name and start the
        // store Intent.
        builder.setPositiveButton("レビューを書く", new ReviewClickListener(this.activity));
        builder.setNegativeButton("いいえ", null);
        builder.create().show();
    }
}
