/*
 * Describes one counterparty as twelve strings plus a nested address object, all set and read
 * through plain accessors. Account number and iban are separate fields, and nothing requires
 * either one. The name is split into counterPartyName and surname. The address is held by
 * reference and starts null, so readers must check it before use.
 */
package za.co.sb.payments.to.counterparties;

import za.co.sb.core.to.TransferObject;

/**
 * A counterparty (beneficiary) of a payment, as the payments server returns it.
 */
public class CounterPartyDetailTO extends TransferObject {

	private String accountNumber;
	/**
	 * Kept alongside accountNumber rather than replacing it. Nothing here checks its format or
	 * fills one from the other.
	 */
	private String iban;
	private String counterPartyName;
	private String surname;
	private String gender;
	private String currency;
	private String entityType;
	private String nationality;
	/**
	 * The bank's country is held apart from nationality, passportCountry and the address's
	 * countryCode, and each is set independently.
	 */
	private String bankCountryCode;
	private String bicSwiftCode;
	/**
	 * A single identification number with no type field beside it, unlike the owner details type,
	 * which pairs idNumber with idType.
	 */
	private String identificationNumber;
	private String passportCountry;
	/**
	 * The setter keeps the given object itself, so later changes to that object show through this
	 * counterparty.
	 */
	private CounterPartyAddressTO counterPartyAddress;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getCounterPartyName() {
		return counterPartyName;
	}

	public void setCounterPartyName(String counterPartyName) {
		this.counterPartyName = counterPartyName;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getBankCountryCode() {
		return bankCountryCode;
	}

	public void setBankCountryCode(String bankCountryCode) {
		this.bankCountryCode = bankCountryCode;
	}

	public String getBicSwiftCode() {
		return bicSwiftCode;
	}

	public void setBicSwiftCode(String bicSwiftCode) {
		this.bicSwiftCode = bicSwiftCode;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public String getPassportCountry() {
		return passportCountry;
	}

	public void setPassportCountry(String passportCountry) {
		this.passportCountry = passportCountry;
	}

	public CounterPartyAddressTO getCounterPartyAddress() {
		return counterPartyAddress;
	}

	public void setCounterPartyAddress(CounterPartyAddressTO counterPartyAddress) {
		this.counterPartyAddress = counterPartyAddress;
	}
}
