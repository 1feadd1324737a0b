/*
 * Holds a contact's name, surname, email, fax and telephone as five plain strings with bean
 * accessors. No format is checked for the email or the numbers, and every field is null until set,
 * so readers must allow for missing values.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * Contact details of a party.
 */
public class ThirdPartyContactDetailsTO extends TransferObject {

	private String contactName;
	private String contactSurname;
	private String email;
	private String fax;
	private String telephone;

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactSurname() {
		return contactSurname;
	}

	public void setContactSurname(String contactSurname) {
		this.contactSurname = contactSurname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
