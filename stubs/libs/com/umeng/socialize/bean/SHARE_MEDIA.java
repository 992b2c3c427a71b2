// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (service not rebuilt): share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two targets here, where Umeng's enum lists many more platforms.
     */
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
