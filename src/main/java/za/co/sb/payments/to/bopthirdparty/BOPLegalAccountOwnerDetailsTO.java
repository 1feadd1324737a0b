/*
 * Gathers in one flat object everything the BOP form may need about an account's legal owner. This
 * covers account, customs and tax numbers, individual identity fields, entity fields, passport
 * data, and nested contact, street-address and postal-address objects. Individual and entity
 * fields sit side by side, so the caller chooses which group to fill, and nothing here checks that
 * choice against entityType. Scalars and nested objects start null and are replaced through
 * setters, while the exemption list is created empty once and can only change through the list its
 * getter returns.
 */
package za.co.sb.payments.to.bopthirdparty;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyContactDetailsTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyPostalAddressTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyStreetAddressTO;
import za.co.sb.payments.to.centralbankexemption.CentralBankExemptionTO;

/**
 * The legal owner of an account, as the BOP form needs it.
 */
public class BOPLegalAccountOwnerDetailsTO extends TransferObject {

	private String customsNumber;
	/**
	 * Free text with no values checked here. Changing it neither clears nor requires any other
	 * field.
	 */
	private String entityType;
	private String accountName;
	private String accountNumber;
	private String customsClientNumber;
	private String taxNumber;
	private String vatNumber;
	/**
	 * Both indicators are strings rather than booleans, so readers compare any flag values as
	 * text.
	 */
	private String adlaIndicator;
	private String moneyTransferIndicator;
	private String name;
	private String surname;
	private String gender;
	/**
	 * The birth date is held as text under the name birthDateString, unlike the resident
	 * individual's dateOfBirth. A mapper copying between the two must therefore map these names
	 * explicitly.
	 */
	private String birthDateString;
	private String foreignIDNumber;
	private String foreignIDCountry;
	private String tempResPermitNumber;
	private String idNumber;
	/**
	 * Stored separately from idNumber, and nothing links this type to which identity field is
	 * filled.
	 */
	private String idType;
	private String tradingName;
	private String registrationNumber;
	private String legalEntityName;
	private String industrialClassification;
	private String institutionalSector;
	private String passportCountry;
	private String passportNumber;
	/**
	 * A country for the owner, held apart from passportCountry, foreignIDCountry and the postal
	 * address's country, each of which is set on its own.
	 */
	private String country;
	/**
	 * The three nested objects are stored by reference and start null, so callers must check for
	 * null before reading their fields.
	 */
	private ThirdPartyContactDetailsTO contactDetails;
	private ThirdPartyStreetAddressTO physicalAddress;
	private ThirdPartyPostalAddressTO postalAddress;
	/**
	 * The list is final and created empty with the object, so the getter never returns null. There
	 * is no setter, so entries are added or removed through the returned list, which the caller
	 * then shares with this object.
	 */
	private final List<CentralBankExemptionTO> centralBankExemptionTO = new ArrayList<CentralBankExemptionTO>();

	public String getCustomsNumber() {
		return customsNumber;
	}

	public void setCustomsNumber(String customsNumber) {
		this.customsNumber = customsNumber;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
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

	public String getVatNumber() {
		return vatNumber;
	}

	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	public String getAdlaIndicator() {
		return adlaIndicator;
	}

	public void setAdlaIndicator(String adlaIndicator) {
		this.adlaIndicator = adlaIndicator;
	}

	public String getMoneyTransferIndicator() {
		return moneyTransferIndicator;
	}

	public void setMoneyTransferIndicator(String moneyTransferIndicator) {
		this.moneyTransferIndicator = moneyTransferIndicator;
	}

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

	public String getBirthDateString() {
		return birthDateString;
	}

	public void setBirthDateString(String birthDateString) {
		this.birthDateString = birthDateString;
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
	 * The lower-case Id gives the bean property idNumber, while the resident individual's
	 * getIDNumber gives IDNumber. Name-based copying between the two therefore does not match
	 * without an explicit mapping.
	 */
	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getTradingName() {
		return tradingName;
	}

	public void setTradingName(String tradingName) {
		this.tradingName = tradingName;
	}

	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	public String getLegalEntityName() {
		return legalEntityName;
	}

	public void setLegalEntityName(String legalEntityName) {
		this.legalEntityName = legalEntityName;
	}

	public String getIndustrialClassification() {
		return industrialClassification;
	}

	public void setIndustrialClassification(String industrialClassification) {
		this.industrialClassification = industrialClassification;
	}

	public String getInstitutionalSector() {
		return institutionalSector;
	}

	public void setInstitutionalSector(String institutionalSector) {
		this.institutionalSector = institutionalSector;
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

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public ThirdPartyContactDetailsTO getContactDetails() {
		return contactDetails;
	}

	public void setContactDetails(ThirdPartyContactDetailsTO contactDetails) {
		this.contactDetails = contactDetails;
	}

	public ThirdPartyStreetAddressTO getPhysicalAddress() {
		return physicalAddress;
	}

	public void setPhysicalAddress(ThirdPartyStreetAddressTO physicalAddress) {
		this.physicalAddress = physicalAddress;
	}

	public ThirdPartyPostalAddressTO getPostalAddress() {
		return postalAddress;
	}

	public void setPostalAddress(ThirdPartyPostalAddressTO postalAddress) {
		this.postalAddress = postalAddress;
	}

	/**
	 * Returns the stored list itself, so bean tools see this as a read-only property because no
	 * setter exists.
	 */
	public List<CentralBankExemptionTO> getCentralBankExemptionTO() {
		return centralBankExemptionTO;
	}
}
