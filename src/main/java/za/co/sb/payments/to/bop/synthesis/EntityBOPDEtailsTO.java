/*
 * A resident entity party. It adds trading name, registration number, entity name, industrial
 * classification, institutional sector and customer number to the account, tax, contact and
 * address fields inherited from BaseResidentBOPDetailsTo.
 */
package za.co.sb.payments.to.bop.synthesis;

/**
 * A resident entity.
 */
public class EntityBOPDEtailsTO extends BaseResidentBOPDetailsTo {

	/**
	 * Trading name and entity name are separate fields, and neither falls back to the other when
	 * null.
	 */
	private String tradingName;
	private String registrationNumber;
	private String entityName;
	/**
	 * Classification and sector are kept as free text. No list of allowed codes is checked here.
	 */
	private String industrialClassification;
	private String institutionalSector;
	private String customerNumber;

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

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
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

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
