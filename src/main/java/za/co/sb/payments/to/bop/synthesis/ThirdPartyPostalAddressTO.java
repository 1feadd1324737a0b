/*
 * Holds a postal address as seven free-text strings, each set and read on its own. It matches the
 * street address type field for field, except that it also carries a country, and nothing converts
 * one type into the other.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * Postal address of a party.
 */
public class ThirdPartyPostalAddressTO extends TransferObject {

	private String addressLine1;
	private String addressLine2;
	private String city;
	/**
	 * Country is the one field the street address type lacks, so copying a postal address into a
	 * street address leaves this value with nowhere to go.
	 */
	private String country;
	private String postalCode;
	private String province;
	private String suburb;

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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getSuburb() {
		return suburb;
	}

	public void setSuburb(String suburb) {
		this.suburb = suburb;
	}
}
