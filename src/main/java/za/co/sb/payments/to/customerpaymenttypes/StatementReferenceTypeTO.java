/*
 * Describes one statement reference as five strings and a Boolean, each set and read
 * independently, with no parsing of the reference rule. The type and posting-option values are
 * free text, so callers must match them against the labels in the class comment.
 */
package za.co.sb.payments.to.customerpaymenttypes;

import za.co.sb.core.to.TransferObject;

/**
 * A statement reference of a payment type: its type ("Debit reference", "Credit reference"), its
 * posting options ("Itemized", "Consolidated") and the reference rule made of codes such as
 * "&lt;BatchId&gt;".
 */
public class StatementReferenceTypeTO extends TransferObject {

	/**
	 * Java serialization reads this id if instances are serialized, and changing it makes
	 * instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String statementReferenceType;
	private String postingOptions;
	private String statementReference;
	private String shortName;
	private String appliedtoDebitStatementReference;
	/**
	 * A Boolean wrapper with three states: null when never set, true or false. Unboxing it to a
	 * boolean while it is null throws NullPointerException.
	 */
	private Boolean statmentReferenceEditable;

	public String getStatementReferenceType() {
		return statementReferenceType;
	}

	public void setStatementReferenceType(String statementReferenceType) {
		this.statementReferenceType = statementReferenceType;
	}

	public String getPostingOptions() {
		return postingOptions;
	}

	public void setPostingOptions(String postingOptions) {
		this.postingOptions = postingOptions;
	}

	public String getStatementReference() {
		return statementReference;
	}

	public void setStatementReference(String statementReference) {
		this.statementReference = statementReference;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getAppliedtoDebitStatementReference() {
		return appliedtoDebitStatementReference;
	}

	public void setAppliedtoDebitStatementReference(String appliedtoDebitStatementReference) {
		this.appliedtoDebitStatementReference = appliedtoDebitStatementReference;
	}

	public Boolean getStatmentReferenceEditable() {
		return statmentReferenceEditable;
	}

	public void setStatmentReferenceEditable(Boolean statmentReferenceEditable) {
		this.statmentReferenceEditable = statmentReferenceEditable;
	}
}
