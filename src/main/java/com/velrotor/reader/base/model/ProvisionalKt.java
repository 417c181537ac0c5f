package com.velrotor.reader.base.model;

import com.squareup.moshi.JsonClass;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The kiosk's answer to a provisionals request: the issues on offer, newest first.
 */
@JsonClass(generateAdapter = true)
public class ProvisionalKt {

    private final List<ProvisionalItem> provisionalItems;

    public ProvisionalKt(List<ProvisionalItem> provisionalItems) {
        this.provisionalItems = provisionalItems;
    }

    public List<ProvisionalItem> getProvisionalItems() {
        return provisionalItems;
    }

    /**
     * One issue on offer. publicationDate is yyyy-MM-dd. frontpageMap holds the cover in several
     * sizes, keyed by size name; frontPages the front pages of the sections.
     */
    @JsonClass(generateAdapter = true)
    public static class ProvisionalItem implements Serializable {

        private static final Comparator<ImageInfo> BY_PIXELS =
                (a, b) -> Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());

        private final String customer;
        private final int catalog;
        private final long folderId;
        private final int spreadVersion;
        private final int pages;
        private final String publicationDate;
        private final String availableFrom;
        private final String availableTo;
        private final String title;
        private final Map<String, ImageInfo> frontpageMap;
        private final List<ProvisionalSectionFrontPage> frontPages;
        private final List<ProvisionalReplace> replaceList;
        private boolean canThisReplaceAnExistingCatalog;
        private final Teaser topStory;
        private final String payload;
        private boolean fromTitles;
        private boolean showNewBadge;

        public ProvisionalItem(String customer, int catalog, long folderId, int spreadVersion, int pages,
                               String publicationDate, String availableFrom, String availableTo, String title,
                               Map<String, ImageInfo> frontpageMap, List<ProvisionalSectionFrontPage> frontPages,
                               List<ProvisionalReplace> replaceList, boolean canThisReplaceAnExistingCatalog,
                               Teaser topStory, String payload) {
            this.customer = customer;
            this.catalog = catalog;
            this.folderId = folderId;
            this.spreadVersion = spreadVersion;
            this.pages = pages;
            this.publicationDate = publicationDate;
            this.availableFrom = availableFrom;
            this.availableTo = availableTo;
            this.title = title;
            this.frontpageMap = frontpageMap;
            this.frontPages = frontPages != null ? frontPages : Collections.emptyList();
            this.replaceList = replaceList;
            this.canThisReplaceAnExistingCatalog = canThisReplaceAnExistingCatalog;
            this.topStory = topStory;
            this.payload = payload;
        }

        public String getCustomer() { return customer; }
        public int getCatalog() { return catalog; }
        public long getFolderId() { return folderId; }
        public int getSpreadVersion() { return spreadVersion; }
        public int getPages() { return pages; }
        public String getPublicationDate() { return publicationDate; }
        public String getAvailableFrom() { return availableFrom; }
        public String getAvailableTo() { return availableTo; }
        public String getTitle() { return title; }
        public Map<String, ImageInfo> getFrontpageMap() { return frontpageMap; }
        public List<ProvisionalSectionFrontPage> getFrontPages() { return frontPages; }
        public List<ProvisionalReplace> getReplaceList() { return replaceList; }
        public boolean getCanThisReplaceAnExistingCatalog() { return canThisReplaceAnExistingCatalog; }
        public void setCanThisReplaceAnExistingCatalog(boolean value) { canThisReplaceAnExistingCatalog = value; }
        public Teaser getTopStory() { return topStory; }
        public String getPayload() { return payload; }

        /**
         * True for an entry that stands for a title rather than a dated issue; its date is not shown.
         */
        public boolean isFromTitles() { return fromTitles; }
        public void setFromTitles(boolean value) { fromTitles = value; }
        public boolean getShowNewBadge() { return showNewBadge; }
        public void setShowNewBadge(boolean value) { showNewBadge = value; }

        /**
         * Identifies the issue across versions: customer and catalog.
         */
        public String getGuid() { return customer + "/" + catalog; }

        public ImageInfo getLargestFrontPage() {
            return frontpageMap == null || frontpageMap.isEmpty() ? null : Collections.max(frontpageMap.values(), BY_PIXELS);
        }

        public ImageInfo getSmallestFrontPage() {
            return frontpageMap == null || frontpageMap.isEmpty() ? null : Collections.min(frontpageMap.values(), BY_PIXELS);
        }

        public String getCoverImageUrl() {
            ImageInfo cover = getLargestFrontPage();
            return cover != null ? cover.getUrl() : null;
        }

        /**
         * The publication date in the device's long date style, or as given when it can't be read.
         */
        public String getFormattedPublicationDate() {
            Date date = parsePublicationDate();
            return date != null ? DateFormat.getDateInstance(DateFormat.LONG).format(date) : publicationDate;
        }

        /**
         * The publication date in the device's full date style (with the weekday), or null when it
         * can't be read.
         */
        public String getFormattedPublicationDateDetailed() {
            Date date = parsePublicationDate();
            return date != null ? DateFormat.getDateInstance(DateFormat.FULL).format(date) : null;
        }

        /**
         * The title without a date in it, e.g. "Morning Post 05.05.2025" gives "Morning Post".
         */
        public String getTitleWithNoDate() {
            return title.replaceAll("\\s*\\d{1,4}[./-]\\d{1,2}[./-]\\d{1,4}", "").trim();
        }

        private Date parsePublicationDate() {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(publicationDate);
            } catch (ParseException e) {
                return null;
            }
        }

        private List<Object> key() {
            return Arrays.asList(customer, catalog, folderId, spreadVersion, pages, publicationDate, availableFrom,
                    availableTo, title, frontpageMap, frontPages, replaceList, canThisReplaceAnExistingCatalog,
                    topStory, payload);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ProvisionalItem && key().equals(((ProvisionalItem) other).key());
        }

        @Override
        public int hashCode() {
            return key().hashCode();
        }

        @Override
        public String toString() {
            return "ProvisionalItem" + key();
        }
    }
}
