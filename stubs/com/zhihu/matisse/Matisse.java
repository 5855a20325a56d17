// Stand-in for the image picker library's Matisse: from(Activity) gives the selection chain, whose
// forResult(requestCode) opens Android's own image picker (ACTION_GET_CONTENT) for that request code;
// obtainPathResult turns the returned intent into file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    // Where obtainPathResult copies content: images to (the app's cache dir).
    private static Context appContext;

    private final Activity activity;
    private Set<MimeType> mimeTypes = MimeType.ofImage();

    private Matisse(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * mediaTypeExclusive is ignored. In the library it decides whether images and videos may be
     * picked together in one pass.
     */
    public Matisse choose(Set<MimeType> types, boolean mediaTypeExclusive) {
        mimeTypes = types;
        return this;
    }

    // The settings below belong to the library's own picker screen; Android's picker has no use for them.
    public Matisse capture(boolean enable) {
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    /**
     * The count is dropped, and forResult sets no EXTRA_ALLOW_MULTIPLE, so Android's picker is
     * never asked for more than one image, whereas the library lets the user pick up to
     * maxSelectable.
     */
    public Matisse maxSelectable(int maxSelectable) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse imageEngine(ImageEngine engine) {
        return this;
    }

    public Matisse theme(int themeId) {
        return this;
    }

    /** Opens the picker; the result arrives in the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        List<String> types = new ArrayList<>();
        for (MimeType t : mimeTypes) {
            types.add(t.type);
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Paths of the picked files: a file: URI gives its path, a content: URI is copied to the cache dir. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addPath(paths, data.getData());
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
        } else if ("content".equals(uri.getScheme())) {
            String last = uri.getLastPathSegment();
            int dot = last == null ? -1 : last.lastIndexOf('.');
            String suffix = dot >= 0 ? last.substring(dot) : ".jpg";
            try {
                File file = File.createTempFile("picked", suffix, appContext.getCacheDir());
                try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                // An unreadable image is left out of the result.
            }
        }
    }
}
