/*
 * Loads pictures into an ImageView through Glide. Most public loaders funnel into the private show
 * methods: the first turns a corner radius and a placeholder into RequestOptions, and the second
 * checks that the view and its context can still take a load, then applies the options, adds any
 * listener and loads into the view. The avatar, transform and options forms build their
 * RequestOptions directly and skip the radius and placeholder step. loadWithTarget makes the same
 * check but draws into a caller-given target, and clearCache empties Glide's memory and disk
 * caches.
 */
package com.melrevan.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;


import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Image loading through Glide. The source is whatever Glide loads (a URL, a File, a resource
 * id, a Uri). Corner radii are in dp; a placeholder is shown while loading and on failure.
 */
public class ImageLoader2 {
    /** Blurred picture, for a picture shown as a background. */
    public static final Transformation<Bitmap> backgroundOption = new BlurTransformation(25, 3);

    private ImageLoader2() {
    }

    /**
     * Glide refuses loads for a destroyed Activity, so loads for a finishing or destroyed Activity
     * are dropped here; any other context is only checked for null.
     */
    private static boolean canLoad(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    private static void show(ImageView view, Object source, int radiusDp, int placeholderRes, Drawable placeholder,
                             RequestListener<Drawable> listener) {
        RequestOptions options = new RequestOptions();
        // A radius of 0 or less leaves the picture untransformed. Above 0 it is center-cropped
        // first and then rounded, e.g. 8 dp at density 2.0 gives (int)(8*2+0.5)=16 px corners.
        if (radiusDp > 0) {
            options = options.transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(radiusDp)));
        }
        // A resource id wins over a Drawable when both are given, and the same image serves as
        // placeholder and error image; with neither, no placeholder or error image is set.
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        } else if (placeholder != null) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        show(view, source, options, listener);
    }

    private static void show(ImageView view, Object source, RequestOptions options, RequestListener<Drawable> listener) {
        // A null view or a dead context ends the load silently, and a listener is then never
        // called.
        if (view == null || !canLoad(view.getContext())) {
            return;
        }
        // Binding Glide to the view's context ties the request to that Activity's lifecycle when
        // the view sits in one.
        RequestBuilder<Drawable> builder = Glide.with(view.getContext()).load(source).apply(options);
        if (listener != null) {
            builder = builder.listener(listener);
        }
        builder.into(view);
    }

    public static void clearCache(Context context) {
        // Glide needs clearMemory on the main thread and clearDiskCache off it, hence the new
        // thread; call this method from the main thread.
        Glide.get(context).clearMemory();
        new Thread(() -> Glide.get(context.getApplicationContext()).clearDiskCache()).start();
    }

    public static void loadImage(Object source, ImageView view) {
        show(view, source, 0, 0, null, null);
    }

    public static void loadImage(Object source, ImageView view, Drawable placeholder) {
        show(view, source, 0, 0, placeholder, null);
    }

    /** Data-binding form: the view first. */
    public static void loadImage(ImageView view, Object source, Drawable placeholder) {
        show(view, source, 0, 0, placeholder, null);
    }

    public static void loadImage(Object source, ImageView view, int placeholderRes) {
        show(view, source, 0, placeholderRes, null, null);
    }

    public static void loadImage(Object source, ImageView view, int radiusDp, Drawable placeholder) {
        show(view, source, radiusDp, 0, placeholder, null);
    }

    public static void loadImage(Object source, ImageView view, int radiusDp, int placeholderRes, Drawable placeholder) {
        show(view, source, radiusDp, placeholderRes, placeholder, null);
    }

    public static void loadImageWithOptions(Object source, ImageView view, RequestOptions options) {
        show(view, source, options, null);
    }

    /** Round picture. */
    public static void loadAvatar(Object source, ImageView view, Drawable placeholder) {
        // The circle crop replaces any corner radius, and the placeholder is not set as the error
        // image here, unlike in the radius forms.
        show(view, source, RequestOptions.circleCropTransform().placeholder(placeholder), null);
    }

    public static void loadWithListener(Object source, ImageView view, int radiusDp, int placeholderRes,
                                        RequestListener<Drawable> listener) {
        show(view, source, radiusDp, placeholderRes, null, listener);
    }

    @SafeVarargs
    public static void loadTransformImage(Object source, ImageView view, Drawable placeholder,
                                          Transformation<Bitmap>... transformations) {
        // The transformations are applied as one chain in the order given; passing
        // backgroundOption blurs the picture.
        show(view, source, new RequestOptions().transform(transformations).placeholder(placeholder), null);
    }

    /** Loads into the given target, e.g. to use the picture as a background. */
    public static void loadWithTarget(Object source, ImageView view, RequestOptions options,
                                      ViewTarget<ImageView, Drawable> target) {
        // The view only supplies the context for this check and for Glide; the picture goes to
        // target, which decides where it is drawn.
        if (view == null || !canLoad(view.getContext())) {
            return;
        }
        Glide.with(view.getContext()).load(source).apply(options).into(target);
    }
}
