package za.co.sb.payments.common.utils.overallcustomerlimit;

public interface OverallCustomerLimitIssue {
	
	/**
	 * Shared constants, one per operation, each naming its message code in the ValidationErrorOrm
	 * domain. COLLECTION_COPY and TRANSFER_CREATE hold the same code, so callers cannot tell them
	 * apart by code alone.
	 */
	public static final OverallCustomerLimitIssue CREATE              = new DefaultOverallCustomerLimitIssue("300000");
	public static final OverallCustomerLimitIssue APPROVE             = new DefaultOverallCustomerLimitIssue("300001");
	public static final OverallCustomerLimitIssue AUTHORISATION       = new DefaultOverallCustomerLimitIssue("300002");
	public static final OverallCustomerLimitIssue REPAIR              = new DefaultOverallCustomerLimitIssue("300003");
	public static final OverallCustomerLimitIssue COPY                = new DefaultOverallCustomerLimitIssue("3000010");
	public static final OverallCustomerLimitIssue AUDIT_REPORT        = new DefaultOverallCustomerLimitIssue("300004");
	public static final OverallCustomerLimitIssue COLLECTION_CREATE   = new DefaultOverallCustomerLimitIssue("300005");
	public static final OverallCustomerLimitIssue COLLECTION_APPROVE  = new DefaultOverallCustomerLimitIssue("300006");
	public static final OverallCustomerLimitIssue COLLECTION_AUTHORISATION  = new DefaultOverallCustomerLimitIssue("300007");
	public static final OverallCustomerLimitIssue COLLECTION_REPAIR   = new DefaultOverallCustomerLimitIssue("300008");
	public static final OverallCustomerLimitIssue COLLECTION_AUDIT_REPORT   = new DefaultOverallCustomerLimitIssue("300009");
	public static final OverallCustomerLimitIssue COLLECTION_COPY   = new DefaultOverallCustomerLimitIssue("3000011");
	public static final OverallCustomerLimitIssue TRANSFER_CREATE = new DefaultOverallCustomerLimitIssue("3000011");
	
    /**
     * Get the domain to look up the relevant message in.
     *
     * @return the domain.
     */
    String getDomain();

    /**
     * Get the key of the message in the domain.
     *
     * @return the key.
     */
    String getMessageCode();

    /**
     * Get the parameters of the message in the domain.
     *
     * @return the parameters.
     */
    String[] getParameters();

}
