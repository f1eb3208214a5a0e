/*
 * Serves files bundled in the app's assets to other apps through a content provider. Only
 * openAssetFile does real work: it takes the last path segment of the requested URI as the asset
 * name and opens it. query, getType and insert return null, and delete and update return 0.
 */
package ru.fensazo.namaz;

import android.content.ContentProvider;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Для передачи файла с дуруими приложениями
 */

public class AssetProvider extends ContentProvider {
    public static String CONTENT_URI = "com.example.android.actionbarcompat.shareactionprovider";

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String filename = uri.getLastPathSegment();
        // A URI with no last path segment cannot name an asset, so the request fails here before
        // the assets are touched.
        if (TextUtils.isEmpty(filename)) {
            throw new FileNotFoundException();
        }
        try {
            return getContext().getAssets().openFd(filename);
        } catch (IOException ioe) {
            // An asset that cannot be opened only prints the stack trace. The call then falls
            // through to the base ContentProvider handling below.
            ioe.printStackTrace();
        }

        return super.openAssetFile(uri, mode);
    }

    @Override
    public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, android.content.ContentValues contentValues) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, android.content.ContentValues contentValues, String selection, String[] selectionArgs) { return 0; }
}
