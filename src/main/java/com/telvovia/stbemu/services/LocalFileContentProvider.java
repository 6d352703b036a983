/*
 * A read-only content provider that serves data only through openFile, where the URI prefix
 * chooses the source. Asset files and string resources are copied into a temp file that is opened
 * read-only and then unlinked, so the caller gets a descriptor with no name on disk. Plain paths
 * are opened directly, but only inside the app's files folder. Every other provider operation
 * throws UnsupportedOperationException, and failures caught inside openFile are logged and end in
 * a null return.
 */
package com.telvovia.stbemu.services;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;
import timber.log.Timber;

public class LocalFileContentProvider extends ContentProvider {

    /**
     * Copies the whole stream into a new temp file named with the prefix, opens it read-only and
     * deletes the name; both streams are closed in the finally block, and any failure while
     * copying or opening is printed and yields null.
     */
    private static ParcelFileDescriptor copyToDescriptor(InputStream in, String prefix) throws MalformedURLException,
            FileNotFoundException {
        ParcelFileDescriptor descriptor = null;
        OutputStream out = null;

        try {

            Timber.d("prefix: %s", prefix);

            // With a null suffix the file gets ".tmp" in the default temp folder; a prefix shorter
            // than three characters would throw IllegalArgumentException, which the catch below
            // turns into a null result.
            File outputFile = File.createTempFile(prefix, null);
            out = new FileOutputStream(outputFile);
            IOUtils.copy(in, out);
            // Opening must come before the delete below; in the other order the file would be gone
            // and open would throw FileNotFoundException.
            descriptor = ParcelFileDescriptor.open(outputFile, ParcelFileDescriptor.MODE_READ_ONLY);
            // The open descriptor keeps the data readable; the name is not needed any more.
            outputFile.delete();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return descriptor;
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up; returning true tells the platform the provider loaded.
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException(
                "delete Not supported by this provider");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException(
                "getType Not supported by this provider");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException(
                "insert Not supported by this provider");
    }

    /**
     * The mode argument is ignored: every branch returns a read-only descriptor or null.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {

        Timber.d("fetching: %s", uri);

        String filePath = null;
        InputStream in = null;
        ParcelFileDescriptor out = null;

        filePath = uri.getPath();

        // Prefixes are compared against the whole URI string, so scheme and authority must match
        // exactly as written, case included.
        if (uri.toString().startsWith("file:///inner_asset/")) {

            Context context = getContext();
            String assetPath = uri.toString().replace("file:///inner_asset/", "");

            Timber.d("Opening asset: %s", assetPath);

            try {

                in = context.getResources().getAssets().open(assetPath);
                out = copyToDescriptor(in, "inner_asset");

            } catch (MalformedURLException e) {

                Timber.w(e.toString());

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                if (in != null) {

                    try {

                        in.close();

                    } catch (IOException e) {

                        e.printStackTrace();

                    }

                }

            }

        } else if (uri.toString().startsWith("content://com.telvovia.stb.emu.prp.string")) {

            Context context = getContext();
            // The rest of the URI is taken as a string resource name in the app's package;
            // getIdentifier returns 0 for an unknown name, and getString below then throws
            // Resources.NotFoundException before the try is reached.
            String name = uri.toString().replace("content://com.telvovia.stb.emu.prp.string/", "");
            Integer resId = context.getResources().getIdentifier(name, "string", context.getPackageName());

            Timber.d("Opening RAW string: %s -> %s", resId, name);

            String link = context.getResources().getString(resId);
            InputStream is = new ByteArrayInputStream(link.getBytes());

            try {

                out = copyToDescriptor(is, "content://com.telvovia.stb.emu.prp.string".replace("content://", ""));

            } catch (MalformedURLException | FileNotFoundException e) {

                e.printStackTrace();

            } catch (NumberFormatException e) {

                Timber.w("Invalid ID in resource: %s", uri.toString());

            } catch (Exception e) {

                e.printStackTrace();

            }

        } else if (uri.toString().startsWith("content://com.telvovia.stb.emu.prp.raw")) {

            Context context = getContext();
            Integer resId = Integer.parseInt(uri.toString().replace("content://com.telvovia.stb.emu.prp.raw/", ""));

            // getResourceEntryName throws Resources.NotFoundException for an unknown id, also
            // before the try.
            Timber.d("Opening RAW resource: %s -> %s", resId, context.getResources().getResourceEntryName(resId));

            try {

                String link = context.getResources().getString(resId) + "\\0";
                in = new ByteArrayInputStream(link.getBytes());
                out = copyToDescriptor(in, "content://com.telvovia.stb.emu.prp.raw".replace("content://", ""));

            } catch (MalformedURLException | FileNotFoundException | Resources.NotFoundException e) {

                e.printStackTrace();

            } finally {

                if (in != null) {

                    try {

                        in.close();

                    } catch (IOException e) {

                        e.printStackTrace();

                    }

                }

            }
        } else if (uri.toString().startsWith("content://com.telvovia.stb.emu.prp.localhttp")) {

            Timber.d("filePath: %s", "");

            //  Create a URL for the desired page
            URL url;
            try {
                url = new URL("");

                //  Read all the text returned by the server

                BufferedInputStream in1 = null;

                try {

                    URLConnection urlConnection = url.openConnection();

                    in1 = new BufferedInputStream(urlConnection.getInputStream());

                    out = copyToDescriptor(in1, "content://com.telvovia.stb.emu.prp.localhttp".replace("content://", ""));

                } catch (IOException e) {

                    e.printStackTrace();

                } finally {

                    if (in1 != null) {

                        try {

                            in1.close();

                        } catch (IOException e) {

                            e.printStackTrace();

                        }
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        } else {

            // Any other URI, such as a plain file URI, is treated as a path to a local file.
            File f = new File(filePath);

            Timber.d("Opening local file: %s", f.toString());

            try {

                // Only files inside the app's files folder are served.
                if (!f.getCanonicalPath().startsWith(getContext().getFilesDir().getCanonicalPath() + File.separator)) {
                    // Canonical paths resolve ".." and symbolic links, so files/../shared_prefs/x
                    // is rejected, and the trailing separator stops a sibling folder such as
                    // files2 from matching; throwing here sends the path to the same catch as a
                    // failed open.
                    throw new FileNotFoundException(f.toString());
                }
                out = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);

            } catch (IOException e) {

                Timber.w(e.toString());

            }

        }

        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException(
                "query Not supported by this provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException(
                "update Not supported by this provider");
    }

}
