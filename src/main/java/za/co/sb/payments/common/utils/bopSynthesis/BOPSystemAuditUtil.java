/*
 * Holds long category codes for BOP validation, form and reportability audit events, and one
 * static helper that records an audit entry. createSystemAuditRecord packs the parameters and a
 * category into a BOPSystemAuditQueryTO and hands it to the flow controller under the name
 * "SynthesisSystemAudit", ignoring the returned object.
 */
package za.co.sb.payments.common.utils.bopSynthesis;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.payments.to.bopthirdparty.BOPSystemAuditQueryTO;

public class BOPSystemAuditUtil {

	/* BOP ValidationParmas **/
	public static final long IVSVALIDATION = 5555L;
	public static final long BOPREQUEST = 5556L;
	/**
	 * Has the same value, 5567L, as ARMSUCCESSFULL, and IVSVALIDATION_NOTSUCCESS shares 5568L with
	 * ARMVAILDATIONNOTSUCCESSFUL, so those categories cannot be told apart by code.
	 */
	public static final long IVSVALIDATION_SUCCESS = 5567L;
	public static final long IVSVALIDATION_NOTSUCCESS = 5568L;
	public static final long IVSVALIDATIONFAILUREDUETOCONNECTIONERROR = 5564L;
	public static final long BOPFORMLAUNCHEDSUCCESSFULLY = 5557L;
	public static final long BOPFROMNOTLAUNCHEDSUCCESSFULLY = 5558L;
	public static final long ARMSUCCESSFULL = 5567L;
	public static final long ARMVAILDATIONNOTSUCCESSFUL = 5568L;
	public static final long VALIDBOPFORMSAVEDSUCCESSFULLY = 5569L;
	public static final long INVALIDBOPFORMSAVEDSUCCESSFULLY = 5576L;
	public static final long BOPFORMSAVEDISNOTSUCCESSFULLY = 5570L; 
    public static final long EVALAUTEREPORTABLETXN = 5571L; 
    public static final long ISREPORTABLETXN = 5572L; 
  //ARM part of validation additional audits
  	public static final long ARMVALIDATION_SUCCESS=5573L;
  	public static final long ARMVALIDATIONFAILUREDUETOCONNECTIONERROR=5574L;
    public static final long ARMVALIDATION_NOTSUCCESS=5575L;
    public static final long CCNVALIDATIONSUCCESS	=5581L;
	public static final long CCNVALIDATIONFAILURE	=5582L;
	/**
	 * The lowercase l suffix still makes this a long literal, 5577.
	 */
	public static final long LOANVALIDATIONSUCCESS=5577l;
	public static final long LOANVALIDATIONFAILURE = 5579L;
	public static final long LUVALIDATIONSUCCESS = 5583L;
	public static final long LUVALIDATIONFAILURE = 5584L;
	public static final long CCNCONNECTIONERROR = 5585L;
	public static final long LOANVALIDATIONCONNECTIONERROR = 5586L;
	



	public static void createSystemAuditRecord(String[] auditParams,
			long auditMsgCategory) {
		// A new query object is built on each call, so calls share no state here.
		BOPSystemAuditQueryTO query = new BOPSystemAuditQueryTO();
		query.setMessageCategory(auditMsgCategory);
		query.setAuditParams(auditParams);
		/** Invoke audit TO **/
		FlowFactory.getInstance().getFlowController()
		.getTO("SynthesisSystemAudit", query);
	}

	}
