/*
 * Holds one article as read from JSON or the database, with three lists of image sizes. The
 * constructor links every image in the non-null lists back to the article. With that link an image
 * builds its storage path from the article's customer and catalog number through
 * Catalog.getDirectory. Articles and images refer to each other, which Java serialization handles
 * as a shared object graph. The catalog link is the only field that changes after construction.
 */
package com.velrotor.reader.base.model;

import com.squareup.moshi.JsonClass;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * An article of an issue. published is yyyyMMdd; rawContent is HTML. catalog is the stored issue
 * the article belongs to, set when it is read from the database, else null.
 */
@JsonClass(generateAdapter = true)
public class Article implements Serializable {

    private final long articleID;
    private final String customer;
    private final int catalogNumber;
    private final String refID;
    private final String externalId;
    private final String title;
    private final String subtitle;
    private final String rawContent;
    private final String published;
    private final int page;
    private final List<Image> landscapeImages;
    private final List<Image> squareImages;
    private final List<Image> portraitImages;
    /**
     * Not final: filled by setCatalog after construction, and left null for articles built from
     * JSON.
     */
    private Catalog catalog;

    public Article(long articleID, String customer, int catalogNumber, String refID, String externalId, String title,
                   String subtitle, String rawContent, String published, int page, List<Image> landscapeImages,
                   List<Image> squareImages, List<Image> portraitImages) {
        this.articleID = articleID;
        this.customer = customer;
        this.catalogNumber = catalogNumber;
        this.refID = refID;
        this.externalId = externalId;
        this.title = title;
        this.subtitle = subtitle;
        this.rawContent = rawContent;
        this.published = published;
        this.page = page;
        this.landscapeImages = landscapeImages;
        this.squareImages = squareImages;
        this.portraitImages = portraitImages;
        // Arrays.asList tolerates null elements, so a missing list is skipped here rather than
        // failing; each image's article field is overwritten with this article.
        for (List<Image> images : Arrays.asList(landscapeImages, squareImages, portraitImages)) {
            if (images != null) {
                for (Image image : images) {
                    image.article = this;
                }
            }
        }
    }

    public long getArticleID() { return articleID; }
    public String getCustomer() { return customer; }
    public int getCatalogNumber() { return catalogNumber; }
    public String getRefID() { return refID; }
    public String getExternalId() { return externalId; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getRawContent() { return rawContent; }
    public String getPublished() { return published; }
    public int getPage() { return page; }
    public List<Image> getLandscapeImages() { return landscapeImages; }
    public List<Image> getSquareImages() { return squareImages; }
    public List<Image> getPortraitImages() { return portraitImages; }
    public Catalog getCatalog() { return catalog; }
    public void setCatalog(Catalog catalog) { this.catalog = catalog; }

    /**
     * One size of an article image; width and height are in pixels.
     */
    @JsonClass(generateAdapter = true)
    public static class Image implements Serializable {

        private final String url;
        private final int width;
        private final int height;
        /**
         * Set only by the Article constructor; getImageLocation dereferences it, so call that only
         * on images that went through an Article.
         */
        private Article article;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() { return url; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }

        /**
         * The whole URL, or with fullUrl false only its file name, e.g. "a1.jpg" for
         * "http://host/img/a1.jpg".
         */
        public String getImageURL(boolean fullUrl) {
            // With no '/' in url, lastIndexOf returns -1, so the substring starts at 0 and the
            // whole url comes back.
            return fullUrl ? url : url.substring(url.lastIndexOf('/') + 1);
        }

        /**
         * Where an image file of this article is kept, relative to the files dir:
         * catalogs/&lt;customer&gt;/&lt;catalog&gt;/images/&lt;fileName&gt;.
         */
        public String getImageLocation(String fileName) {
            // E.g. customer "cust", catalog 12 and "a1.jpg" give "catalogs/cust/12/images/a1.jpg".
            return Catalog.getDirectory(article.customer, article.catalogNumber) + "images/" + fileName;
        }
    }

    /**
     * Orders by publication date, then page, then reference id, all ascending.
     */
    public static class PublishedPageRefComparator implements Comparator<Article> {
        @Override
        public int compare(Article a, Article b) {
            // published is yyyyMMdd, so string order equals date order, e.g. "20250105" sorts
            // before "20250210"; the JSON adapter requires published and refID, so both are set
            // for parsed articles.
            int byDate = a.published.compareTo(b.published);
            if (byDate != 0) return byDate;
            int byPage = Integer.compare(a.page, b.page);
            // E.g. two articles from the same day on page 3 are ordered by refID, so "A7" comes
            // before "B2".
            return byPage != 0 ? byPage : a.refID.compareTo(b.refID);
        }
    }
}
