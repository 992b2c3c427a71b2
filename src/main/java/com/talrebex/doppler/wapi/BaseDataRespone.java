/*
 * Adds a DatasBeans payload, data, to the fields inherited from BaseRespone.
 */
package com.talrebex.doppler.wapi;

import com.talrebex.doppler.bean.DatasBeans;

public class BaseDataRespone extends BaseRespone
{
	private DatasBeans data;

	public DatasBeans getData() {return data;	}

	public void setData(DatasBeans data) {this.data = data;}

}
