package com.velrotor.reader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.utils.AppConfig;
import com.velrotor.reader.base.utils.VolatileResources;

import javax.inject.Inject;

/**
 * The app's base: the generated Hilt application under the product's wrapper injects these fields
 * before onCreate below runs, which makes the configuration and the app-wide services ready
 * before any screen is built.
 */
public abstract class Application extends android.app.Application implements Configuration.Provider {

    private static Application instance;

    @Inject
    ContextHolder nonStaticContextHolder;

    @Inject
    ForegroundBackgroundListener daggerForegroundBackground;

    @Inject
    AppResources appResources;

    @Inject
    HiltWorkerFactory workerFactory;

    @Inject
    public AuthenticateManager authenticateManager;

    public static Context getAppContext() {
        return instance;
    }

    public static VolatileResources getVR() {
        return ContextHolder.Companion.getInstance().getVlResources();
    }

    private static PackageInfo getPackageInfo() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        ContextHolder.Companion.setInstance(nonStaticContextHolder);
        AppConfig.INSTANCE.load(this);
        LocaleManager.Companion.setLocale(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(daggerForegroundBackground);
        registerAuthProvider();
    }

    /** WorkManager starts on first use with the Hilt worker factory. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }

    /** Sets the sign-in provider the build is configured for. */
    public abstract void registerAuthProvider();
}
