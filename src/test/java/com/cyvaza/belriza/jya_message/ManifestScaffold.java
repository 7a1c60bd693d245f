package com.cyvaza.belriza.jya_message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;

/** TEMPORARY (until the manifest has the Firebase entries the accounts developer asked for): what they do. */
final class ManifestScaffold {

    private ManifestScaffold() {
    }

    static void apply() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo service = new ServiceInfo();
        service.name = "com.google.firebase.components.ComponentDiscoveryService";
        service.packageName = app.getPackageName();
        service.applicationInfo = app.getApplicationInfo();
        Bundle meta = new Bundle();
        for (String registrar : new String[]{"com.google.firebase.iid.Registrar",
                "com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar"}) {
            meta.putString("com.google.firebase.components:" + registrar, "com.google.firebase.components.ComponentRegistrar");
        }
        service.metaData = meta;
        shadowOf(app.getPackageManager()).addOrUpdateService(service);
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app);
        FacebookSdk.sdkInitialize(app);
    }
}
