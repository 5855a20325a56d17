package com.brareto.managerpad.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.f;
import com.bumptech.glide.g_2;
import com.zhihu.matisse.a.a_2;

public class GlideImageEngine implements a_2 {
    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        c_2.b(context).f().a(uri)
                .a(new f()
                        .a(resize, resize)
                        .a(placeholder)
                        .f())
                .a(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        c_2.b(context).f()
                .a(uri)
                .a(new f()
                        .a(resize, resize)
                        .a(placeholder)
                        .f())
                .a(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        c_2.b(context).a(uri)
                .a(new f()
                        .a(resizeX, resizeY)
                        .a(g_2.HIGH)
                        .h())
                .a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        c_2.b(context).g()
                .a(uri)
                .a(new f()
                        .a(resizeX, resizeY)
                        .a(g_2.HIGH)
                        .h())
                .a(imageView);
    }
}
