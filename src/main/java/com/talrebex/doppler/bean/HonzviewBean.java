package com.talrebex.doppler.bean;

import java.io.Serializable;

/**舆情统计
 * 重点全网的信息
 */
public class HonzviewBean implements Serializable {
}
