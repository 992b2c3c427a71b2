package com.talrebex.doppler.bean;

/**
 * Answer to a follow or unfollow request; nothing in it is read.
 */
public class GuanzhuBean {
}
