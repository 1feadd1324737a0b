package za.co.sb.payments.to.beneficiaries;

import za.co.sb.core.to.TransferObject;

/**
 * Query for a beneficiary by account number and, when known, entity key.
 */
public class BeneficiaryQueryTO extends TransferObject {

	private String accountNumber;
	/**
	 * Boxed so it can stay null when the key is not known.
	 */
	private Long entityKey;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public Long getEntityKey() {
		return entityKey;
	}

	public void setEntityKey(Long entityKey) {
		this.entityKey = entityKey;
	}
}
