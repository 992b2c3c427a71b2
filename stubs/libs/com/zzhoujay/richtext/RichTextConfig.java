// Stand-in for zzhoujay RichText's com.zzhoujay.richtext.RichTextConfig (library not served): the
// settings of one RichText.from(...) chain.
package com.zzhoujay.richtext;

import android.widget.TextView;

public class RichTextConfig {
    final String source;
    Object tag;

    RichTextConfig(String source) {
        this.source = source;
    }

    public static class RichTextConfigBuild {
        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        /** Fix image sizes to the view (images are placeholders here). */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            return this;
        }

        /** Play GIFs (images are placeholders here). */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            return this;
        }

        /** Resize images to their own size (images are placeholders here). */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            return this;
        }

        /** Ties the text to a tag (usually the activity) for RichText.clear(tag). */
        public RichTextConfigBuild bind(Object tag) {
            config.tag = tag;
            return this;
        }

        public RichText into(TextView textView) {
            return new RichText(config, textView);
        }
    }
}
