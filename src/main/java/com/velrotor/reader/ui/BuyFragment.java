/*
 * Looks up the issue named by the activity's intent among the kiosk's provisionals and shows its
 * title, publication date and cover. The repository is queried on an IO thread and the result is
 * handled on the main thread. The subscription is kept in disposable and disposed of when the view
 * is destroyed.
 */
package com.velrotor.reader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrotor.reader.R;
import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.model.ProvisionalKt;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.network.repository.KioskRepository;
import com.velrotor.reader.base.utils.L;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The issue the sign-in screen was opened for (Navigator.CUSTOMER and CATALOG), with its cover,
 * as the kiosk offers it.
 */
@AndroidEntryPoint
public class BuyFragment extends Hilt_BuyFragment {

    private static final String TAG = BuyFragment.class.getSimpleName();

    @Inject
    KioskRepository kioskRepository;

    @Inject
    AppResources appResources;

    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.buy_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        String customer = intent.getStringExtra(Navigator.CUSTOMER);
        // Defaults to 0 when the extra is missing.
        int catalog = intent.getIntExtra(Navigator.CATALOG, 0);
        ImageView cover = view.findViewById(R.id.buy_cover);
        TextView title = view.findViewById(R.id.buy_title);
        // An error is only logged, and the views then keep what the layout gives them.
        disposable = kioskRepository.getProvisionals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(provisionals -> {
                    // Every matching item is applied. With duplicates, the last one's title and
                    // cover remain.
                    for (ProvisionalKt.ProvisionalItem item : provisionals.getProvisionalItems()) {
                        if (item.getCustomer().equals(customer) && item.getCatalog() == catalog) {
                            // buy_issue is formatted with the title without its date, followed by
                            // the formatted publication date.
                            title.setText(appResources.getString(R.string.buy_issue, item.getTitleWithNoDate(), item.getFormattedPublicationDate()));
                            // Glide bound to this fragment stops the load when the fragment's
                            // lifecycle ends.
                            Glide.with(this).load(item.getCoverImageUrl()).into(cover);
                        }
                    }
                }, e -> L.e(TAG, e.getMessage(), e));
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late result from writing into views that no longer exist.
        disposable.dispose();
        super.onDestroyView();
    }
}
