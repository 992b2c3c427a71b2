/*
 * Response whose data field carries a UserCompanyBean, which itself also extends BaseRespone.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

public class UverifybaseBean extends BaseRespone {


    private UserCompanyBean data;

    public UserCompanyBean getData() {
        return data;
    }

    public void setData(UserCompanyBean data) {
        this.data = data;
    }
}
