/*
 * Records the outcome of a reporting decision as eight strings: flow type, reporting qualifier
 * type, exception type and name, and for the resident and the non-resident each a side and an
 * account identifier. BOPSynthesisDetailsTO holds one of these next to the transaction it
 * describes.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * The reporting decision of a payment: flow, qualifier, exception and the sides of the resident and non-resident.
 */
public class BopReportingDecisionTO extends TransferObject {

	private String flowType;
	private String reportingQualifierType;
	/**
	 * Exception type and name are set separately. Nothing here keeps them consistent or requires a
	 * name when a type is set.
	 */
	private String exceptionType;
	private String exceptionName;
	/**
	 * The resident and the non-resident each have a side and an account identifier. These are
	 * stored as free text, with no check that the two sides differ.
	 */
	private String residentSide;
	private String nonResidentSide;
	private String residentAccountIdentifier;
	private String nonResidentAccountIdentifier;

	public String getFlowType() {
		return flowType;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public String getReportingQualifierType() {
		return reportingQualifierType;
	}

	public void setReportingQualifierType(String reportingQualifierType) {
		this.reportingQualifierType = reportingQualifierType;
	}

	public String getExceptionType() {
		return exceptionType;
	}

	public void setExceptionType(String exceptionType) {
		this.exceptionType = exceptionType;
	}

	public String getExceptionName() {
		return exceptionName;
	}

	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}

	public String getResidentSide() {
		return residentSide;
	}

	public void setResidentSide(String residentSide) {
		this.residentSide = residentSide;
	}

	public String getNonResidentSide() {
		return nonResidentSide;
	}

	public void setNonResidentSide(String nonResidentSide) {
		this.nonResidentSide = nonResidentSide;
	}

	public String getResidentAccountIdentifier() {
		return residentAccountIdentifier;
	}

	public void setResidentAccountIdentifier(String residentAccountIdentifier) {
		this.residentAccountIdentifier = residentAccountIdentifier;
	}

	public String getNonResidentAccountIdentifier() {
		return nonResidentAccountIdentifier;
	}

	public void setNonResidentAccountIdentifier(String nonResidentAccountIdentifier) {
		this.nonResidentAccountIdentifier = nonResidentAccountIdentifier;
	}
}
