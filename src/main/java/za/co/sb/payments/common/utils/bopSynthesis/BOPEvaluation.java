/*
 * Plain mutable bean grouping two residence statuses, two bank account types, a counterparty
 * status, an account-holder status, a destination currency, a payment type, a text field and a
 * boolean indicator. Each field has a getter and a setter that store and return the value
 * unchanged, with no validation or defaulting.
 */
package za.co.sb.payments.common.utils.bopSynthesis;

import za.co.synthesis.rule.core.AccountHolderStatus;
import za.co.synthesis.rule.core.BankAccountType;
import za.co.synthesis.rule.core.CounterpartyStatus;
import za.co.synthesis.rule.core.ResidenceStatus;

public class BOPEvaluation {
	
	/**
	 * Residence status and account type each come as a dr/cr pair of fields; the pairs are set
	 * independently and none is derived from another.
	 */
	private ResidenceStatus drResStatus;
	private ResidenceStatus crResStatus;
	private BankAccountType drAccType;
	private BankAccountType crAccType;
	private String destinationCurrency;
	private CounterpartyStatus counterpartyStatus;
	private AccountHolderStatus accountHolderStatus;
	private String paymentType;
	private String filed72;
	/**
	 * Primitive, so it reads false until set, whereas every object field reads null until set.
	 */
	private boolean interAccountCustomerIndicator;
	
	public ResidenceStatus getDrResStatus() {
		return drResStatus;
	}
	/**
	 * Stores the reference as passed, including null; nothing ties it to crResStatus.
	 */
	public void setDrResStatus(ResidenceStatus drResStatus) {
		this.drResStatus = drResStatus;
	}
	public ResidenceStatus getCrResStatus() {
		return crResStatus;
	}
	public void setCrResStatus(ResidenceStatus crResStatus) {
		this.crResStatus = crResStatus;
	}
	public BankAccountType getDrAccType() {
		return drAccType;
	}
	public void setDrAccType(BankAccountType drAccType) {
		this.drAccType = drAccType;
	}
	public BankAccountType getCrAccType() {
		return crAccType;
	}
	public void setCrAccType(BankAccountType crAccType) {
		this.crAccType = crAccType;
	}
	public String getDestinationCurrency() {
		return destinationCurrency;
	}
	public void setDestinationCurrency(String destinationCurrency) {
		this.destinationCurrency = destinationCurrency;
	}
	
	public CounterpartyStatus getCounterpartyStatus() {
		return counterpartyStatus;
	}
	public void setCounterpartyStatus(CounterpartyStatus counterpartyStatus) {
		this.counterpartyStatus = counterpartyStatus;
	}
	public AccountHolderStatus getAccountHolderStatus() {
		return accountHolderStatus;
	}
	public void setAccountHolderStatus(AccountHolderStatus accountHolderStatus) {
		this.accountHolderStatus = accountHolderStatus;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public String getFiled72() {
		return filed72;
	}
	public void setFiled72(String filed72) {
		this.filed72 = filed72;
	}
	public boolean isInterAccountCustomerIndicator() {
		return interAccountCustomerIndicator;
	}
	public void setInterAccountCustomerIndicator(
			boolean interAccountCustomerIndicator) {
		this.interAccountCustomerIndicator = interAccountCustomerIndicator;
	}

}
