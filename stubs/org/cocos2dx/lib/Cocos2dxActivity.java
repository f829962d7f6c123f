// Stand-in for the Cocos2d-x engine's activity: it only remembers the activity it is and hands it out.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the instance is recorded here, while Cocos2d-x's real activity also builds its
        // rendering view in onCreate.
        activity = this;
    }
}
