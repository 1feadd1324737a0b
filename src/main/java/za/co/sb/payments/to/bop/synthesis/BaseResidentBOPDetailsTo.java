/*
 * Abstract base for resident parties such as EntityBOPDEtailsTO. It holds account details, customs
 * client, tax and VAT numbers, and contact, postal and street address objects. Subclasses add
 * their own fields, and instances exist only as a subclass.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * Details common to resident individuals and entities.
 */
public abstract class BaseResidentBOPDetailsTo extends TransferObject {

	private String accountIdentifier;
	private String accountName;
	private String accountNumber;
	private String customsClientNumber;
	private String taxNumber;
	private String vatNumber;
	private ThirdPartyContactDetailsTO contactDetails;
	/**
	 * Postal and street addresses are separate objects, so setting one never fills in the other.
	 */
	private ThirdPartyPostalAddressTO postalAddress;
	private ThirdPartyStreetAddressTO streetAddress;

	public String getAccountIdentifier() {
		return accountIdentifier;
	}

	public void setAccountIdentifier(String accountIdentifier) {
		this.accountIdentifier = accountIdentifier;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCustomsClientNumber() {
		return customsClientNumber;
	}

	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}

	public String getTaxNumber() {
		return taxNumber;
	}

	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}

	/**
	 * The accessors are spelled getVATNumber and setVATNumber while the field is vatNumber. Under
	 * JavaBeans naming the property is VATNumber, because a name whose first two letters are
	 * capitals is kept as it is.
	 */
	public String getVATNumber() {
		return vatNumber;
	}

	public void setVATNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	public ThirdPartyContactDetailsTO getContactDetails() {
		return contactDetails;
	}

	public void setContactDetails(ThirdPartyContactDetailsTO contactDetails) {
		this.contactDetails = contactDetails;
	}

	public ThirdPartyPostalAddressTO getPostalAddress() {
		return postalAddress;
	}

	public void setPostalAddress(ThirdPartyPostalAddressTO postalAddress) {
		this.postalAddress = postalAddress;
	}

	public ThirdPartyStreetAddressTO getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(ThirdPartyStreetAddressTO streetAddress) {
		this.streetAddress = streetAddress;
	}
}
