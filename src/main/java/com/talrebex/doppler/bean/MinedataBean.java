/*
 * Carries a company name, an int flag and a nested MinedataBeans of account details and counts, on
 * top of BaseRespone. MinedataBeans is a non-static inner class, so every instance is tied to an
 * enclosing MinedataBean and is created from one, as in outer.new MinedataBeans(). Both levels
 * declare their own company_name, which are set separately and never kept in step.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

public class MinedataBean extends BaseRespone {
    private String company_name;
    private MinedataBeans jsonObjectOwnMessage;
    /**
     * The flag is only stored and returned, and it reads 0 until set. No range of values is
     * enforced.
     */
    private int isGetRelation;

    public int getIsGetRelation() {
        return isGetRelation;
    }

    public void setIsGetRelation(int isGetRelation) {
        this.isGetRelation = isGetRelation;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public MinedataBeans getJsonObjectOwnMessage() {
        return jsonObjectOwnMessage;
    }

    public void setJsonObjectOwnMessage(MinedataBeans jsonObjectOwnMessage) {
        this.jsonObjectOwnMessage = jsonObjectOwnMessage;
    }

    /**
     * Holds the account-level details. The sentiment values and sum are strings, while the three
     * sizes are ints.
     */
    public class MinedataBeans {
        /**
         * positive, negative and neture are strings. Comparing or adding them needs a parse first,
         * which fails with NumberFormatException on null or non-numeric text.
         */
        private String positive;
        private String negative;
        private String neture;
        private String account_name;
        /**
         * This is distinct from the outer class's company_name, and setting one leaves the other
         * unchanged.
         */
        private String company_name;
        private String companyLogo;
        private String sum;

        /**
         * The sizes read 0 when never set, so a zero cannot tell an empty collection from a
         * missing value.
         */
        private int favoriteSize;
        private int focusMediaSize;
        private int myOwnMessageSize;

        public int getMyOwnMessageSize() {
            return myOwnMessageSize;
        }

        public void setMyOwnMessageSize(int myOwnMessageSize) {
            this.myOwnMessageSize = myOwnMessageSize;
        }

        public int getFavoriteSize() {
            return favoriteSize;
        }

        public void setFavoriteSize(int favoriteSize) {
            this.favoriteSize = favoriteSize;
        }

        public int getFocusMediaSize() {
            return focusMediaSize;
        }

        public void setFocusMediaSize(int focusMediaSize) {
            this.focusMediaSize = focusMediaSize;
        }

        public String getPositive() {
            return positive;
        }

        public void setPositive(String positive) {
            this.positive = positive;
        }

        public String getNeture() {
            return neture;
        }

        public void setNeture(String neture) {
            this.neture = neture;
        }

        public String getNegative() {
            return negative;
        }

        public void setNegative(String negative) {
            this.negative = negative;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
