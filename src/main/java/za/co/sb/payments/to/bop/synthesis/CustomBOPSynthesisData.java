/*
 * Holds the form data that sits beside a BOPSynthesisTransaction: three boolean flags, two string
 * settings for ad hoc third parties, ordering account type and currency, a money transfer agent
 * indicator, a SynthesisEvalParams object and a list of DispensationTO. BOPSynthesisDetailsTO
 * holds one as its custom data.
 */
package za.co.sb.payments.to.bop.synthesis;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Data the BOP form needs besides the transaction: indicators, evaluation parameters and dispensations.
 */
public class CustomBOPSynthesisData extends TransferObject {

	/**
	 * These are primitive booleans, so each flag reads false until set and can never be null.
	 */
	private boolean adla;
	private boolean exCon;
	private boolean nonResidentTypeUndefined;
	/**
	 * These two settings are strings rather than booleans, so readers must compare against
	 * whatever text the producer set.
	 */
	private String allowAdhocBOPThirdPartyCapture;
	private String allowSaveOfAdhocThirdParty;
	private String orderingAccountType;
	private String moneyTransferAgentIndicator;
	private String orderingAccountCurrency;
	private SynthesisEvalParams evalParams;
	/**
	 * Unlike the monetary amount list on BOPSynthesisTransaction, this list has a setter, is null
	 * until set, and is stored by reference.
	 */
	private List<DispensationTO> dispensation;

	/**
	 * isADLA and setADLA give the JavaBeans property name ADLA, not adla, because its first two
	 * letters are capitals.
	 */
	public boolean isADLA() {
		return adla;
	}

	public void setADLA(boolean adla) {
		this.adla = adla;
	}

	public boolean isExCon() {
		return exCon;
	}

	public void setExCon(boolean exCon) {
		this.exCon = exCon;
	}

	public boolean isNonResidentTypeUndefined() {
		return nonResidentTypeUndefined;
	}

	public void setNonResidentTypeUndefined(boolean nonResidentTypeUndefined) {
		this.nonResidentTypeUndefined = nonResidentTypeUndefined;
	}

	public String getAllowAdhocBOPThirdPartyCapture() {
		return allowAdhocBOPThirdPartyCapture;
	}

	public void setAllowAdhocBOPThirdPartyCapture(String allowAdhocBOPThirdPartyCapture) {
		this.allowAdhocBOPThirdPartyCapture = allowAdhocBOPThirdPartyCapture;
	}

	public String getAllowSaveOfAdhocThirdParty() {
		return allowSaveOfAdhocThirdParty;
	}

	public void setAllowSaveOfAdhocThirdParty(String allowSaveOfAdhocThirdParty) {
		this.allowSaveOfAdhocThirdParty = allowSaveOfAdhocThirdParty;
	}

	public String getOrderingAccountType() {
		return orderingAccountType;
	}

	public void setOrderingAccountType(String orderingAccountType) {
		this.orderingAccountType = orderingAccountType;
	}

	public String getMoneyTransferAgentIndicator() {
		return moneyTransferAgentIndicator;
	}

	public void setMoneyTransferAgentIndicator(String moneyTransferAgentIndicator) {
		this.moneyTransferAgentIndicator = moneyTransferAgentIndicator;
	}

	public String getOrderingAccountCurrency() {
		return orderingAccountCurrency;
	}

	public void setOrderingAccountCurrency(String orderingAccountCurrency) {
		this.orderingAccountCurrency = orderingAccountCurrency;
	}

	public SynthesisEvalParams getEvalParams() {
		return evalParams;
	}

	public void setEvalParams(SynthesisEvalParams evalParams) {
		this.evalParams = evalParams;
	}

	public List<DispensationTO> getDispensation() {
		return dispensation;
	}

	public void setDispensation(List<DispensationTO> dispensation) {
		this.dispensation = dispensation;
	}
}
