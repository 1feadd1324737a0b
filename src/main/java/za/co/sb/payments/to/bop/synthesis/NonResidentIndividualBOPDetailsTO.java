/*
 * Holds a non-resident individual's name, surname, gender, passport details and customer number as
 * strings, on top of its base type's fields. Unlike the resident individual it has no date of
 * birth or identity number. Passport country and passport number are separate fields, and nothing
 * checks that both are set together.
 */
package za.co.sb.payments.to.bop.synthesis;

/**
 * A non-resident individual.
 */
public class NonResidentIndividualBOPDetailsTO extends BaseNonResidentBOPDetailsTO {

	private String name;
	private String surname;
	private String gender;
	private String passportCountry;
	private String passportNumber;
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

	public String getPassportCountry() {
		return passportCountry;
	}

	public void setPassportCountry(String passportCountry) {
		this.passportCountry = passportCountry;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
