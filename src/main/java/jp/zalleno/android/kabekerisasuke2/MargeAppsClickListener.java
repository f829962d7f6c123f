/*
 * Handles the alert's yes button by calling NativeCodeLauncher.showApps, ignoring which button
 * fired.
 */
package jp.zalleno.android.kabekerisasuke2;

import android.content.DialogInterface;

class MargeAppsClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        NativeCodeLauncher.showApps();
    }
}
