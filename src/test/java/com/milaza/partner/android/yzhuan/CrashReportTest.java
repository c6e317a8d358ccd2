/*
 * Checks the app's crash handling: an exception thrown on a plain worker thread must leave a
 * report file at CrashApplication.errorDir. The report must name the exception and carry the
 * package's version code and name. The handler ends the process, so a temporary SecurityManager
 * refuses System.exit on the worker thread only, and the previous manager is restored in finally.
 */
package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.os.Environment;

import com.milaza.partner.android.yzhuan.app.CrashApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AppTestRunner.class)
public class CrashReportTest {

    @Test
    public void exceptionOnWorkerThreadLeavesAReport() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo info = AppTests.app().getPackageManager().getPackageInfo(AppTests.app().getPackageName(), 0);
        // The nanoTime suffix makes the message unique, so a report left by an earlier run cannot
        // satisfy the assertion.
        String what = "crash-" + System.nanoTime();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(what);
        });
        // the handler ends the process: refuse that for the worker alone
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                if (Thread.currentThread() == worker) {
                    throw new SecurityException("no exit in tests");
                }
            }
        });
        try {
            worker.start();
            // Waits at most 20 seconds. After the refused exit the thread ends, and the report is
            // expected to be written by then.
            worker.join(20000);
        } finally {
            System.setSecurityManager(before);
        }
        // errorDir is read as a single file holding the whole report.
        String report = new String(Files.readAllBytes(new File(CrashApplication.errorDir).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(report, report.contains("java.lang.IllegalStateException: " + what));
        // Version code and name sit on consecutive lines separated by CRLF, with the code taken
        // from the installed package info.
        assertTrue(report, report.contains("版本号：" + info.versionCode + "\r\n版本名：" + info.versionName));
    }
}
