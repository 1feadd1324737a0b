/*
 * Holds a named exception and a customer number for the resident side as two plain strings. It is
 * not a Throwable, so it is passed around as data and cannot be thrown.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * A BOP reporting exception on the resident side.
 */
public class ResidentException extends TransferObject {

	private String exceptionName;
	private String customerNumber;

	public String getExceptionName() {
		return exceptionName;
	}

	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
