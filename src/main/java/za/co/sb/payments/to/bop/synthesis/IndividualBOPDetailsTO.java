/*
 * Holds the identity fields of one resident individual as plain strings, set and read one at a
 * time through bean accessors with no checks, conversion or defaults. It adds these fields to what
 * its base type declares, and each field stays null until its setter is called.
 */
package za.co.sb.payments.to.bop.synthesis;

/**
 * A resident individual.
 */
public class IndividualBOPDetailsTO extends BaseResidentBOPDetailsTo {

	private String name;
	private String surname;
	private String gender;
	/**
	 * The date of birth is kept as text, not as a date type, so no format is checked and whatever
	 * string is set comes back unchanged.
	 */
	private String dateOfBirth;
	private String foreignIDNumber;
	private String foreignIDCountry;
	private String tempResPermitNumber;
	private String idNumber;
	private String customerNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getForeignIDNumber() {
		return foreignIDNumber;
	}

	public void setForeignIDNumber(String foreignIDNumber) {
		this.foreignIDNumber = foreignIDNumber;
	}

	public String getForeignIDCountry() {
		return foreignIDCountry;
	}

	public void setForeignIDCountry(String foreignIDCountry) {
		this.foreignIDCountry = foreignIDCountry;
	}

	public String getTempResPermitNumber() {
		return tempResPermitNumber;
	}

	public void setTempResPermitNumber(String tempResPermitNumber) {
		this.tempResPermitNumber = tempResPermitNumber;
	}

	/**
	 * The capitals in IDNumber make bean introspection name this property IDNumber rather than
	 * idNumber, so mappers that match by property name must use that spelling.
	 */
	public String getIDNumber() {
		return idNumber;
	}

	public void setIDNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
