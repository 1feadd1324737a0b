/*
 * Describes one central bank exemption with three java.util.Date values and six strings, each set
 * and read independently. Nothing here orders the dates against each other or validates the
 * authorisation fields or the BOP category. Instances of this type make up the list held by
 * CentralBankExemptionTO.
 */
package za.co.sb.payments.to.centralbankexemption;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * One central bank exemption: its dates, authorisation and BOP category.
 */
public class CentralBankExemptionBOPTO extends TransferObject {

	/**
	 * Date is mutable, and the getters and setters pass the same instance through. Changing a Date
	 * that was supplied or returned therefore also changes this object's value.
	 */
	private Date effectiveDate;
	private Date expiryDate;
	private Date authorisationDate;
	private String authorisationIssuer;
	private String authorisationNumber;
	private String authorisationReference;
	/**
	 * Held as a plain string, so whatever category text is set comes back unchanged.
	 */
	private String bopCategory;
	private String customsClientNumber;
	private String sectionOfRulings;

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Date getAuthorisationDate() {
		return authorisationDate;
	}

	public void setAuthorisationDate(Date authorisationDate) {
		this.authorisationDate = authorisationDate;
	}

	public String getAuthorisationIssuer() {
		return authorisationIssuer;
	}

	public void setAuthorisationIssuer(String authorisationIssuer) {
		this.authorisationIssuer = authorisationIssuer;
	}

	public String getAuthorisationNumber() {
		return authorisationNumber;
	}

	public void setAuthorisationNumber(String authorisationNumber) {
		this.authorisationNumber = authorisationNumber;
	}

	public String getAuthorisationReference() {
		return authorisationReference;
	}

	public void setAuthorisationReference(String authorisationReference) {
		this.authorisationReference = authorisationReference;
	}

	public String getBopCategory() {
		return bopCategory;
	}

	public void setBopCategory(String bopCategory) {
		this.bopCategory = bopCategory;
	}

	public String getCustomsClientNumber() {
		return customsClientNumber;
	}

	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}

	public String getSectionOfRulings() {
		return sectionOfRulings;
	}

	public void setSectionOfRulings(String sectionOfRulings) {
		this.sectionOfRulings = sectionOfRulings;
	}
}
