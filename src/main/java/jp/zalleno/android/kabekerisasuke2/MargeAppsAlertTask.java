/*
 * Builds and shows a two-button alert titled with the app name. Yes hands off to
 * MargeAppsClickListener; no just closes it. NativeCodeLauncher posts it with runOnUiThread
 * because it touches views.
 */
package jp.zalleno.android.kabekerisasuke2;

import android.app.AlertDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

class MargeAppsAlertTask implements Runnable {

    private final Cocos2dxActivity activity;

    MargeAppsAlertTask(Cocos2dxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // The platform line separator splits the prompt onto two lines.
        String sep = System.getProperty("line.separator");
        builder.setTitle(R.string.app_name);
        builder.setMessage("他のマルジュアプリも" + sep + "遊んでみませんか？");
        builder.setPositiveButton("はい", new MargeAppsClickListener());
        builder.setNegativeButton("いいえ", null);
        builder.create().show();
    }
}
