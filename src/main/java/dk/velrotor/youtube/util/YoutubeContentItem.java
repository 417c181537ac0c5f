package dk.velrotor.youtube.util;

import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.utils.L;
import com.velrotor.reader.base.utils.Screen;

import dk.velrotor.youtube.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One playlist entry parsed from JSON. If parsing fails, the getters return null and
 * isErrorFetch() is true, so callers must check that flag first.
 */
public class YoutubeContentItem implements Serializable {
    private final String TAG = YoutubeContentItem.class.getSimpleName();
    private static final long serialVersionUID = 1L;
    private String mTitle;
    private String mDate;
    private String mVideoImageThumb;
    private int mVideoImageWidth;
    private int mVideoImageHeight;
    private String mVideoId;
    private String mDescription;
    private String mEmpty;
    private boolean errorFetch = false;

    /**
     * Requires snippet.title, snippet.description, snippet.resourceId.videoId and
     * snippet.thumbnails. A missing publishedAt does not fail the item.
     */
    public YoutubeContentItem(JSONObject jsonItem) {
        //Init with empty
        mEmpty = "";

        //Try to fetch values
        String title_ = null;
        String description_ = null;
        // Starts as an empty object rather than null, so json_.toString() in the failure branch
        // cannot throw.
        JSONObject json_ = new JSONObject();
        String id_ = null;
        String date_ = null;
        try {
            // The first missing key throws and jumps to the catch, leaving every later local at
            // its initial value.
            JSONObject snippet = jsonItem.getJSONObject("snippet");
            title_ = snippet.getString("title");
            description_ = snippet.getString("description");
            id_ = snippet.getJSONObject("resourceId").getString("videoId");
            // If publishedAt is missing or cannot be parsed, getFormattedDate formats the current
            // time instead.
            date_ = getFormattedDate(getStringOrEmpty(jsonItem, "snippet", "publishedAt"), "yyyy-MM-dd");
            json_ = getBestVideoThumbnail(snippet);
        } catch (JSONException e) {
            //Any missing value marks the item as failed
            errorFetch = true;
        }

        //apply the variables values if we could fetch them else error
        if (!errorFetch && null != title_ && null != description_ && null != date_ && null != json_ && null != id_) {
            // Width and height default to -1 when the chosen thumbnail lacks them; the adapter
            // treats that as an unknown ratio.
            mTitle = title_;
            mDescription = description_;
            mVideoImageThumb = json_.optString("url");
            mVideoImageWidth = json_.optInt("width", -1);
            mVideoImageHeight = json_.optInt("height", -1);
            mVideoId = id_;
            mDate = date_;
        } else {
            ensureValue(title_);
            ensureValue(description_);
            ensureValue(json_.toString());
            ensureValue(id_);
            ensureValue(date_);
            // Set again here to cover the path where nothing threw but a value is still null.
            errorFetch = true;
        }
    }

    public boolean isErrorFetch() {
        return errorFetch;
    }


    /**
     * Tries standard (big screens only), then high, then medium, then "default". It throws if
     * thumbnails or "default" is absent, and that fails the item.
     */
    private JSONObject getBestVideoThumbnail(JSONObject snippet) throws JSONException {
        JSONObject thumbnails = snippet.getJSONObject("thumbnails");
        if (thumbnails.has(ThumbnailSize.standard.name()) && Screen.isBigScreen()) {
            return thumbnails.getJSONObject(ThumbnailSize.standard.name());
        } else if (thumbnails.has(ThumbnailSize.high.name())) {
            return thumbnails.getJSONObject(ThumbnailSize.high.name());
        } else if (thumbnails.has(ThumbnailSize.medium.name())) {
            return thumbnails.getJSONObject(ThumbnailSize.medium.name());
        } else {
            return thumbnails.getJSONObject("default");
        }
    }

    private String ensureValue(String input) {
        return input != null ? input : mEmpty;
    }

    public enum ThumbnailSize {
        medium, high, standard, maxres
    }

    /**
     * The input must match the fixed pattern with a one-digit-or-more fraction and a literal Z.
     * The Z is not read as UTC, so the time is taken in the default time zone.
     */
    public String getFormattedDate(String date, String desiredFormat) {
        // This is the fallback: when parsing fails, the current date and time are formatted.
        Date dateObj = new Date();
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.S'Z'";
        SimpleDateFormat formatSimple = new SimpleDateFormat(dateFormat, Locale.getDefault());
        try {
            dateObj = formatSimple.parse(date);
        } catch (ParseException e) {
            L.d(TAG, "Could not parse to Date object", e);
        }
        return new SimpleDateFormat(desiredFormat, Locale.getDefault()).format(dateObj);
    }

    /**
     * Reads a string from a path in a JSON object, or an empty string if the path is not found.
     * <p/>
     * For example, given the following JSON object as input:
     * <pre>
     * {
     *     "foo": {
     *         "bar": 123,
     *         "baz": "xyz"
     *     }
     * }
     * </pre>
     * Then {@code getStringOrEmpty(json, "foo", "baz")} would return the string "xyz".
     * <p/>
     * Looks up the value in the deepest object, in which case the second last path element has to
     * be a JSON object and the last path element has to be a string.
     *
     * @param json the JSON object containing the values
     * @param path the path to the desired value, one array element for each level
     * @return the desired string, or an empty string if the path is not found
     */
    public String getStringOrEmpty(JSONObject json, String... path) {
        try{
            return getString(json, path);
        }catch(JSONException e){
            // The log line is the resource text followed by each path element and a comma.
            StringBuilder sb = new StringBuilder(ContextHolder.Companion.getInstance().appResources.getString(R.string.log_warning_json_error_search_path));
            for (String str : path) {
                sb.append(str).append(',');
            }
            L.d(TAG, sb.toString());
            return "";
        }
    }

    /**
     * Reads a string from a path in a JSON object.
     * <p/>
     * For example, given the following JSON object as input:
     * <pre>
     * {
     *     "foo": {
     *         "bar": 123,
     *         "baz": "xyz"
     *     }
     * }
     * </pre>
     * Then {@code getString(json, "foo", "baz")} would return the string "xyz".
     * <p/>
     * Looks up the value in the deepest object, in which case the second last path element has to
     * be a JSON object and the last path element has to be a string.
     *
     * @param json the JSON object containing the values
     * @param path the path to the desired value, one array element for each level
     * @return the desired string
     * @throws JSONException if the path is not found
     */
    public static String getString(JSONObject json, String... path) throws JSONException {
        // The path must hold at least one element. With an empty path, last is -1 and path[last]
        // throws ArrayIndexOutOfBoundsException.
        JSONObject obj = json;
        int last = path.length - 1;
        // Every element except the last must name a nested JSON object, or getJSONObject throws.
        for (int i = 0; i < last; ++i) {
            obj = obj.getJSONObject(path[i]);
        }
        return obj.getString(path[last]);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getVideoImageThumb() {
        return mVideoImageThumb;
    }

    public int getVideoImageThumbWidth() {
        return mVideoImageWidth;
    }

    public int getVideoImageThumbHeight() {
        return mVideoImageHeight;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setDescription(String description){
        mDescription = description;
    }
}
