/*
 * Reads the company account id and company code from MyApplication's user values on every getter
 * call, passing 0 and an empty string as second arguments.
 */
package com.talrebex.doppler.wapi;

import com.talrebex.doppler.application.MyApplication;

public class Request {
    /**公司id*/
    private Object id;
    /***公司代码*/
    private Object code;

    /**
     * 获取公司id
     */
    public Object getid(){
        id= MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        return id;
    }

    /**
     * 获取公司代码
     */
    public Object getcode(){
        return MyApplication.getInstance().getUserByObj("companycode", "");
    }


    public  void getcode2(){

    }
}
