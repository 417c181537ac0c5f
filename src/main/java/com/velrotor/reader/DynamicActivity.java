package com.velrotor.reader;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.velrotor.reader.base.model.Article;
import com.velrotor.reader.ui.ArticleAdapter;
import com.velrotor.reader.ui.IssueContent;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Articles one at a time, swiped through, from Navigator: those of a stored issue opened at a
 * ref id (or at its first article), or a list handed over (bookmarks) opened at one of them.
 */
@AndroidEntryPoint
public class DynamicActivity extends Hilt_DynamicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_pager);
        List<Article> articles = IssueContent.articles(getIntent());
        ViewPager2 pager = findViewById(R.id.reader_pager);
        pager.setAdapter(new ArticleAdapter(this, articles, true));
        pager.setCurrentItem(IssueContent.articlePosition(articles, IssueContent.refID(getIntent()), 0), false);
    }
}
