package za.co.sb.payments.common.utils.paymenttypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Converts between localized statement reference descriptions, their tag codes and example values,
 * using the supplied provider.
 */
public class PaymentTypesStatementReferenceUtil 
    implements StatementReferenceConstants {

	private LocalizedDataProvider localizedDataProvider;
	
	public PaymentTypesStatementReferenceUtil(
		LocalizedDataProvider dataProvider) {
		localizedDataProvider = dataProvider;
	}
    /**
     * Gets Statement Reference Code(i.e. '<ShortName>','<BatchId>') by using statement reference type Description.
     * It uses statement reference type description to lookup the code from hashmap.
     * @return <code>String</code> statement reference code
     */
    public String getPayTypeStatementReferenceCode(String statementReference) {
    	// The map is rebuilt and relocalized on every call. A description that is not present
    	// yields null.
    	return getPayTypeStatementReferenceList().get(statementReference);
    }

    /**
     * Gets all the combination of Statement Reference type Description and Code
     * Gets all the combination of Statement Reference type Description and Code.
     * It creates hashmap with Statement Reference type Description as key and Code as value.
     * @return <code>HashMap<String, String></code> Statement Reference Type Description Vs Code
     */

    public HashMap<String, String> getPayTypeStatementReferenceList()  {
		// Localized descriptions are used as keys, so if two descriptions localize to the same
		// text, the later put overwrites the earlier one.
		HashMap<String, String> ptStRef = new HashMap<String, String>();
        ptStRef.put(getShortNameDesc(), SHORT_NAME_CODE);
        ptStRef.put(getShortNameAndBenStatementRefDesc(), SHORT_NAME_AND_BEN_STATEMENT_REF_CODE);
        ptStRef.put(getUseBeneficiaryStatementRefDesc(), USE_BENEFICIARY_STATEMENT_REF_CODE);
        ptStRef.put(getBatchIdDesc(), BATCH_ID_CODE);
        ptStRef.put(getLastAuthorisationDateDesc(), LAST_AUTHORISATION_DATE_CODE);
        ptStRef.put(getLastAuthorisersUserIdDesc(), LAST_AUTHORISERS_USER_ID_CODE);
        ptStRef.put(getLastAuthorisersUserAccountNameDesc(), LAST_AUTHORISERS_USER_ACCOUNT_NAME_CODE);
        ptStRef.put(getBeneficiaryCodeDesc(), BENEFICIARY_CODE_CODE);
        ptStRef.put(getBeneficiaryNameDesc(), BENEFICIARY_NAME_CODE);
        ptStRef.put(getDefaultToCreditStatementReference(), DEFAULT_TO_CREDIT_REFERENCE_CODE);
        return ptStRef;
    }
    
    /**
     * Gets all the combination of Statement Reference type Code and Example
     * Gets all the combination of Statement Reference type Code and Example.
     * It creates hashmap with Statement Reference type Code as key and Example as value.
     * @return <code>HashMap<String, String></code> Statement Reference Type Code Vs Example
     */
     public HashMap<String, String> getPayTypeStatmentReferenceEx() {
    	HashMap<String, String> stRefEx = new HashMap<String, String>();
        stRefEx.put(SHORT_NAME_CODE, getShortNameStatementRefExample());
        stRefEx.put(SHORT_NAME_AND_BEN_STATEMENT_REF_CODE, getShortNameAndBeneficiaryStatementRefExample()  );
        stRefEx.put(USE_BENEFICIARY_STATEMENT_REF_CODE, getUseBeneficiaryStatementRefExample());
        stRefEx.put(BATCH_ID_CODE, getBatchIdExample());
        stRefEx.put(LAST_AUTHORISATION_DATE_CODE,getLastAuthorisationDateExample());
        stRefEx.put(LAST_AUTHORISERS_USER_ID_CODE, getLastAuthorisersUserIdExample());
        stRefEx.put(LAST_AUTHORISERS_USER_ACCOUNT_NAME_CODE,getLastAuthorisersUserAccountNameExample());
        stRefEx.put(BENEFICIARY_CODE_CODE, getBeneficiaryCodeExample());
        stRefEx.put(BENEFICIARY_NAME_CODE, getBeneficiaryNameExample());
        // The value for the default-to-credit code is its description, since no example key is
        // defined for it.
        stRefEx.put(DEFAULT_TO_CREDIT_REFERENCE_CODE,getDefaultToCreditStatementReference());
        return stRefEx;
    }

    /**
     * Gives example for tokenized sugar statement reference.
     * It gets statement type example by passing sugar statement reference.
     * @param statementReference String sugarStatementReference
     * @return <code>String</code> statement reference example
     */
   
    public String getStatementReferenceExample(String statementReference)  {
         	
    	HashMap<String, String> statementReferenceExList = getPayTypeStatmentReferenceEx();
	    ArrayList<String> refExList = new ArrayList<String> ();
	    // Tokens without a known code are dropped. Each known token yields its example wrapped in
	    // angle brackets, in token order.
	    List<String> tokens = StatementReferenceUtil.deconstructRule(statementReference);
	    for (String token : tokens) {
	    	boolean flag = false;
	    	// flag is reset for every token, so this check never skips a token.
	    	if (statementReferenceExList.containsKey(token) && !flag) {
	    		// A provider that returns null for an example key would cause a
	    		// NullPointerException here.
	    		refExList.add("<" + statementReferenceExList.get(token).toString() +">");
	    		flag = true;
	    	}
	    }
	    String stmtRef = "";
	    for (String refEx : refExList) {
	    	stmtRef = stmtRef + refEx ;
	    }
	    return stmtRef.toString();
	}

    /**
	 * @return localized short name
	 */
	public String getShortNameDesc() {
		return localizedDataProvider.retrieveValue(SHORT_NAME_DESC_KEY);
	}

	/**
	 * @return localized short name with beneficiary statement reference
	 */
	public String getShortNameAndBenStatementRefDesc() {
		return localizedDataProvider.retrieveValue(SHORT_NAME_AND_BEN_STATEMENT_REF_DESC_KEY);
	}

	/**
	 * @return localized use beneficiary statement reference
	 */
	public String getUseBeneficiaryStatementRefDesc() {
		return localizedDataProvider.retrieveValue(USE_BENEFICIARY_STATEMENT_REF_DESC_KEY);
	}

	/**
	 * @return localized batch id
	 */
	public String getBatchIdDesc() {
		return localizedDataProvider.retrieveValue(BATCH_ID_DESC_KEY);
	}

	/**
	 * @return localized last authorisation date
	 */
	public String getLastAuthorisationDateDesc() {
		return localizedDataProvider.retrieveValue(LAST_AUTHORISATION_DATE_DESC_KEY);
	}

	public String getLastAuthorisersUserIdDesc() {
		return localizedDataProvider.retrieveValue(LAST_AUTHORISERS_USER_ID_KEY);
	}

	public String getLastAuthorisersUserAccountNameDesc() {
		// The account-name description reads the key named ...USER_ID_DESC_KEY, while the user-id
		// description reads LAST_AUTHORISERS_USER_ID_KEY; the key names are crossed relative to
		// the getter names.
		return localizedDataProvider.retrieveValue(LAST_AUTHORISERS_USER_ID_DESC_KEY);
	}

	public String getBeneficiaryCodeDesc() {
		return localizedDataProvider.retrieveValue(BENEFICIARY_CODE_DESC_KEY);
	}

	public String getBeneficiaryNameDesc() {
		return localizedDataProvider.retrieveValue(BENEFICIARY_NAME_DESC_KEY);
	}

	public String getDefaultToCreditStatementReference() {
		return localizedDataProvider.retrieveValue(DEFAULT_TO_CREDIT_REFERENCE_KEY);
	}

	public String getShortNameStatementRefExample() {
		return localizedDataProvider.retrieveValue(SHORT_NAME_EXAMPLE_KEY);
	}

	public String getShortNameAndBeneficiaryStatementRefExample() {
		return localizedDataProvider.retrieveValue(SHORT_NAME_AND_BEN_STATEMENT_REF_EXAMPLE_KEY);
	}

	public String getUseBeneficiaryStatementRefExample() {
		return localizedDataProvider.retrieveValue(USE_BENEFICIARY_STATEMENT_REF_EXAMPLE_KEY);
	}

	public String getBatchIdExample() {
		return localizedDataProvider.retrieveValue(BATCH_ID_EXAMPLE_KEY);
	}

	public String getLastAuthorisationDateExample() {
		return localizedDataProvider.retrieveValue(LAST_AUTHORISATION_DATE_EXAMPLE_KEY);
	}

	public String getLastAuthorisersUserAccountNameExample() {
		// This resolves "PAY_INIlastAuthorisersUserIdExample", which according to the key comment
		// is the account-name example.
		return localizedDataProvider.retrieveValue(LAST_AUTHORISERS_USER_ACCOUNT_NAME_EXAMPLE_KEY);
	}

	public String getLastAuthorisersUserIdExample() {
		return localizedDataProvider.retrieveValue(LAST_AUTHORISERS_USER_ID_EXAMPLE_KEY);
	}

	public String getBeneficiaryCodeExample() {
		return localizedDataProvider.retrieveValue(BENEFICIARY_CODE_EXAMPLE_KEY);
	}

	public String getBeneficiaryNameExample() {
		return localizedDataProvider.retrieveValue(BENEFICIARY_NAME_EXAMPLE_KEY);
	}

	

	

	
}
