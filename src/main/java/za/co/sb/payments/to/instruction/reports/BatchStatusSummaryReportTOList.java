/*
 * Holds the rows of a batch status summary report together with header values naming the customer
 * and the search that produced them. Callers add rows by mutating the list the getter returns. The
 * header fields are plain strings, each set on its own.
 */
package za.co.sb.payments.to.instruction.reports;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The batch status summary report: its rows and the customer and search details shown above them.
 */
public class BatchStatusSummaryReportTOList extends TransferObject {

	private static final long serialVersionUID = 1L;

	/** An ArrayList: the collection export casts the list to one. */
	private final ArrayList<BatchStatusSummaryReportTO> batchStatusSummaryReportTOList = new ArrayList<BatchStatusSummaryReportTO>();
	private String customerName;
	private String customerId;
	private String customerStatus;
	/**
	 * The group-by choice and the from and to dates are kept as strings, so nothing here parses
	 * them or checks that the range is in order.
	 */
	private String groupBy;
	private String fromDate;
	private String toDate;

	/**
	 * Returns the live list rather than a copy, so callers add rows through it. There is no
	 * setter, and the field is final, so the list object itself is never replaced.
	 */
	public List<BatchStatusSummaryReportTO> getBatchStatusSummaryReportTOList() {
		return batchStatusSummaryReportTOList;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerStatus() {
		return customerStatus;
	}

	public void setCustomerStatus(String customerStatus) {
		this.customerStatus = customerStatus;
	}

	public String getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
}
