// Stand-in for Umeng push's com.umeng.message.entity.UMessage (service not rebuilt): a push message,
// its custom text and its extra key-value fields.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
