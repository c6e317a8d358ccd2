/*
 * Holds one process-wide StubServer seeded from stubs/seed.txt and points the app's appJni system
 * properties at it, so every test class reaches the same server through get. The first call sets
 * the SSL trust store from stub.keystore when none is set, starts the server on a free port and
 * publishes its address. Later calls only start it again. get is synchronized so two first calls
 * cannot start two servers.
 */
package com.milaza.partner.android.yzhuan;

import stubserver.StubServer;

/**
 * The stand-in server for the tests: started once per JVM (all test classes share one Robolectric
 * sandbox, so this static lives once) on a free localhost port with stubs/seed.txt, and the appJni
 * settings pointed at it. Needs the system property stub.keystore (the build's keytool keystore).
 */
public final class TestServer {

    /** What the app sends as loginAuto's second argument (appJni.key), unless already set. */
    public static final String KEY = "test-native-key";

    /**
     * Null until the first get and never cleared, so later calls reuse the same seeded server and
     * its accumulated state.
     */
    private static StubServer server;

    private TestServer() {
    }

    /** The running server: started on first use, and again if a test left it stopped. */
    public static synchronized StubServer get() {
        // Hessian finds its serializers through the context class loader: make it the sandbox's
        Thread.currentThread().setContextClassLoader(TestServer.class.getClassLoader());
        try {
            if (server == null) {
                String keystore = System.getProperty("stub.keystore");
                // A trust store already set elsewhere is kept; the keystore is used only when none
                // is given.
                if (keystore != null && System.getProperty("javax.net.ssl.trustStore") == null) {
                    System.setProperty("javax.net.ssl.trustStore", keystore);
                }
                // Port 0 lets the server choose a free port, and getAddress below carries the
                // chosen one.
                server = new StubServer("stubs/seed.txt", 0);
                server.start();
                System.setProperty("appJni.server", server.getAddress());
                if (System.getProperty("appJni.key") == null) {
                    System.setProperty("appJni.key", KEY);
                }
            }
            // Called on every get, even right after the first start, so a server some test stopped
            // is running again before it is returned.
            server.start();
        } catch (Exception e) {
            // Any start failure becomes unchecked, so callers, including the lambdas passed to
            // AppTests.await, need not declare it.
            throw new IllegalStateException("stand-in server did not start", e);
        }
        return server;
    }
}
