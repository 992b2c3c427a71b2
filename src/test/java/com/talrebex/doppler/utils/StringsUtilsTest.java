/*
 * Robolectric tests that pin the output of StringsUtils, DayUtils, TimeUtil, HtmlTagHandler and
 * SpanUtils. The first test formats one fixed instant several ways and checks the today and
 * yesterday titles. The second compares day ranges and month strings. The third reads the spans
 * put on an HTML title and on #label# text.
 */
package com.talrebex.doppler.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The times, dates and highlights the lists and charts show.
 */
@RunWith(RobolectricTestRunner.class)
public class StringsUtilsTest {

    @Test
    public void rowTimesAreFormattedFromMilliseconds() {
        Calendar time = Calendar.getInstance();
        // set fills only the fields it is given, so seconds and milliseconds keep their current
        // values; every expected string stops at minutes.
        time.set(2020, Calendar.JANUARY, 8, 9, 5);
        long millis = time.getTimeInMillis();

        assertEquals("2020-01-08", StringsUtils.getnianyueri(millis));
        assertEquals("09:05", StringsUtils.getminutes(millis));
        assertEquals("2020-01-08 09:05", StringsUtils.getStringTime3(millis));
        // A null time gives an empty string instead of throwing.
        assertEquals("", StringsUtils.getnianyueri(null));
        // For a date that is neither today nor yesterday, getTitleDay returns the full date and
        // time from getFormatTimeByChinese.
        assertEquals("2020年01月08日 09:05", DayUtils.getTitleDay(StringsUtils.getFormatTimeByChinese(millis)));

        Calendar today = Calendar.getInstance();
        // Half past midnight today, so subtracting one day lands on yesterday's date, and the
        // title puts the today and then the yesterday word in place of the date.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 30);
        assertEquals("今天 00:30", DayUtils.getTitleDay(StringsUtils.getFormatTimeByChinese(today.getTimeInMillis())));
        today.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天 00:30", DayUtils.getTitleDay(StringsUtils.getFormatTimeByChinese(today.getTimeInMillis())));
    }

    @Test
    public void rangesAndMonthsCompareAsDates() throws Exception {
        // Days from the first date to the second: March 1 to March 8 gives 7.
        assertEquals(7, StringsUtils.daysBetween("2020.03.01", "2020.03.08"));
        // Months compare by number, not as text: 5 before 10 gives -1, although "5" sorts after
        // "1" as a string, and the zero-padded 05 equals 5.
        assertEquals(-1, StringsUtils.compare_date("2020年5月", "2020年10月"));
        assertEquals(0, StringsUtils.compare_date("2020年05月", "2020年5月"));
        // The first date is later, which gives 1.
        assertEquals(1, StringsUtils.compare_date2("2021-01-01", "2020-12-31"));

        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -6);
        // getoldDate(6, ...) is expected to match the date six days back from now, in the form
        // TimeUtil produces.
        assertEquals(TimeUtil.getInstance().setMilltoTime(start.getTimeInMillis()), StringsUtils.getoldDate(6, "yyyy-MM-dd"));
    }

    @Test
    public void highlightsAndLabelsGetTheirSpans() {
        // yx and bluefont are not standard HTML tags, so Html passes them to the HtmlTagHandler;
        // only the bluefont text is expected to get a colour span.
        Spanned title = Html.fromHtml("<yx>a <bluefont>word</bluefont> b", null, new HtmlTagHandler("#2c528a"));
        ForegroundColorSpan[] colour = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, colour.length);
        assertEquals("word", title.subSequence(title.getSpanStart(colour[0]), title.getSpanEnd(colour[0])).toString());
        assertEquals(Color.parseColor("#2c528a"), colour[0].getForegroundColor());

        final List<String> clicked = new ArrayList<>();
        // Only two labels are given for three #...# groups, and exactly two clickable spans are
        // expected: the second covers #b# and hands back B.
        Spanned labels = SpanUtils.getAtUserSpan(Color.BLUE, "#a# #b# text #c#", true,
                new SpanUtils.SpanClickListener<String>() {
                    @Override
                    public void onSpanClick(String label) {
                        clicked.add(label);
                    }
                }, Arrays.asList("A", "B"));
        ClickableSpan[] spans = labels.getSpans(0, labels.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        assertEquals("#b#", labels.subSequence(labels.getSpanStart(spans[1]), labels.getSpanEnd(spans[1])).toString());
        // onClick is called directly with a null view; the listener receives the label, not the
        // view.
        spans[1].onClick(null);
        assertEquals(Arrays.asList("B"), clicked);
    }
}
