/*
 * Holds one dispensation as eight strings: the AD internal authorisation number and its date, the
 * issuer, two SARB authorisation numbers, a category, a customs client number and a section of
 * rulings. CustomBOPSynthesisData keeps a list of these.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * A central bank dispensation that applies to a BOP transaction.
 */
public class DispensationTO extends TransferObject {

	/**
	 * The date is kept as text beside its number. No parsing or format check happens here.
	 */
	private String adInternalAuthNumberDate;
	private String authIssuer;
	private String adInternalAuthNumber;
	private String sarbAuthAppNumber;
	private String sarbAuthRefNumber;
	private String category;
	private String customsClientNumber;
	private String sectionOfRulings;

	/**
	 * Accessors with capitalised prefixes, such as getADInternalAuthNumberDate and
	 * getSARBAuthAppNumber, give JavaBeans property names that keep those capitals, such as
	 * ADInternalAuthNumberDate, rather than the field names.
	 */
	public String getADInternalAuthNumberDate() {
		return adInternalAuthNumberDate;
	}

	public void setADInternalAuthNumberDate(String adInternalAuthNumberDate) {
		this.adInternalAuthNumberDate = adInternalAuthNumberDate;
	}

	public String getAuthIssuer() {
		return authIssuer;
	}

	public void setAuthIssuer(String authIssuer) {
		this.authIssuer = authIssuer;
	}

	public String getADInternalAuthNumber() {
		return adInternalAuthNumber;
	}

	public void setADInternalAuthNumber(String adInternalAuthNumber) {
		this.adInternalAuthNumber = adInternalAuthNumber;
	}

	public String getSARBAuthAppNumber() {
		return sarbAuthAppNumber;
	}

	public void setSARBAuthAppNumber(String sarbAuthAppNumber) {
		this.sarbAuthAppNumber = sarbAuthAppNumber;
	}

	public String getSARBAuthRefNumber() {
		return sarbAuthRefNumber;
	}

	public void setSARBAuthRefNumber(String sarbAuthRefNumber) {
		this.sarbAuthRefNumber = sarbAuthRefNumber;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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
