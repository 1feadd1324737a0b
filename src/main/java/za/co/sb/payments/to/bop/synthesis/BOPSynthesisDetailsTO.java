/*
 * Bundles the three parts of a BOP form: a BOPSynthesisTransaction, a CustomBOPSynthesisData and a
 * BopReportingDecisionTO. Each part is a separate object held by reference and null until set, so
 * a caller must check each one for null before reading from it.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * The data of a BOP form: its transaction, custom data and the reporting decision behind it.
 */
public class BOPSynthesisDetailsTO extends TransferObject {

	private BOPSynthesisTransaction transaction;
	private CustomBOPSynthesisData customData;
	private BopReportingDecisionTO bopReportingDecisionTo;

	public BOPSynthesisTransaction getTransaction() {
		return transaction;
	}

	public void setTransaction(BOPSynthesisTransaction transaction) {
		this.transaction = transaction;
	}

	public CustomBOPSynthesisData getCustomData() {
		return customData;
	}

	public void setCustomData(CustomBOPSynthesisData customData) {
		this.customData = customData;
	}

	public BopReportingDecisionTO getBopReportingDecisionTo() {
		return bopReportingDecisionTo;
	}

	public void setBopReportingDecisionTo(BopReportingDecisionTO bopReportingDecisionTo) {
		this.bopReportingDecisionTo = bopReportingDecisionTo;
	}
}
