/*
 * Stand-in for the app's native library "native-lib". The real library hands the app its ad ids,
 * keys and tokens, which it keeps hidden; this one has none of them and answers nine empty strings,
 * in the same places, to MainActivity and MainActivity2.
 */
#include <jni.h>

#define STRING_COUNT 9

static jobjectArray emptyStrings(JNIEnv *env) {
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jstring empty = (*env)->NewStringUTF(env, "");
    jobjectArray result = (*env)->NewObjectArray(env, STRING_COUNT, stringClass, empty);
    return result;
}

JNIEXPORT jobjectArray JNICALL
Java_com_qualaria_t20_odi_MainActivity_getStringArray(JNIEnv *env, jobject thiz) {
    return emptyStrings(env);
}

JNIEXPORT jobjectArray JNICALL
Java_com_qualaria_t20_odi_MainActivity2_getStringArray(JNIEnv *env, jobject thiz) {
    return emptyStrings(env);
}
