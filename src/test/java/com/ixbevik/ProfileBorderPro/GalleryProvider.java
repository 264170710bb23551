package com.ixbevik.ProfileBorderPro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Plays the gallery's MediaStore ("media") for the tests: every row's "_data" is the given file,
 * which an insert's image is also written to.
 */
public class GalleryProvider extends ContentProvider {
    /**
     * Each test sets this before the provider is used; query throws a NullPointerException while
     * it is null.
     */
    static File file;

    public boolean onCreate() { return true; }
    public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
        MatrixCursor c = new MatrixCursor(new String[]{"_data"});
        c.addRow(new Object[]{file.getPath()});
        return c;
    }
    /**
     * Returns the given URI with "1" appended whatever the values are. Nothing is stored, so only
     * openFile on that URI writes data.
     */
    public Uri insert(Uri u, ContentValues v) { return Uri.withAppendedPath(u, "1"); }
    public ParcelFileDescriptor openFile(Uri u, String m) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(m));
    }
    public int update(Uri u, ContentValues v, String s, String[] a) { return 1; }
    public int delete(Uri u, String s, String[] a) { return 0; }
    public String getType(Uri u) { return null; }
}
