/*
 * Maps each of three ITT rate request types between a short code and a readable description, with
 * static lookups in both directions.
 */
package za.co.sb.payments.common.utils.payments.instructions;

/**
 * Used for ITT as of now, to get rate request code from rate request type and vice versa
 *
 */
public enum ITTRateRequestType {
	EXCHANGERATEINFORMATION("FFX","Exchange rate information"),
	REQUESTFORQUOTE("RTR","Request for quote"),
	PREBOOKEDDEAL("FXC","Pre booked deal"),
	;
	/**
	 * Set only by the constructor and never changed, since there are no setters.
	 */
	private String rateRequestCode = null;
	private String rateRequestDesc = null;
	ITTRateRequestType(String rateRequestCode ,String rateRequestDesc){
		this.rateRequestCode = rateRequestCode;
		this.rateRequestDesc = rateRequestDesc;
	}
	public String getRateRequestCode() {
		return rateRequestCode;
	}
	public String getRateRequestDesc() {
		return rateRequestDesc;
	}
	
	/**
	 * Exact, case-sensitive match on the description, tried in declaration order; an unknown or
	 * null description returns null instead of throwing.
	 */
	public static String getRateReqTypeCode(String rateReqDesc){
		if(EXCHANGERATEINFORMATION.getRateRequestDesc().equals(rateReqDesc)){
			return EXCHANGERATEINFORMATION.getRateRequestCode(); 
		}else if(REQUESTFORQUOTE.getRateRequestDesc().equals(rateReqDesc)){
			return REQUESTFORQUOTE.getRateRequestCode();
		}else if(PREBOOKEDDEAL.getRateRequestDesc().equals(rateReqDesc)){
			return PREBOOKEDDEAL.getRateRequestCode();
		}else{
			return null;
		}
	}
	/**
	 * Inverse of getRateReqTypeCode: for example "RTR" matches REQUESTFORQUOTE and returns
	 * "Request for quote", while an unmatched or null code returns null.
	 */
	public static String getRateReqTypeDesc(String rateReqCode){
		if(EXCHANGERATEINFORMATION.getRateRequestCode().equals(rateReqCode)){
			return EXCHANGERATEINFORMATION.getRateRequestDesc(); 
		}else if(REQUESTFORQUOTE.getRateRequestCode().equals(rateReqCode)){
			return REQUESTFORQUOTE.getRateRequestDesc();
		}else if(PREBOOKEDDEAL.getRateRequestCode().equals(rateReqCode)){
			return PREBOOKEDDEAL.getRateRequestDesc();
		}else{
			return null;
		}
	}
}
