/*
 * Collects eight string inputs for the reportability evaluation, each set and read on its own with
 * no parsing or validation. Status, account-type and currency values come back exactly as they
 * were set, so any mapping to codes is done by the code that fills or reads this object.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * The inputs of the reportability evaluation, as text for the BOP form.
 */
public class SynthesisEvalParams extends TransferObject {

	private String accountHolderStatus;
	private String counterpartyStatus;
	private String crAccType;
	/**
	 * This field pairs with drResStatus, just as crAccType pairs with drAccType. The two sides are
	 * held separately, and nothing here copies or derives one from the other.
	 */
	private String crResStatus;
	private String currency;
	private String drAccType;
	private String drResStatus;
	/**
	 * Stored as an opaque string, with no length or content rule applied.
	 */
	private String field72;

	public String getAccountHolderStatus() {
		return accountHolderStatus;
	}

	public void setAccountHolderStatus(String accountHolderStatus) {
		this.accountHolderStatus = accountHolderStatus;
	}

	public String getCounterpartyStatus() {
		return counterpartyStatus;
	}

	public void setCounterpartyStatus(String counterpartyStatus) {
		this.counterpartyStatus = counterpartyStatus;
	}

	public String getCrAccType() {
		return crAccType;
	}

	public void setCrAccType(String crAccType) {
		this.crAccType = crAccType;
	}

	public String getCrResStatus() {
		return crResStatus;
	}

	public void setCrResStatus(String crResStatus) {
		this.crResStatus = crResStatus;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDrAccType() {
		return drAccType;
	}

	public void setDrAccType(String drAccType) {
		this.drAccType = drAccType;
	}

	public String getDrResStatus() {
		return drResStatus;
	}

	public void setDrResStatus(String drResStatus) {
		this.drResStatus = drResStatus;
	}

	public String getField72() {
		return field72;
	}

	public void setField72(String field72) {
		this.field72 = field72;
	}
}
