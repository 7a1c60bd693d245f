package com.cyvaza.belriza;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Creates the content providers the manifest declares, as Android does when it starts the app's
 * process (Robolectric does not): the Facebook and Firebase SDKs initialise themselves in theirs.
 */
public final class ManifestProviders {

    private ManifestProviders() {
    }

    @SuppressWarnings("unchecked")
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) return;
            for (ProviderInfo provider : providers) {
                Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name),
                        provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
