/*
 * Abstract base holding the account identifier, account number and BOPAddressTO shared by every
 * non-resident subclass. It cannot be instantiated on its own, only through a subclass.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * Details common to non-resident individuals and entities.
 */
public abstract class BaseNonResidentBOPDetailsTO extends TransferObject {

	private String accountIdentifier;
	private String accountNumber;
	private BOPAddressTO address;

	public String getAccountIdentifier() {
		return accountIdentifier;
	}

	public void setAccountIdentifier(String accountIdentifier) {
		this.accountIdentifier = accountIdentifier;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public BOPAddressTO getAddress() {
		return address;
	}

	public void setAddress(BOPAddressTO address) {
		this.address = address;
	}
}
