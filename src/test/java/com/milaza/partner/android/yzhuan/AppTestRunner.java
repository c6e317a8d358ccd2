/*
 * Test runner that keeps Robolectric's setup but leaves classes under com.caucho. out of its
 * instrumented sandbox loader, so they load from the JVM's loader.
 */
package com.milaza.partner.android.yzhuan;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with Hessian left to the JVM's own class loader: loaded inside the sandbox, Hessian's
 * serializer factory walks up to the parent loaders and finds its serializer classes twice. Every
 * test class runs with this one configuration (one sandbox, one loaded appJni library).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Builds on the default configuration so that only this package exclusion differs; the
        // trailing dot matches the com.caucho package prefix.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.caucho.")
                .build();
    }
}
