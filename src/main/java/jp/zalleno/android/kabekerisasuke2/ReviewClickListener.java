/*
 * Opens the store listing for this app through a market: Uri built from the running package name,
 * then tells native code through NativeCodeLauncher.nativeReviewYes. Both steps run on the UI
 * thread from the dialog's positive button.
 */
package jp.zalleno.android.kabekerisasuke2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.lib.Cocos2dxActivity;

class ReviewClickListener implements DialogInterface.OnClickListener {

    private final Cocos2dxActivity activity;

    ReviewClickListener(Cocos2dxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // This only launches the store page, so nativeReviewYes fires whether or not the
            // player actually writes a review.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Reached only after startActivity returns. If no app handles the link, this call is skipped.
        NativeCodeLauncher.nativeReviewYes();
    }
}
