package com.talrebex.doppler.utils;

/**
 * EventBus event carrying a count.
 */
public class DataSynEvent {

    /**
     * Stays zero until setCount is called.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
