package com.velrotor.reader;

import android.content.Intent;
import android.os.Bundle;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.preferences.AppPrefs;
import com.velrotor.reader.base.utils.AutoDelete;

import dagger.hilt.android.AndroidEntryPoint;
import dk.velrotor.news_modules.UniverseActivity;

import javax.inject.Inject;

/**
 * The launcher: shows the splash and goes on to the main screen, handing on the link (data and
 * extras) the app was opened with. On a first start with the GDPR3 consent switched on, the main
 * screen is then asked to show the consent dialog. Auto delete runs once at each start, on its own thread.
 */
@AndroidEntryPoint
public class SplashScreenActivity extends Hilt_SplashScreenActivity {

    @Inject
    AudioRepository audioRepository;

    @Inject
    AppPrefs appPrefs;

    @Inject
    AppResources appResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);
        if (appResources.getBoolean(R.bool.auto_delete_enable)) new Thread(new AutoDelete()).start();
        Intent universe = new Intent(this, UniverseActivity.class).setData(getIntent().getData());
        if (getIntent().getExtras() != null) universe.putExtras(getIntent().getExtras());
        startActivity(universe);
        if (appResources.getBoolean(R.bool.show_gdpr3_consent_dialog) && !appPrefs.getHaveSeenGDPRDialog()) {
            startActivity(new Intent(this, UniverseActivity.class).putExtra("showConsentDialog", true)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
