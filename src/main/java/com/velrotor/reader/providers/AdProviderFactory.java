package com.velrotor.reader.providers;

/**
 * The optional ad and audience SDKs: each getter returns the SDK's entry class when that SDK is
 * part of the app, and throws ClassNotFoundException when it is not.
 */
public final class AdProviderFactory {

    private AdProviderFactory() {
    }

    public static Class<?> getCxenseClass() throws ClassNotFoundException {
        return Class.forName("com.cxense.cxensesdk.CxenseSdk");
    }

    public static Class<?> getAdtechClass() throws ClassNotFoundException {
        return Class.forName("com.adtech.mobilesdk.publisher.view.AdtechBannerView");
    }
}
