// Stand-in for Umeng share's com.umeng.socialize.shareboard.SnsPlatform (service not rebuilt): one
// entry of the share board (a platform, or a custom button with its keyword).
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String showWord, String keyword, SHARE_MEDIA platform) {
        mShowWord = showWord;
        mKeyword = keyword;
        mPlatform = platform;
    }
}
