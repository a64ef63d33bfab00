// Stand-in for GlidePalette (not served by any registry): a Glide request listener that, once the
// image is loaded, computes its colour palette with AndroidX Palette and hands it to the callbacks.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.util.ArrayList;
import java.util.List;

public class GlidePalette implements RequestListener<Drawable> {
    public interface CallBack {
        void onPaletteLoaded(Palette palette);
    }

    private final List<CallBack> callBacks = new ArrayList<>();

    /** The palette is taken from whatever image the request this listens to loads. */
    public static GlidePalette with(String url) {
        return new GlidePalette();
    }

    public GlidePalette intoCallBack(CallBack callBack) {
        callBacks.add(callBack);
        return this;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Palette palette = Palette.from(toBitmap(resource)).generate();
        for (CallBack callBack : callBacks) callBack.onPaletteLoaded(palette);
        // false: Glide still puts the image into its target.
        return false;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
