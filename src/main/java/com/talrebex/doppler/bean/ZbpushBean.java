/*
 * Response wrapping a Zbpush whose single int push_status reads 0 until set.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

public class ZbpushBean extends BaseRespone {

    private Zbpush data;

    public Zbpush getData() {
        return data;
    }

    public void setData(Zbpush data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every Zbpush needs an enclosing ZbpushBean and is created as
     * outer.new Zbpush().
     */
    public class Zbpush {

        /**
         * push_status : 0
         */

        private int push_status;

        public int getPush_status() {
            return push_status;
        }

        public void setPush_status(int push_status) {
            this.push_status = push_status;
        }
    }
}
