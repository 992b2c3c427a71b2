/*
 * Declares one integer action code constant, GET_USER, valued 204.
 */
package com.talrebex.doppler.pub;

public class Action  {

	public static final int GET_USER = 204;

}
