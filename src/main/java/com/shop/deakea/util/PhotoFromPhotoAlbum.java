package com.shop.deakea.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file behind a picture's uri, as given by the album picker or the camera.
 */
public class PhotoFromPhotoAlbum {

    /**
     * The file path of uri: a file uri's own path, or the data column of the media store row a
     * content or document uri points at; null when none is found.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        // A file uri already carries its path, so no lookup is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Media documents are "image:<id>"; other providers are looked up as they are.
            String[] idParts = DocumentsContract.getDocumentId(uri).split(":");
            if (idParts.length == 2 && "image".equals(idParts[0])) {
                Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        Long.parseLong(idParts[1]));
                return queryData(context, imageUri);
            }
        }
        // A content uri, or a document uri from another provider, is queried as it is.
        return queryData(context, uri);
    }

    private static String queryData(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path, and a null cursor is allowed.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException e) {
            // the provider has no data column
        }
        return null;
    }
}
