/*
 * Loads the game's native library as soon as this launcher activity class is loaded.
 */
package jp.zalleno.android.kabekerisasuke2;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It loads the game's native code, which then calls NativeCodeLauncher.
 */
public class KabekeriSasuke2 extends Cocos2dxActivity {

    static {
        System.loadLibrary("game");
    }
}
