/*
 * Holds one distributor's contact record as public string fields. The static reference carries the
 * record chosen in the list to the detail screen.
 */
package com.elbelio.aircon;

public class Distributor {

	public static Distributor sharedDistributor;
	
	public String d_arg_group;
	public String d_country;
	public String d_name;
	public String d_add1;
	public String d_add2;
	public String d_add3;
	public String d_add4;
	public String d_add5;
	public String d_postcode;
	public String d_tech_tel;
	public String d_tech_email;
	public String d_web;
	
	
}
