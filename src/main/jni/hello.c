/*
 * Native library "hello", loaded by cn.uc.gamesdk.demo.fragment.CrashFragment: its crash() takes
 * the process down with a native fault (SIGSEGV), by writing through a null pointer.
 */
#include <jni.h>
#include <stddef.h>

JNIEXPORT jstring JNICALL
Java_cn_uc_gamesdk_demo_fragment_CrashFragment_crash(JNIEnv *env, jobject thiz)
{
	/* both volatile, so that the compiler cannot see the null and drop or replace the write */
	volatile int *volatile p = NULL;
	*p = 1;
	return NULL;
}
