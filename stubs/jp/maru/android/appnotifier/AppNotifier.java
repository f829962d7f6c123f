// Stand-in for the app notifier ad SDK: it logs what it is asked and shows no ad.
package jp.maru.android.appnotifier;

import android.app.Activity;
import android.util.Log;

public class AppNotifier {

    private static final String TAG = AppNotifier.class.getSimpleName();

    public static void preload(Activity activity) {
        Log.i(TAG, "preload for " + activity.getPackageName());
    }

    public static void show(Activity activity) {
        Log.i(TAG, "show for " + activity.getPackageName());
    }
}
