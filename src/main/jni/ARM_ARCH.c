/* ArmArchHelper's native library: the Android ABI name of the CPU this library was built for. */
#include <jni.h>

#if defined(__aarch64__)
#define ABI "arm64-v8a"
#elif defined(__arm__)
#define ABI "armeabi-v7a"
#elif defined(__x86_64__)
#define ABI "x86_64"
#elif defined(__i386__)
#define ABI "x86"
#else
#error "unsupported architecture"
#endif

JNIEXPORT jstring JNICALL
Java_brivizo_refaceapp_faceswap_videofacechanger_facechangetovideo_addfacetovideo_ArmArchHelper_cpuArchFromJNI(
        JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ABI);
}
