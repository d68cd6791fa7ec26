/*
 * Stand-in for the app's native library: SplashActivity.serverData() returns the startup-data URL
 * from the STARTUP_DATA_URL setting, which points at this machine's startup-data server.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_solroren_myanmarzodiaccalender2022_activity_SplashActivity_serverData(JNIEnv *env, jobject activity) {
    const char *url = getenv("STARTUP_DATA_URL");
    return (*env)->NewStringUTF(env, url == NULL ? "" : url);
}
