/*
 * Wraps one SameshouyeqbBean as data on top of BaseRespone; data is null until set.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

public class SameshouyeBean extends BaseRespone {

    private SameshouyeqbBean data;

    public SameshouyeqbBean getData() {
        return data;
    }

    public void setData(SameshouyeqbBean data) {
        this.data = data;
    }

}
