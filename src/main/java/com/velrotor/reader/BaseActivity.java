package com.velrotor.reader;

import com.velrotor.reader.base.BaseKtActivity;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.preferences.UserPreferences;

import javax.inject.Inject;

/**
 * The base of the reader's Java-side activities. Its fields are its own, set after BaseKtActivity's
 * (BaseActivity_MembersInjector).
 */
public abstract class BaseActivity extends BaseKtActivity {

    @Inject
    AuthenticateManager authenticateManager;

    @Inject
    UserPreferences userPrefs;

    @Inject
    Navigator navigator;
}
