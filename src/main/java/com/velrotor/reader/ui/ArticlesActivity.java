package com.velrotor.reader.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrotor.reader.R;
import com.velrotor.reader.base.model.Article;
import com.velrotor.reader.base.model.Catalog;
import com.velrotor.reader.base.navigator.Navigator;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The articles of the issue in the intent, one after another, scrolled to the article asked for
 * (Navigator.ARTICLE_REF_ID), or else to the first from the page asked for (IssueContent.EXTRA_PAGE).
 */
@AndroidEntryPoint
public class ArticlesActivity extends Hilt_ArticlesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_list);
        Catalog catalog = (Catalog) getIntent().getSerializableExtra(IssueContent.EXTRA_CATALOG);
        setTitle(catalog.getFormattedTitle());
        List<Article> articles = IssueContent.articles(catalog);
        RecyclerView list = findViewById(R.id.reader_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ArticleAdapter(this, articles, false));
        list.scrollToPosition(IssueContent.articlePosition(articles,
                getIntent().getStringExtra(Navigator.ARTICLE_REF_ID), getIntent().getIntExtra(IssueContent.EXTRA_PAGE, 1)));
    }
}
