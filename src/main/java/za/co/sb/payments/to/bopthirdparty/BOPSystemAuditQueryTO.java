/*
 * Pairs a numeric message category, which is 0 until set, with an array of audit parameters. The
 * array starts null and is stored and returned as the same array reference.
 */
package za.co.sb.payments.to.bopthirdparty;

import za.co.sb.core.to.TransferObject;

/**
 * Query that records one BOP system audit message.
 */
public class BOPSystemAuditQueryTO extends TransferObject {

	private long messageCategory;
	private String[] auditParams;

	public long getMessageCategory() {
		return messageCategory;
	}

	public void setMessageCategory(long messageCategory) {
		this.messageCategory = messageCategory;
	}

	public String[] getAuditParams() {
		return auditParams;
	}

	public void setAuditParams(String[] auditParams) {
		this.auditParams = auditParams;
	}
}
