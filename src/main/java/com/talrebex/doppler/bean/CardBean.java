package com.talrebex.doppler.bean;

/**
 * One choice of an options picker: an id and the text shown.
 */
public class CardBean {
    private int id;
    private String cardNo;

    public CardBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * The text the picker lists for this choice, the same as getCardNo().
     */
    public String getPickerViewText() {
        return cardNo;
    }
}
