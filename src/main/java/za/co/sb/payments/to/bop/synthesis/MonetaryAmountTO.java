/*
 * Carries the bank, currency and country fields of one monetary amount as five independent strings
 * with plain getters and setters. Nothing ties the originating values to the receiving values or
 * validates any code, and every field starts null and holds exactly what was last set.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * One monetary amount of a BOP transaction, with its banks, currency and countries.
 */
public class MonetaryAmountTO extends TransferObject {

	private String originatingBank;
	/**
	 * The currency is free text, with no code list or case rule applied, so comparisons elsewhere
	 * see it exactly as stored.
	 */
	private String flowCurrency;
	private String receivingBank;
	private String originatingCountry;
	private String receivingCountry;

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
}
