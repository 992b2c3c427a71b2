package com.talrebex.doppler.bean;

/**
 * A report file name: the name asked for and the name it was saved under.
 */
public class LoadNameBean {
    /**
     * Both names stay null until set. Lists of these are stored through MyApplication.setDataList.
     */
    private String name;
    private String lastName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
