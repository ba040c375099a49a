/*
 * A SAX handler that turns a ContactList document into a DistributorSearch. The ContactList start
 * creates the result and the text buffer, and each record start creates a fresh Distributor. At
 * every end element the buffered text is trimmed and stored in the field named by that element,
 * and the buffer is then cleared. Text or a record before ContactList would hit a null builder or
 * list, so ContactList must come first.
 */
package com.elbelio.aircon;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class DistributorSearchHandler extends DefaultHandler {
	private DistributorSearch distributorsearch;
	private Distributor currentDistributor;
	private StringBuilder builder;
	
	public DistributorSearch getDistributorSearch() {
		return distributorsearch;
	}

	@Override
	public void characters(char[] ch, int start, int length)
	throws SAXException {
		super.characters(ch, start, length);
		// The parser may deliver one text node in several calls, so chunks are appended and not
		// assigned.
		builder.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String name,
	Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Element names are compared ignoring case.
		if (localName.equalsIgnoreCase("ContactList")) {
			builder = new StringBuilder();
			distributorsearch = new DistributorSearch();
			distributorsearch.title = "Distributor Results";
			distributorsearch.distributor = new ArrayList<Distributor>();
		}
		else if (localName.equalsIgnoreCase("record")) {
			currentDistributor = new Distributor();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
	throws SAXException {
		super.endElement(uri, localName, name);
		if (localName.equalsIgnoreCase("record")) {
			// Added at the record's end, after all of its child elements have filled its fields.
			distributorsearch.distributor.add(currentDistributor);
		}
		else if (localName.equalsIgnoreCase("managing_arg_group"))
		{
			currentDistributor.d_arg_group = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("country"))
		{
			currentDistributor.d_country = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("distributor_name"))
		{
			currentDistributor.d_name = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("distributor_address_1"))
		{
			currentDistributor.d_add1 = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("distributor_address_2"))
		{
			currentDistributor.d_add2 = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("distributor_address_3"))
		{
			currentDistributor.d_add3 = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("distributor_address_4"))
		{
			currentDistributor.d_add4 = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("distributor_address_5"))
		{
			currentDistributor.d_add5 = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("postcode"))
		{
			currentDistributor.d_postcode = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("telephone_number_technical"))
		{
			currentDistributor.d_tech_tel = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("e-mail_address_technical"))
		{
			currentDistributor.d_tech_email = builder.toString().trim();
		}
		else if (localName.equalsIgnoreCase("website"))
		{
			currentDistributor.d_web = builder.toString().trim();
		}
		// Cleared after every end element so that whitespace between tags never joins the next
		// field's text. Fields whose element is missing stay null.
		builder.setLength(0);
	}
}
