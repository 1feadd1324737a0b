/*
 * Holds one report row with ten nullable fields and two constructors: an empty one and a copy
 * constructor that builds a new row from an existing one. The copy can then be changed through
 * setters without touching the source's fields. Counters are Integer and the key is Long, so
 * missing values stay null rather than becoming zero.
 */
package za.co.sb.payments.to.instruction.reports;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * One row of the batch status summary report: an instruction (or, once grouped, a batch) with its
 * status, its counters and the grouping it falls in.
 */
public class BatchStatusSummaryReportTO extends TransferObject {

	private static final long serialVersionUID = 1L;

	private Long instructionGroupKey;
	private String status;
	private String statusCode;
	private String transactionFeedback;
	private Date dateCreated;
	private Integer numOfInstructionsProcessed;
	private Integer numOfInstructionsPartiallyProcessed;
	private Integer totalNumberOfBatches;
	private Integer groupingId;
	private String grouping;

	/**
	 * Leaves every field null, to be filled one at a time through the setters.
	 */
	public BatchStatusSummaryReportTO() {
	}

	/**
	 * Copies every field of the given row.
	 */
	public BatchStatusSummaryReportTO(BatchStatusSummaryReportTO other) {
		// A null argument throws NullPointerException here, before anything is copied. The
		// superclass is built through its no-argument constructor, so only the fields declared in
		// this class are taken from other.
		instructionGroupKey = other.instructionGroupKey;
		status = other.status;
		statusCode = other.statusCode;
		transactionFeedback = other.transactionFeedback;
		// Date is mutable and is shared rather than cloned, so changing the copy's date object in
		// place also changes the source's.
		dateCreated = other.dateCreated;
		// Integer, Long and String values cannot change in place, so after copying, a setter
		// called on either row affects only that row.
		numOfInstructionsProcessed = other.numOfInstructionsProcessed;
		numOfInstructionsPartiallyProcessed = other.numOfInstructionsPartiallyProcessed;
		totalNumberOfBatches = other.totalNumberOfBatches;
		groupingId = other.groupingId;
		grouping = other.grouping;
	}

	public Long getInstructionGroupKey() {
		return instructionGroupKey;
	}

	public void setInstructionGroupKey(Long instructionGroupKey) {
		this.instructionGroupKey = instructionGroupKey;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getTransactionFeedback() {
		return transactionFeedback;
	}

	public void setTransactionFeedback(String transactionFeedback) {
		this.transactionFeedback = transactionFeedback;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public Integer getNumOfInstructionsProcessed() {
		// Unboxing a null counter into an int throws NullPointerException, so sums over rows must
		// check for null.
		return numOfInstructionsProcessed;
	}

	public void setNumOfInstructionsProcessed(Integer numOfInstructionsProcessed) {
		this.numOfInstructionsProcessed = numOfInstructionsProcessed;
	}

	public Integer getNumOfInstructionsPartiallyProcessed() {
		return numOfInstructionsPartiallyProcessed;
	}

	public void setNumOfInstructionsPartiallyProcessed(Integer numOfInstructionsPartiallyProcessed) {
		this.numOfInstructionsPartiallyProcessed = numOfInstructionsPartiallyProcessed;
	}

	public Integer getTotalNumberOfBatches() {
		return totalNumberOfBatches;
	}

	public void setTotalNumberOfBatches(Integer totalNumberOfBatches) {
		this.totalNumberOfBatches = totalNumberOfBatches;
	}

	public Integer getGroupingId() {
		return groupingId;
	}

	public void setGroupingId(Integer groupingId) {
		this.groupingId = groupingId;
	}

	public String getGrouping() {
		return grouping;
	}

	public void setGrouping(String grouping) {
		this.grouping = grouping;
	}
}
