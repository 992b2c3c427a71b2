package com.talrebex.doppler.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

/**
 * Colours the text inside <bluefont>…</bluefont> (the server's <mark> highlights, renamed by the
 * callers) with the given colour, e.g. "#2c528a". Other unknown tags are dropped, their text kept.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private final int color;
    /**
     * Holds the output offset at the last opening tag. An inner opening tag overwrites it, so
     * nested pairs are not tracked.
     */
    private int start;

    public HtmlTagHandler(String color) {
        // parseColor throws IllegalArgumentException for text it can't read.
        this.color = Color.parseColor(color);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"bluefont".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (start < output.length()) {
            output.setSpan(new ForegroundColorSpan(color), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
