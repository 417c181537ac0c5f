package com.velrotor.reader.base.model;

import com.velrotor.reader.base.ContextHolder;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A downloaded issue, as the database stores it. published is yyyyMMdd. Its files are in the
 * app's files dir under catalogs/&lt;customer&gt;/&lt;catalog&gt;/: pages/&lt;n&gt;.pdf and
 * thumbnails/&lt;n&gt;.jpg for each page n from 1, and articles/&lt;refID&gt;.json and images/ for its
 * articles. Paths handed out are relative to the files dir.
 */
public class Catalog extends AbstractCatalogData {

    private final int id;
    private final String customer;
    private final String published;
    private final int catalog;
    private final int folderId;
    private final int spreadVersion;
    private final int pages;
    private final int pageWidth;
    private final int pageHeight;
    private final String nameOfCatalog;
    private final String downloadDate;
    private boolean autoDeletePrevention;
    private final boolean hasArticles;
    private final String availableTo;
    private final String partialContent;
    private final int lastReadPage;

    public Catalog(int id, String customer, String published, int catalog, int folderId, int spreadVersion,
                   int pages, int pageWidth, int pageHeight, String nameOfCatalog, String downloadDate,
                   boolean autoDeletePrevention, boolean hasArticles, String availableTo, String partialContent,
                   int lastReadPage) {
        this.id = id;
        this.customer = customer;
        this.published = published;
        this.catalog = catalog;
        this.folderId = folderId;
        this.spreadVersion = spreadVersion;
        this.pages = pages;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.nameOfCatalog = nameOfCatalog;
        this.downloadDate = downloadDate;
        this.autoDeletePrevention = autoDeletePrevention;
        this.hasArticles = hasArticles;
        this.availableTo = availableTo;
        this.partialContent = partialContent;
        this.lastReadPage = lastReadPage;
    }

    public static PartialContent getPartialContentFull() {
        return PartialContent.Full;
    }

    /**
     * The folder of an issue's files, relative to the files dir, ending in "/".
     */
    public static String getDirectory(String customer, int catalog) {
        return "catalogs/" + customer + "/" + catalog + "/";
    }

    public int getId() { return id; }
    public String getCustomer() { return customer; }
    public String getPublished() { return published; }
    public int getCatalog() { return catalog; }
    public int getFolderId() { return folderId; }
    public int getSpreadVersion() { return spreadVersion; }
    public int getPages() { return pages; }
    public int getPageWidth() { return pageWidth; }
    public int getPageHeight() { return pageHeight; }
    public String getNameOfCatalog() { return nameOfCatalog; }
    public String getDownloadDate() { return downloadDate; }
    public boolean getAutoDeletePrevention() { return autoDeletePrevention; }
    public void setAutoDeletePrevention(boolean value) { autoDeletePrevention = value; }
    public boolean getHasArticles() { return hasArticles; }
    public String getAvailableTo() { return availableTo; }
    public PartialContent getPartialContent() { return PartialContent.valueOf(partialContent); }
    public int getLastReadPage() { return lastReadPage; }

    /**
     * The name and the publication date in the device's long date style, e.g. "Morning Post May 5,
     * 2025"; just the name when the date can't be read.
     */
    public String getFormattedTitle() {
        try {
            return nameOfCatalog + " " + DateFormat.getDateInstance(DateFormat.LONG)
                    .format(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(published));
        } catch (ParseException e) {
            return nameOfCatalog;
        }
    }

    public String getThumbnailForPage(int page) {
        return getDirectory(customer, catalog) + "thumbnails/" + page + ".jpg";
    }

    /**
     * The pages, from 1, whose page file or thumbnail is not on disk.
     */
    public List<Integer> getUndownloadedPages() {
        List<Integer> missing = new ArrayList<>();
        for (int page = 1; page <= pages; page++) {
            String pageFile = getDirectory(customer, catalog) + "pages/" + page + ".pdf";
            if (!exists(pageFile) || !exists(getThumbnailForPage(page))) {
                missing.add(page);
            }
        }
        return missing;
    }

    public boolean checkAllFilesExist() {
        return getUndownloadedPages().isEmpty();
    }

    /**
     * True when every page is on disk and, for a non-null refID, that article too.
     */
    public boolean isCatalogReady(String refID) {
        return checkAllFilesExist() && (refID == null || exists(getDirectory(customer, catalog) + "articles/" + refID + ".json"));
    }

    private static boolean exists(String path) {
        return new File(ContextHolder.Companion.getInstance().getContext().getFilesDir(), path).exists();
    }

    private List<Object> key() {
        return Arrays.asList(id, customer, published, catalog, folderId, spreadVersion, pages, pageWidth, pageHeight,
                nameOfCatalog, downloadDate, autoDeletePrevention, hasArticles, availableTo, partialContent, lastReadPage);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Catalog && key().equals(((Catalog) other).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
