/*
 * Static helpers that read resources, theme attributes, assets and key=value config lines through
 * the shared ContextHolder context. Status bar and action bar heights are computed on first use
 * and cached in static fields, with 0 meaning not yet computed. getAsset turns a prefixed asset
 * path into an open stream, and existsAssetFile opens and closes that stream to test for the
 * asset.
 */
package com.velrotor.reader.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ResourcesUtilities {
    private static final String TAG = ResourcesUtilities.class.getSimpleName();
    public static String getString(TypedArray typedArray, int index) {
        String retval = null;
        // Returns null when the index is past the array's length instead of reading it.
        if (typedArray.length() > index) {
            retval = typedArray.getString(index);
        }
        return retval;
    }

    public static String convertColor2Html(int color) {
        String retval = null;
        String hex = String.format("%08x", color);
        if (hex.length() == 6) {
            retval = "#" + hex;
        } else {
            // The %08x format pads to eight hex digits, so this drops the first two, the alpha
            // byte: 0xFF336699 gives "ff336699" and then "#336699".
            retval = "#" + hex.substring(2);
        }
        return retval;
    }

    private static int sStatusBarHeight;
    private static int sActionbarHeight;

    private ResourcesUtilities() {
    }

    public static String getConfigFromAsset(Context context, String name, String params) {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = context.getAssets().open(name);
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is read as key=value, and lines without '=' are skipped. Because split
                // breaks at every '=', "a=b=c" yields "b" for key "a". The first matching line
                // wins, and null is returned when no line matches or reading fails.
                String[] list = line.split("=");
                if (list.length > 1) { //String array starts with 0 so list.length 2 => array indexes 0,1
                   if (params.equals(list[0])) {
                       return list[1];
                   }
                }
            }
        } catch (IOException ignored) {
        } finally {
            try {
                if(is !=null) {
                    is.close();
                }
                if(reader !=null) {
                    reader.close();
                }
            } catch (IOException ignored) { }
        }
        return null;
    }

    public static String getStringWithDefaultPublicationTerm(int id) {
        Resources resources = ContextHolder.Companion.getInstance().context.getResources();
        // The id's string is formatted with the default singular publication term as its argument,
        // which fills a format placeholder in that string.
        return resources.getString(id, resources.getString(R.string.defaultPublicationTerm));
    }

    public static String getStringWithDefaultPublicationsTerm(int id) {
        AppResources resources = ContextHolder.Companion.getInstance().getAppResources();
        return resources.getString(id, resources.getString(R.string.defaultPublicationsTerm));
    }

    public static String getFirstLetterUpperCase(String s) {
        final String retval;
        if(s != null && s.length() > 0) {
            final char first = Character.toUpperCase(s.charAt(0));
            // Only the first char is upper-cased and the rest is kept, so "eBook" becomes "EBook".
            // Null or empty input yields "".
            retval = first + s.substring(1);
        } else {
            retval = "";
        }
        return retval;

    }

    public static int getStatusBarHeight() {
        if (sStatusBarHeight == 0) {
            int resourceId = ContextHolder.Companion.getInstance().getVlResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                sStatusBarHeight = ContextHolder.Companion.getInstance().getVlResources().getDimensionPixelSize(resourceId);
            }
            if (sStatusBarHeight == 0) {
                // Falls back to UIHelper.getPixels(30) when the platform dimen is missing or
                // resolves to 0.
                sStatusBarHeight = UIHelper.getPixels(30);
            }
        }
        return sStatusBarHeight;
    }

    public static int getActionBarHeight() {
        if (sActionbarHeight == 0) {
            TypedArray styledAttributes = ContextHolder.Companion.getInstance().context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            // A theme without actionBarSize gives 0, which leaves the cache unset so later calls
            // query the theme again. recycle returns the TypedArray to the system.
            sActionbarHeight = (int) styledAttributes.getDimension(0, 0);
            styledAttributes.recycle();
        }
        return sActionbarHeight;
    }

    public static float getFloatValue(int id) {
        TypedValue outValue = new TypedValue();
        // Passing true resolves references to their final value before getFloat reads the data as
        // a float.
        ContextHolder.Companion.getInstance().getVlResources().getValue(id, outValue, true);
        return outValue.getFloat();
    }


    /**
     * 
     * @param assetPath android_assets/xxx
     * @return the opened asset stream, or null if the path is not an asset path or cannot be opened
     */
    public static InputStream getAsset(String assetPath) {
        InputStream is = null;
        try {
            String assetPrefix = ContextHolder.Companion.getInstance().getVlResources().getString(R.string.android_assets);
            if (assetPath != null && assetPath.startsWith(assetPrefix)) {
                int cutIndex = assetPath.indexOf("?");
                // The prefix is removed and anything from the first '?' on is dropped, so the
                // prefix followed by "fonts/a.ttf?v=2" opens "fonts/a.ttf". A missing file returns
                // null without logging, while other I/O errors are logged.
                String assetName = assetPath.substring(assetPrefix.length(),cutIndex > 0 ? cutIndex : assetPath.length());
                is = ContextHolder.Companion.getInstance().getVlResources().getAssets().open(assetName);
            }
        } 
        catch (FileNotFoundException e) {
        }
        catch (IOException e) {
            L.d(TAG, e.getMessage(), e);
        }
        return is;
    }
    
    
    /**
     * 
     * @return true if the asset exists
     */
    public static boolean existsAssetFile(String asset) {
        InputStream inputStream = getAsset(asset);
        // The stream is opened only to test that the asset exists and is closed right away. The
        // result is read from the reference, which closing does not change.
        Utils.closeQuietly(inputStream);
        return inputStream != null;
    }
    
    
}
