package com.cyvaza.belriza;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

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

    /**
     * Each test is a fresh start of the app's process, which the event bus's subscribers and the
     * local broadcast receivers (held in statics) would outlive: the last test's screens get none
     * of the next test's events.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        ClassLoader sandbox = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            Class<?> bus = sandbox.loadClass("org.simple.eventbus.EventBus");
            ((List<?>) field(bus, "subscriptions").get(bus.getMethod("getDefault").invoke(null))).clear();
            field(sandbox.loadClass("androidx.localbroadcastmanager.content.LocalBroadcastManager"), "mInstance").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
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
