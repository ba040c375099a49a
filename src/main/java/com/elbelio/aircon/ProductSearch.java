/*
 * A parsed search's title and product list, plus a static shared instance.
 */
package com.elbelio.aircon;

import java.util.List;

public class ProductSearch {
	public static ProductSearch sharedProductSearch;
	
	public String title;
	public List<Product> product;
}
