/*
 * Holds the parsed distributor list, shared across screens through the static field.
 */
package com.elbelio.aircon;

import java.util.List;

public class DistributorSearch {

	public static DistributorSearch sharedDistributorSearch;
	
	public String title;
	public List<Distributor> distributor;
	
}
