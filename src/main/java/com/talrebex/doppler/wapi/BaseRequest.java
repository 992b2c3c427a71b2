/*
 * Serves as the @Body of BaseAPI's two POST calls, holding an account id, a list of integer ids,
 * and actId and calNum, each with a getter and setter.
 */
package com.talrebex.doppler.wapi;

import java.util.List;

public class BaseRequest
{
	private int companyAccountId;

	private List<Integer> ids;
	public int getCompanyAccountId() {
		return companyAccountId;
	}

	public void setCompanyAccountId(int companyAccountId) {
		this.companyAccountId = companyAccountId;
	}

	public List<Integer> getIds() {
		return ids;
	}

	public void setIds(List<Integer> ids) {
		this.ids = ids;
	}


	/**
	 * Public, unlike the two private fields above.
	 */
	public int actId;
	public String calNum;

	public int getActId() {
		return actId;
	}

	public void setActId(int actId) {
		this.actId = actId;
	}

	public String getCalNum() {
		return calNum;
	}

	public void setCalNum(String calNum) {
		this.calNum = calNum;
	}
}
