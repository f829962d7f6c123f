/* Stand-in for the game's native code: only the JNI function that the Java side declares, doing nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_jp_zalleno_android_kabekerisasuke2_NativeCodeLauncher_nativeReviewYes(JNIEnv *env, jclass cls)
{
}
