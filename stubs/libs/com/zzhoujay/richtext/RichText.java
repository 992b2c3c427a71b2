// Stand-in for zzhoujay RichText's com.zzhoujay.richtext.RichText (library not served): renders the
// HTML into its TextView with Html.fromHtml; images show as grey placeholders (nothing is fetched).
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Renders the source at once in the constructor with Html.fromHtml, and keeps each text under its
 * bind tag in a weak map so clear and recycle can detach it.
 */
public class RichText {
    public static boolean debugMode;
    private static File cacheDir;
    private static final Map<Object, List<RichText>> BOUND = new WeakHashMap<>();
    private TextView textView;

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Directory kept for image caching (the stand-in caches nothing). */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    /** Drops the texts bound to this tag (bind(tag)). */
    public static void clear(Object tag) {
        List<RichText> texts = BOUND.remove(tag);
        if (texts != null) {
            for (RichText text : texts) {
                text.textView = null;
            }
        }
    }

    public static void recycle() {
        for (Object tag : new ArrayList<>(BOUND.keySet())) {
            clear(tag);
        }
    }

    @SuppressWarnings("deprecation")
    RichText(final RichTextConfig config, TextView textView) {
        this.textView = textView;
        if (config.tag != null) {
            List<RichText> texts = BOUND.get(config.tag);
            if (texts == null) {
                BOUND.put(config.tag, texts = new ArrayList<>());
            }
            texts.add(this);
        }
        // For example, a view not yet laid out (width 0) on a 1080-pixel-wide screen gets 540 by
        // 270 placeholders.
        final int width = Math.max(textView.getWidth(), textView.getResources().getDisplayMetrics().widthPixels / 2);
        textView.setText(Html.fromHtml(config.source == null ? "" : config.source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                Drawable placeholder = new ColorDrawable(0xFFDDDDDD);
                placeholder.setBounds(0, 0, width, width / 2);
                return placeholder;
            }
        }, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
