/*
 * Hosts up to four sign-in fragments, each in its own container of one layout: an offer for the
 * requested issue, the username and password form, the subscription number and the voucher code.
 * The offer is added only when the starting intent names a customer and does not turn buying off.
 */
package com.velrotor.reader.ui;

import android.os.Bundle;

import com.velrotor.reader.R;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.login.StandardLoginFragment;

import dagger.hilt.android.AndroidEntryPoint;
import dk.velrotor.news_modules.tabbar.NavigationManagerTabbar;

import javax.inject.Inject;

/**
 * Sign-in: username and password, subscription number or voucher; above them the issue asked for
 * (Navigator.CUSTOMER and CATALOG) unless SUPPORTS_BUY is false. Closes once one is given.
 */
@AndroidEntryPoint
public class LoginBuyActivity extends Hilt_LoginBuyActivity {

    @Inject
    AuthenticateManager authenticateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_buy_activity);
        // On recreation the fragment manager restores the fragments it held, so adding them again
        // here would put a second copy in each container.
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // SUPPORTS_BUY defaults to true, so an intent with CUSTOMER but without that flag
            // still shows the offer.
            if (getIntent().hasExtra(Navigator.CUSTOMER) && getIntent().getBooleanExtra(NavigationManagerTabbar.SUPPORTS_BUY, true)) {
                transaction.add(R.id.login_buy_offer, new BuyFragment());
            }
            transaction.add(R.id.login_buy_login, new StandardLoginFragment())
                    .add(R.id.login_buy_subscription, new SubscriptionFragment())
                    .add(R.id.login_buy_voucher, new VoucherFragment())
                    .commit();
        }
    }
}
