/*
 * Holds a counterparty's address as six plain strings with bean accessors and no validation. Its
 * names differ from the third-party address types (townName for city, countryCode for country,
 * subUrb for suburb), so copying between them needs an explicit field-by-field mapping.
 */
package za.co.sb.payments.to.counterparties;

import za.co.sb.core.to.TransferObject;

/**
 * The address of a counterparty.
 */
public class CounterPartyAddressTO extends TransferObject {

	private String addressLine1;
	private String addressLine2;
	private String postalCode;
	private String townName;
	private String countryCode;
	private String subUrb;

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getTownName() {
		return townName;
	}

	public void setTownName(String townName) {
		this.townName = townName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * The getter name getSubUrb makes the bean property subUrb, not suburb.
	 */
	public String getSubUrb() {
		return subUrb;
	}

	public void setSubUrb(String subUrb) {
		this.subUrb = subUrb;
	}
}
