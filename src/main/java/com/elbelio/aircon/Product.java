/*
 * Public fields for one product record, plus a static shared instance.
 */
package com.elbelio.aircon;

public class Product {
	public static Product sharedProduct;
	
	public String model, modelnumber, type, application, hp, productgroup, powersupply, path;
}
