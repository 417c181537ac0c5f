/*
 * Fetches the items of one YouTube playlist over HTTP and turns them into YoutubeContentItem
 * objects. getYouTubeItems chooses the playlist id and checks that both the key and the id are
 * non-empty. It then sizes the request by connection type, builds the URL, runs a blocking OkHttp
 * call and parses the "items" array. Network and JSON errors are logged and return whatever list
 * was built so far.
 */
package dk.velrotor.youtube.util;

import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.network.OkHttpFactory;
import com.velrotor.reader.base.network.URLHelper;
import com.velrotor.reader.base.utils.L;
import com.velrotor.reader.base.utils.NetworksUtility;
import com.velrotor.reader.base.utils.Replace;
import com.velrotor.reader.base.utils.Utils;
import com.velrotor.reader.base.utils.VolatileResources;

import dk.velrotor.youtube.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeContentLoader {
    private static final String TAG = YoutubeContentLoader.class.getSimpleName();
    /**
     * Field initializers run in order when the loader is constructed, so the key and period are
     * read once per loader. mResources has to come first because the next two fields use it.
     */
    private final VolatileResources mResources = ContextHolder.Companion.getInstance().getVlResources();
    private final String mGoogleApiKey =  mResources.getString(R.string.google_developer_api_key);
    private final int mRedownloadPeriodMs = mResources.getInteger(R.integer.kiosk_xml_redownload_period);

    public ArrayList<YoutubeContentItem> getYouTubeItems(String youtubePlaylistId) {
        // A null or empty argument falls back to the configured playlist id. If that is empty too,
        // the check below returns an empty list.
        if(youtubePlaylistId == null || youtubePlaylistId.length() == 0) {
            youtubePlaylistId = mResources.getString(R.string.youtube_playlist_id);
        }

        final String youtubePlaylistIdString = youtubePlaylistId;

        if (mGoogleApiKey.length() == 0) {
            L.w(TAG,"No Google Developer API key available");
            return new ArrayList<>();
        } else if(youtubePlaylistIdString.length() == 0) {
            L.w(TAG,"YouTube playlist id");
            return new ArrayList<>();
        } else {
            int downloadSize;
            // Connection type 0 is a mobile connection
            if (NetworksUtility.getConnectionType() == 0) {
                downloadSize = mResources.getInteger(R.integer.youtube_playlist_size_mobile);
            } else {
                downloadSize = mResources.getInteger(R.integer.youtube_playlist_size_wifi);
            }

            // Fills the template's ID, LIMIT and API_KEY placeholders, then passes the result
            // through URLHelper.enrichUrl. LIMIT is the size chosen above for the connection type.
            final String urlString = URLHelper.enrichUrl(Replace
                    .in(mResources.getString(R.string.url_youtube_playlist_items)))
                    .replaceOptional("ID", youtubePlaylistIdString)
                    .replaceOptional("LIMIT", downloadSize)
                    .replaceOptional("API_KEY", mGoogleApiKey)
                    .format()
                    .toString();
            L.d(TAG, "Loading youtube items: " + urlString);
            ArrayList<YoutubeContentItem> contentItems = new ArrayList<>();

            OkHttpClient client = OkHttpFactory.INSTANCE.getClient();
            // A cached response is accepted while it is younger than the redownload period
            // converted from ms to seconds by integer division (600000 ms gives 600 s, 1500 ms
            // gives 1 s). maxStale also accepts a cached copy up to 7200 s past expiry.
            Request request = new Request.Builder()
                    .url(urlString)
                    .cacheControl(
                            new CacheControl.Builder().maxAge(mRedownloadPeriodMs / 1000, TimeUnit.SECONDS)
                                    .maxStale(2 * 60 * 60, TimeUnit.SECONDS).build())
                    .build();

            Response response = null;
            try {
                response = client.newCall(request).execute();
                // A non-2xx status is turned into an IOException so it goes through the same catch
                // and logging as a network failure.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }

                JSONObject json = new JSONObject(response.body().string());
                JSONArray items = json.getJSONArray("items");

                for (int i = 0; i < items.length(); i++) {
                    JSONObject jsonItem = (JSONObject) items.get(i);
                    YoutubeContentItem youtubeContentItem =  new YoutubeContentItem(jsonItem);
                    // Items whose fields could not all be read are skipped, so the result can be
                    // shorter than items.length().
                    if(!youtubeContentItem.isErrorFetch()) {
                        contentItems.add(new YoutubeContentItem(jsonItem));
                    }
                }

            } catch (IOException | JSONException e) {
                L.e(TAG, e.getMessage(), e);
            } finally {
                // Runs on success and on each caught error; response is still null when execute()
                // itself threw.
                Utils.closeResponse(response);
            }
            return contentItems;
        }
    }
}
