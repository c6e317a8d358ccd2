/*
 * Stand-in for the app's hidden native library "appJni" (System.loadLibrary("appJni") in
 * YZhuanClient). It hides nothing and decodes nothing: each lookup answers a setting, a Java
 * system property read through System.getProperty, "" when unset.
 *   YZhuanClient.getserverUrl / getTestServerUrl -> "appJni.server", the server's host:port
 *   CrashApplication.stringFromJNI               -> "appJni.key"
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	if (system == NULL)
		return NULL;
	jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	if (getProperty == NULL)
		return NULL;
	return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
			(*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL
Java_com_milaza_partner_android_yzhuan_YZhuanClient_getserverUrl(JNIEnv *env, jclass cls, jstring key)
{
	return property(env, "appJni.server");
}

JNIEXPORT jstring JNICALL
Java_com_milaza_partner_android_yzhuan_YZhuanClient_getTestServerUrl(JNIEnv *env, jclass cls, jstring key)
{
	return property(env, "appJni.server");
}

JNIEXPORT jstring JNICALL
Java_com_milaza_partner_android_yzhuan_app_CrashApplication_stringFromJNI(JNIEnv *env, jobject self, jbyte seed)
{
	return property(env, "appJni.key");
}
