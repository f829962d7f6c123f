/*
 * Static entry points that fetch the current Cocos2dxActivity through Cocos2dxActivity.getActivity
 * and wrap their work in a Runnable passed to runOnUiThread, so dialogs, activity launches and the
 * ScoreCenter and AppNotifier calls run on the UI thread. The review and other-apps alerts chain
 * onward through their click listeners: one reaches showApps, the other reaches nativeReviewYes,
 * which runs the other way, from Java into native code. tweet shares a score text together with a
 * copied screenshot, or the text alone if the copy fails.
 */
package jp.zalleno.android.kabekerisasuke2;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import jp.maru.android.appnotifier.AppNotifier;
import jp.maru.scorecenter.ScoreCenter;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NativeCodeLauncher
{
    /**
     * Board key passed to ScoreCenter.postScore; reportScore posts to this one board only.
     */
    private static final String SCORE_BOARD_ID = "jp.zalleno.android.kabekerisasuke2_scoreboard1";

    public static void showReviewAlert()
    {
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getActivity();
        // The dialog is built inside ReviewAlertTask.run, so its creation happens on the UI thread
        // too.
        activity.runOnUiThread(new ReviewAlertTask(activity));
    }

    public static void showMargeAppsAlert()
    {
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getActivity();
        activity.runOnUiThread(new MargeAppsAlertTask(activity));
    }

    public static void showApps()
    {
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getActivity();
        // Starts MaruAppsActivity with an explicit Intent; the other-apps alert's yes button
        // reaches this through MargeAppsClickListener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, MaruAppsActivity.class));
            }
        });
    }

    public static void showRankings()
    {
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScoreCenter.getInstance().show();
            }
        });
    }

    /**
     * The score is sent as its decimal string, e.g. 1234 becomes "1234".
     */
    public static void reportScore(final long score)
    {
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScoreCenter.getInstance().postScore(SCORE_BOARD_ID, String.valueOf(score));
            }
        });
    }

    public static void tweet(final int score, final String filePath) {
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String androidUrl = "http://goo.gl/u0bXFl";
                String iosUrl = "http://goo.gl/yQV3w3";
                // With score 42, %d gives 42m in the first line, followed by the hashtag line and
                // the two store links.
                String text = String.format("今回の修行結果は%dmでした。\n#壁蹴りサスケ2\niPhone版:%s\nAndroid版:%s", score, iosUrl, androidUrl);

                try {
                    // Any exception from here on lands in the catch block and leads to the
                    // text-only share. This covers reading filePath, creating the directory and
                    // writing the copy.
                    byte[] imageByte = readFileToByte(filePath);
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The copy always uses the same name in the public Pictures directory, so each
                    // share overwrites the previous screenshot.
                    File file = new File(dir, "kabekerisasuke2_screenshot.jpeg");

                    // If the directory still does not exist after this, FileOutputStream below
                    // throws and the catch path takes over.
                    if (!dir.exists()) dir.mkdir();

                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        fos.write(imageByte);
                    } finally {
                        fos.close();
                    }

                    // The file: Uri points the receiving app at the copy in shared storage, not at
                    // filePath.
                    Uri imageUri = Uri.fromFile(file);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);

                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Request code 555 is the same one the text-only path below uses.
                    activity.startActivityForResult(intent, 555);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Fall back to sharing the text only
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    activity.startActivityForResult(intent, 555);
                }
            }
        });
    }

    /**
     * Copies the whole file into memory one byte at a time. read returns 1 per byte and -1 at the
     * end, which stops the loop, so an empty file yields an empty array. A missing file throws,
     * and tweet turns that into the text-only share.
     */
    private static byte[] readFileToByte(String filePath) throws Exception {
        byte[] b = new byte[1];
        FileInputStream fis = new FileInputStream(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        while (fis.read(b) > 0) {
            baos.write(b);
        }
        baos.close();
        fis.close();

        return baos.toByteArray();
    }

    /**
     * Runs AppNotifier.preload on the UI thread; showAppNotifier below follows the same pattern
     * with AppNotifier.show.
     */
    public static void preloadAppNotifier()
    {
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppNotifier.preload(activity);
            }
        });
    }

    public static void showAppNotifier()
    {
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppNotifier.show(activity);
            }
        });
    }

    /**
     * Implemented in native code through JNI; ReviewClickListener calls it only after the store
     * page has been launched.
     */
    native static void nativeReviewYes();
}
