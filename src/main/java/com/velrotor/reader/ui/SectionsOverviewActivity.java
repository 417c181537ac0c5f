/*
 * Shows the first page of each section of an issue as a two-column grid of thumbnails and returns
 * the tapped page number as the activity result. The section pages come from the ProvisionalItem
 * in the intent, while the Catalog locates their thumbnail files.
 */
package com.velrotor.reader.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrotor.reader.R;
import com.velrotor.reader.base.model.Catalog;
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The front pages of the sections of the issue in the intent (from its offered issue); a tap
 * returns that page (IssueContent.EXTRA_PAGE) to the reader.
 */
@AndroidEntryPoint
public class SectionsOverviewActivity extends Hilt_SectionsOverviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_list);
        setTitle(R.string.reader_sections);
        Catalog catalog = (Catalog) getIntent().getSerializableExtra(IssueContent.EXTRA_CATALOG);
        // Without a ProvisionalItem in the intent, sectionPages yields an empty list and the grid
        // stays empty.
        ProvisionalItem provisional = (ProvisionalItem) getIntent().getSerializableExtra(IssueContent.EXTRA_PROVISIONAL);
        RecyclerView list = findViewById(R.id.reader_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new PagesAdapter(catalog, IssueContent.sectionPages(provisional), false, this::openPage));
    }

    /**
     * PagesAdapter passes the page number, not the grid position: with section pages 1, 9 and 17,
     * a tap on the second cell returns 9.
     */
    private void openPage(int page) {
        setResult(RESULT_OK, new Intent().putExtra(IssueContent.EXTRA_PAGE, page));
        finish();
    }
}
