/*
 * Drives the launcher activity under Robolectric and calls NativeCodeLauncher's static entry
 * points as the native game would. It then checks what each call leaves behind: dialogs, started
 * intents, a copied screenshot and the log lines the SDK stubs write. Each test gets a fresh
 * activity from start. Effects only appear after idle drains the main looper, so every call is
 * followed by idle before anything is asserted. press chains these steps for dialogs: run, drain,
 * check the title, click, drain again.
 */
package jp.zalleno.android.kabekerisasuke2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the launcher activity as Android does and calls NativeCodeLauncher as the game's native code does. */
@RunWith(RobolectricTestRunner.class)
public class KabekeriSasuke2Test {

    /**
     * Rebuilt by start before every test; started intents are read back from it.
     */
    private KabekeriSasuke2 activity;

    @Before
    public void start() {
        // setup runs create, start and resume, so Cocos2dxActivity.getActivity() already returns
        // this activity before any NativeCodeLauncher call.
        activity = Robolectric.buildActivity(KabekeriSasuke2.class).setup().get();
    }

    private static void idle() {
        // Work posted to the main looper does not run under Robolectric until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the dialog the call posts and presses one of its buttons. */
    private AlertDialog press(Runnable call, int button) {
        call.run();
        idle();
        // Gives the newest dialog, so press assumes the call showed a new one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
        dialog.getButton(button).performClick();
        // Lets whatever the click handler posted run before the caller asserts.
        idle();
        return dialog;
    }

    /**
     * The stubs log under their simple class names, so "ScoreCenter" and "AppNotifier" select
     * their messages, in logging order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void reviewAlertOpensStorePageOnlyOnYes() {
        // Declining first proves no intent is started, since the next-started queue is still
        // empty.
        AlertDialog dialog = press(NativeCodeLauncher::showReviewAlert, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("いいえ", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog = press(NativeCodeLauncher::showReviewAlert, DialogInterface.BUTTON_POSITIVE);
        assertEquals("レビューを書く", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // Reading the intent removes it from the queue, so later steps see only new starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=jp.zalleno.android.kabekerisasuke2"), intent.getData());

        // No store app on the device: the click must not crash the game.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, an intent that nothing resolves throws
        // ActivityNotFoundException, so this passes only if the click handler catches it.
        press(NativeCodeLauncher::showReviewAlert, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void margeAppsAlertOpensAppsListOnlyOnYes() {
        press(NativeCodeLauncher::showMargeAppsAlert, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog dialog = press(NativeCodeLauncher::showMargeAppsAlert, DialogInterface.BUTTON_POSITIVE);
        assertEquals("はい", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaruAppsActivity.class.getName(), intent.getComponent().getClassName());
        // Building the started activity from the intent shows it can be created and resumed.
        Robolectric.buildActivity(MaruAppsActivity.class, intent).setup();
    }

    @Test
    public void reportScoreSendsDecimalTextToBoard() {
        // The int is expected as plain decimal text, posted to a board id made from the package
        // name plus "_scoreboard1".
        NativeCodeLauncher.reportScore(1234);
        idle();
        assertEquals(List.of("post score 1234 to jp.zalleno.android.kabekerisasuke2_scoreboard1"), logs("ScoreCenter"));
    }

    @Test
    public void showRankingsAsksScoreCenter() {
        NativeCodeLauncher.showRankings();
        idle();
        assertEquals(List.of("show rankings"), logs("ScoreCenter"));
    }

    @Test
    public void tweetSharesScreenshotOrFallsBackToText() throws Exception {
        // Arbitrary bytes; the test only checks that they arrive unchanged in the saved copy.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 0, 1, 2, (byte) 0xD9};
        File shot = new File(activity.getCacheDir(), "shot.jpeg");
        Files.write(shot.toPath(), picture);
        // The screenshot is expected to be copied to this fixed name in the public Pictures
        // directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "kabekerisasuke2_screenshot.jpeg");

        // 120 is the distance that should appear in the first line of the shared text.
        NativeCodeLauncher.tweet(120, shot.getPath());
        idle();
        ShadowActivity.IntentForResult shared = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(555, shared.requestCode);
        assertEquals(Intent.ACTION_SEND, shared.intent.getAction());
        assertEquals("image/jpeg", shared.intent.getType());
        String text = shared.intent.getStringExtra(Intent.EXTRA_TEXT);
        // Only the first line is pinned; the whole text is kept for the fallback comparison.
        assertEquals("今回の修行結果は120mでした。", text.split("\n")[0]);
        // The stream must point at the copy in Pictures, not at the cache file.
        assertEquals(Uri.fromFile(saved), shared.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));

        // A path with no file behind it must still share, as plain text with the same text and
        // request code.
        NativeCodeLauncher.tweet(120, new File(activity.getCacheDir(), "missing.jpeg").getPath());
        idle();
        shared = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(555, shared.requestCode);
        assertEquals("text/plain", shared.intent.getType());
        assertEquals(text, shared.intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appNotifierPreloadsAndShows() {
        NativeCodeLauncher.preloadAppNotifier();
        NativeCodeLauncher.showAppNotifier();
        idle();
        // Preload must reach the SDK before show, both with the package name.
        assertEquals(List.of("preload for jp.zalleno.android.kabekerisasuke2", "show for jp.zalleno.android.kabekerisasuke2"),
                logs("AppNotifier"));
    }
}
