package com.cyvaza.belriza;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import appserver.AppServer;

/**
 * Robolectric with the stand-in for the app's server running on 127.0.0.1 for the whole test JVM;
 * the app is pointed at it by the system property its URL definitions read.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final AppServer SERVER = startServer();

    private static AppServer startServer() {
        try {
            AppServer server = new AppServer();
            server.start();
            System.setProperty(AppServer.URL_PROPERTY, server.getBaseUrl());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The server and this runner are shared with the tests instead of loaded again in the sandbox. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("appserver")
                .doNotAcquireClass(AppTestRunner.class)
                .build();
    }
}
