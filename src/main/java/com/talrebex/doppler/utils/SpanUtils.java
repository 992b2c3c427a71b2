/*
 * Marks each "#…#" tag in a text with a span for the matching list item. With clickable set, a tap
 * on a tag reports that item to the listener; otherwise the tag is only coloured.
 */
package com.talrebex.doppler.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    public interface SpanClickListener<T> {
        void onSpanClick(T t);
    }

    /**
     * Colours the "#…#" tags of the text: the k-th tag stands for items.get(k), and with clickable a
     * tap on it calls listener.onSpanClick(items.get(k)). Tags past the end of items stay plain.
     */
    public static <T> SpannableString getAtUserSpan(final int color, String text, boolean clickable,
                                                    final SpanClickListener<T> listener, List<T> items) {
        SpannableString span = new SpannableString(text);
        // A tag is a '#', one or more characters that are not '#', and a closing '#'. Because of
        // this, "##" is not a tag.
        Matcher matcher = Pattern.compile("#[^#]+#").matcher(text);
        // Stops when either the items or the tags run out. For example, "a #x# b #y#" with one
        // item gives a span only on "#x#".
        for (int k = 0; k < items.size() && matcher.find(); k++) {
            // Each span captures its own item, so every tag reports its own entry.
            final T item = items.get(k);
            // A ClickableSpan is clicked only when the TextView has a movement method that routes
            // taps to it, such as ClickableMovementMethod.
            Object what = !clickable ? new ForegroundColorSpan(color) : new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onSpanClick(item);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    // Removes the default link underline and keeps the tag's colour.
                    ds.setUnderlineText(false);
                }
            };
            // Exclusive bounds, so text inserted right at a tag's edges does not become part of
            // the span.
            span.setSpan(what, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
