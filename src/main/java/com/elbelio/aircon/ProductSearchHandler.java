/*
 * SAX handler that builds a ProductSearch from a ProductList document, creating one Product per
 * record element and filling its fields from the trimmed text of child elements. Element names are
 * matched by local name, ignoring case. Text is collected in one shared builder that is cleared at
 * every end tag.
 */
package com.elbelio.aircon;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class ProductSearchHandler extends DefaultHandler {

	private Product currentProduct;
	private ProductSearch productsearch;
	private StringBuilder builder;

	public ProductSearch getProductSearch() {
		return productsearch;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Characters can arrive in several chunks, so they are accumulated until the next end tag.
		builder.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// ProductList must open before any record or field, because it creates both the builder
		// and the result list that the other callbacks use.
		if (localName.equalsIgnoreCase("ProductList")) {
			builder = new StringBuilder();
			productsearch = new ProductSearch();
			productsearch.title = "Product Results";
			productsearch.product = new ArrayList<Product>();
		} else if (localName.equalsIgnoreCase("record")) {
			currentProduct = new Product();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase("record")) {
			// The record is added to the list at its end tag, after its child fields have been
			// set.
			productsearch.product.add(currentProduct);
		} else if (localName.equalsIgnoreCase("product_group")) {
			currentProduct.productgroup = builder.toString().trim();
		} else if (localName.equalsIgnoreCase("model_number")) {
			currentProduct.modelnumber = builder.toString().trim();
		} else if (localName.equalsIgnoreCase("power_supply")) {
			currentProduct.powersupply = builder.toString().trim();
		} else if (localName.equalsIgnoreCase("model")) {
			currentProduct.model = builder.toString().trim();
		} else if (localName.equalsIgnoreCase("hp")) {
			currentProduct.hp = builder.toString().trim();
		} else if (localName.equalsIgnoreCase("type")) {
            // An empty type is stored as "", which the type spinner later leaves out.
            if (builder.toString().trim().length()==0) { currentProduct.type = ""; }
            else { currentProduct.type = builder.toString().trim(); } }
        else if (localName.equalsIgnoreCase("application")) {
			currentProduct.application = builder.toString().trim();
		} else if (localName.equalsIgnoreCase("path")) {
			currentProduct.path = builder.toString().trim();
		}
		// Because the builder is cleared here, a field's text holds only what followed the
		// previous end tag; for example, "\n  <model>X</model>" after an earlier end tag leaves
		// whitespace plus "X" in the builder, and trimming gives "X".
		builder.setLength(0);
	}
}
