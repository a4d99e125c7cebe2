package com.brivivel.android.app.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Permissions, picker intent and files of the photo screens.
 */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * The camera and the storage the photo is written to must both be granted.
     */
    public static boolean isAbleToTakePhoto(Context context) {
        return isGranted(context, Manifest.permission.CAMERA) && isAbleToManageFiles(context);
    }

    public static boolean isAbleToManageFiles(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Picks one image from any app that can open it.
     */
    public static Intent createPhotoChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // With CATEGORY_OPENABLE only apps whose result can be opened as a stream are offered, so
        // the picked URI can be read through the content resolver.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * True for a local file or content URI whose type is an image; anything else, a web link or a
     * document for instance, cannot be cropped.
     */
    public static boolean isFileUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        String type;
        // A content URI's type comes from its provider, a file URI's type from its file extension;
        // any other scheme is rejected before either lookup.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = context.getContentResolver().getType(uri);
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            // Lower-casing with Locale.US makes "PHOTO.JPG" look up like "jpg", whatever the
            // device language. A file with no known image extension gets a null type and so false.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        } else {
            return false;
        }
        return type != null && type.startsWith("image/");
    }

    /**
     * Deletes the photo file behind a file URI.
     */
    public static void removePhoto(Uri uri) {
        // The URI's path is taken as a file system path, so only file URIs point at a real file. A
        // file that is missing or cannot be deleted is left as it is, with no error.
        new File(uri.getPath()).delete();
    }
}
