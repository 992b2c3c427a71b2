/*
 * Account and company profile for a user, extending BaseRespone and also marked Serializable.
 * Contact details, company identifiers, alias type, a message and an action result sit in private
 * fields with plain accessors. isGetRelation has only a getter.
 */
package com.talrebex.doppler.bean;

import com.talrebex.doppler.wapi.BaseRespone;

import java.io.Serializable;

/**
 * If BaseRespone is not itself Serializable, deserialization runs its no-argument constructor, and
 * its fields come back with the values that constructor sets. Only the fields declared here are
 * restored from the stream.
 */
public class UserCompanyBean extends BaseRespone implements Serializable {

    /**
     * account_focus_police : 2
     * account_police_count : 1
     * company_id : 72
     * companyAccountId : 1
     * companycode : 403949
     * companylogo : null
     * editor_alias_type	: true
     * msg; : 企业下线
     */

    private String account_email;
    private String account_phone;
    /**
     * Both police counts are ints, so they read 0 when the source omits them.
     */
    private int account_focus_police;
    private int account_police_count;
    private int company_id;
    private int companyAccountId;
    /**
     * The sample shows companycode as digits and companylogo as null. Both are strings here, so
     * callers should treat the code as text and expect a null logo.
     */
    private String companycode;
    private String companylogo;
    /**
     * The sample shows true, but the value is held as a string, so checks compare text rather than
     * test a boolean.
     */
    private String editor_alias_type;
    private String phone;
    private String msg;
    private int action_result;
    /**
     * 1 when the account has linked accounts to switch to (the settings screen then offers the
     * switch), else 0.
     */
    private int isGetRelation;

    /**
     * There is no setter, and nothing in this class assigns the field, so it reads 0 unless
     * something writes it reflectively.
     */
    public int getIsGetRelation() {
        return isGetRelation;
    }

    public int getAction_result() {
        return action_result;
    }

    public void setAction_result(int action_result) {
        this.action_result = action_result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEditor_alias_type() {
        return editor_alias_type;
    }

    public void setEditor_alias_type(String editor_alias_type) {
        this.editor_alias_type = editor_alias_type;
    }


    public String getAccount_email() {
        return account_email;
    }

    public void setAccount_email(String account_email) {
        this.account_email = account_email;
    }

    public String getAccount_phone() {
        return account_phone;
    }

    public void setAccount_phone(String account_phone) {
        this.account_phone = account_phone;
    }

    public int getAccount_focus_police() {
        return account_focus_police;
    }

    public void setAccount_focus_police(int account_focus_police) {
        this.account_focus_police = account_focus_police;
    }

    public int getAccount_police_count() {
        return account_police_count;
    }

    public void setAccount_police_count(int account_police_count) {
        this.account_police_count = account_police_count;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getCompanyAccountId() {
        return companyAccountId;
    }

    public void setCompanyAccountId(int companyAccountId) {
        this.companyAccountId = companyAccountId;
    }

    public String getCompanycode() {
        return companycode;
    }

    public void setCompanycode(String companycode) {
        this.companycode = companycode;
    }

    public String getCompanylogo() {
        return companylogo;
    }

    public void setCompanylogo(String companylogo) {
        this.companylogo = companylogo;
    }
}
