/*
 * Carries two int results of a favorite action, the outcome code and the resulting count, on top
 * of BaseRespone. Both read 0 if never set, so a real 0 cannot be told apart from an unset value.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

public class CollectionBean extends BaseRespone {
    private int restate;//收藏结果
    private int saveFavorite;//收藏数

    public int getRestate() {
        return restate;
    }

    public void setRestate(int restate) {
        this.restate = restate;
    }

    public int getSaveFavorite() {
        return saveFavorite;
    }

    public void setSaveFavorite(int saveFavorite) {
        this.saveFavorite = saveFavorite;
    }
}
