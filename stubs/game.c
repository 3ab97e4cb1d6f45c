/* Stand-in for the game's native library (cocos2d-x engine and game C++): it implements only
 * AppActivity.java2cpp, which hands what it receives to android.util.Log under the tag "java2cpp". */
#include <jni.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_PlaneGame_AppActivity_java2cpp(JNIEnv *env, jobject self, jstring content)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "java2cpp"), content);
}
