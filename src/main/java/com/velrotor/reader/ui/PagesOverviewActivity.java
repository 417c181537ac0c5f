/*
 * Shows every page of an issue as a three-column grid of thumbnails and returns the tapped page
 * number as the activity result. IssueContent.pages turns the Catalog's page count into the
 * numbers 1 to n, and PagesAdapter in thumbnail mode draws them.
 */
package com.velrotor.reader.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrotor.reader.R;
import com.velrotor.reader.base.model.Catalog;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The thumbnails of all pages of the issue in the intent; a tap returns that page
 * (IssueContent.EXTRA_PAGE) to the reader.
 */
@AndroidEntryPoint
public class PagesOverviewActivity extends Hilt_PagesOverviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_list);
        setTitle(R.string.reader_pages);
        // The intent must carry the Catalog, since IssueContent.pages and PagesAdapter take it as
        // non-null.
        Catalog catalog = (Catalog) getIntent().getSerializableExtra(IssueContent.EXTRA_CATALOG);
        RecyclerView list = findViewById(R.id.reader_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new PagesAdapter(catalog, IssueContent.pages(catalog), false, this::openPage));
    }

    private void openPage(int page) {
        setResult(RESULT_OK, new Intent().putExtra(IssueContent.EXTRA_PAGE, page));
        finish();
    }
}
