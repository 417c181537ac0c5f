package com.velrotor.reader.ui;

import com.velrotor.reader.base.authenticate.AuthenticateManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class LoginBuyActivity extends Hilt_LoginBuyActivity {

    @Inject
    AuthenticateManager authenticateManager;
}
