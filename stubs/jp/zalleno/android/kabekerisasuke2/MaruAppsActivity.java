// Stand-in for the ad network's list of the maker's other apps: an empty screen.
package jp.zalleno.android.kabekerisasuke2;

import android.app.Activity;

public class MaruAppsActivity extends Activity {
}
