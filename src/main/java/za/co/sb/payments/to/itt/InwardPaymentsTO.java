/*
 * Holds an inward payment's ordering customer number, account, address, name and the account's BIC
 * as plain strings, each null until set.
 */
package za.co.sb.payments.to.itt;

import za.co.sb.core.to.TransferObject;

/**
 * The ordering customer of an inward (ITT) payment.
 */
public class InwardPaymentsTO extends TransferObject {

	/**
	 * Unlike the other transfer objects here, no serialVersionUID is declared. If TransferObject
	 * is Serializable, the JVM derives one from the class shape, so any field change breaks
	 * compatibility with previously serialised instances.
	 */
	private String orderingCustomerNumber;
	private String orderingCustomerAccount;
	/**
	 * The address is a single string; any line structure is whatever the caller puts into it.
	 */
	private String orderingCustomerAddress;
	private String orderingAccountBic;
	private String orderingCustomerName;

	public String getOrderingCustomerNumber() {
		return orderingCustomerNumber;
	}

	public void setOrderingCustomerNumber(String orderingCustomerNumber) {
		this.orderingCustomerNumber = orderingCustomerNumber;
	}

	public String getOrderingCustomerAccount() {
		return orderingCustomerAccount;
	}

	public void setOrderingCustomerAccount(String orderingCustomerAccount) {
		this.orderingCustomerAccount = orderingCustomerAccount;
	}

	public String getOrderingCustomerAddress() {
		return orderingCustomerAddress;
	}

	public void setOrderingCustomerAddress(String orderingCustomerAddress) {
		this.orderingCustomerAddress = orderingCustomerAddress;
	}

	public String getOrderingAccountBic() {
		return orderingAccountBic;
	}

	public void setOrderingAccountBic(String orderingAccountBic) {
		this.orderingAccountBic = orderingAccountBic;
	}

	public String getOrderingCustomerName() {
		return orderingCustomerName;
	}

	public void setOrderingCustomerName(String orderingCustomerName) {
		this.orderingCustomerName = orderingCustomerName;
	}
}
