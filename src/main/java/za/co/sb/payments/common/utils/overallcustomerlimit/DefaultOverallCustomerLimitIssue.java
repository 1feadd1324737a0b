/*
 * Fixed-message implementation of OverallCustomerLimitIssue: each instance reports the domain
 * "ValidationErrorOrm", the message code given at construction, and null parameters.
 */
package za.co.sb.payments.common.utils.overallcustomerlimit;

class DefaultOverallCustomerLimitIssue implements OverallCustomerLimitIssue {
	
	private String messageCode = null;
	
	public DefaultOverallCustomerLimitIssue(String messageCode) {
		this.messageCode = messageCode;
	}
	
	@Override
	public String getDomain() {
		return "ValidationErrorOrm";
	}

	@Override
	public String getMessageCode() {
		return messageCode;
	}

	@Override
	public String[] getParameters() {
		return null;
	}
}
