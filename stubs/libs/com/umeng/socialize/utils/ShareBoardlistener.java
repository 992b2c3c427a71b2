// Stand-in for Umeng share's com.umeng.socialize.utils.ShareBoardlistener (service not rebuilt).
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/** A share-board entry was tapped; share_media is null for a custom button (addButton). */
public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
