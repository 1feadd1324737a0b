/*
 * Holds a BOP transaction: header strings (flow, reporting qualifier, banks, countries, flow
 * currency, total foreign value, value date), one resident and one non-resident party, and a list
 * of MonetaryAmountTO entries. The header fields and parties are set through setters. The amount
 * list is created with the object and filled through its getter.
 */
package za.co.sb.payments.to.bop.synthesis;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The transaction of a BOP form: header fields and the resident and non-resident parties.
 */
public class BOPSynthesisTransaction extends TransferObject {

	private String flow;
	private String reportingQualifier;
	private String originatingBank;
	private String flowCurrency;
	private String receivingBank;
	private String originatingCountry;
	private String receivingCountry;
	/**
	 * The total is kept as a string, so no sum of the monetary amounts is computed or checked
	 * against it here.
	 */
	private String totalForeignValue;
	private String valueDate;
	private ResidentBOPDetailsTO resident;
	private NonResidentBOPDetailsTO nonResident;
	/**
	 * The list is final, created empty and has no setter, so it is never null. Entries are added
	 * by calling getMonetaryAmount().add(...) on the returned list.
	 */
	private final List<MonetaryAmountTO> monetaryAmount = new ArrayList<MonetaryAmountTO>();

	public String getFlow() {
		return flow;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}

	public String getReportingQualifier() {
		return reportingQualifier;
	}

	public void setReportingQualifier(String reportingQualifier) {
		this.reportingQualifier = reportingQualifier;
	}

	public String getOriginatingBank() {
		return originatingBank;
	}

	public void setOriginatingBank(String originatingBank) {
		this.originatingBank = originatingBank;
	}

	public String getFlowCurrency() {
		return flowCurrency;
	}

	public void setFlowCurrency(String flowCurrency) {
		this.flowCurrency = flowCurrency;
	}

	public String getReceivingBank() {
		return receivingBank;
	}

	public void setReceivingBank(String receivingBank) {
		this.receivingBank = receivingBank;
	}

	public String getOriginatingCountry() {
		return originatingCountry;
	}

	public void setOriginatingCountry(String originatingCountry) {
		this.originatingCountry = originatingCountry;
	}

	public String getReceivingCountry() {
		return receivingCountry;
	}

	public void setReceivingCountry(String receivingCountry) {
		this.receivingCountry = receivingCountry;
	}

	public String getTotalForeignValue() {
		return totalForeignValue;
	}

	public void setTotalForeignValue(String totalForeignValue) {
		this.totalForeignValue = totalForeignValue;
	}

	public String getValueDate() {
		return valueDate;
	}

	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}

	public ResidentBOPDetailsTO getResident() {
		return resident;
	}

	public void setResident(ResidentBOPDetailsTO resident) {
		this.resident = resident;
	}

	public NonResidentBOPDetailsTO getNonResident() {
		return nonResident;
	}

	public void setNonResident(NonResidentBOPDetailsTO nonResident) {
		this.nonResident = nonResident;
	}

	/**
	 * Returns the list itself, not a copy, so anything a caller adds or removes changes this
	 * transaction.
	 */
	public List<MonetaryAmountTO> getMonetaryAmount() {
		return monetaryAmount;
	}
}
