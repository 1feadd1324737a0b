package za.co.sb.payments.common.utils.paymenttypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Shared constants for statement references: UI action and popup names, tag codes, localization
 * keys and field lengths.
 */
public interface StatementReferenceConstants  {

	 
	public static final String CONSOLIDATED = "Consolidated";
	public static final String ITEMIZED = "Itemized";
	public static final String DEBIT_REFERENCE = "Debit reference";
	public static final String CREDIT_REFERENCE = "Credit reference";
	/**
	 * This set is unmodifiable; adding to it throws UnsupportedOperationException.
	 */
	public static final Set<String> FIXED_REFERENCE = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(new String[] {CREDIT_REFERENCE})));
	
	public static final String CONSOLIDATED_CREDIT_STATEMENT_REFERENCE_POPUP = "ConsolidatedCreditStatementReferencePopup";
	public static final String CONSOLIDATED_DEBIT_STATEMENT_REFERENCE_POPUP = "ConsolidatedDebitStatementReferencePopup";
	public static final String ITEMIZED_STATEMENT_REFERENCE_POPUP = "ItemizedStatementReferencePopup";
	public static final String RETURN_DEBIT_STATEMENT_REFERENCE_DATA = "ReturnDebitStatementReferenceData";
	public static final String RETURN_CONSOLIDATED_STATEMENT_REFERENCE_DATA = "ReturnConsolidatedStatementReferenceData";
	public static final String RETURN_ITEMIZED_STATEMENT_REFERENCE_DATA = "ReturnItemizedStatementReferenceData";
	public static final String SELECT_STATEMENT_REFERENCE_TYPE_POPUP = "SelectStatementReferenceTypePopup";
	public static final String CANCEL = "Cancel";
	public static final String DEBIT_STATEMENT_REFERENCE_ACTION = "DebitStatementReference";
	public static final String ITEMIZED_STATEMENT_REFERENCE_ACTION = "ItemizedStatementReference";
	public static final String CONSOLIDATED_STATEMENT_REFERENCE_ACTION = "ConsolidatedStatementReference";
	 
	/**
	 * Description: Static codes declaration
	 * The tag "<ShortName>" signifies ShortName codes of BankServ 
	 * The tag "<BeneficiaryName>" signifies Beneficiary name of BankServ
	 * The tag "<BatchId>:" signifies BatchId of BankServ. 	
	 * The tag "<LastAuthorisationDate>" signifies LastAuthorisationDate of BankServ. 
	 * The tag "<LastAuthorisersUserId>" signifies Last Authorisers UserId of BankServ
	 * The tag "<LastAuthorisersUserAccountName>" signifies Last Authorisers UserAccountName of BankServ. 
	 * The tag "<BeneficiaryCode>" signifies Beneficiary Code of BankServ
	 * The tag "<SHORTNAME_REF_CODE>" signifies ShortnameReferenceCode of BankServ. 
	 * The tag "<STATEMENT_REF_CODE>" signifies Statement ReferenceCode of BankServ
	 * The tag "<CYCLEDATE_REF_CODE>" signifies CycleDateReferenceCode of BankServ     
	 */
	
	public static final String BENEFICIARY_NAME_CODE = "<BeneficiaryName>";
	/**
	 * The tag codes include their angle brackets. They are the values produced by
	 * getPayTypeStatementReferenceList and the keys matched against tokens in
	 * getStatementReferenceExample.
	 */
	public static final String BENEFICIARY_CODE_CODE = "<BeneficiaryCode>";
	public static final String LAST_AUTHORISERS_USER_ACCOUNT_NAME_CODE = "<LastAuthorisersUserAccountName>";
	public static final String LAST_AUTHORISERS_USER_ID_CODE = "<LastAuthorisersUserId>";
	public static final String LAST_AUTHORISATION_DATE_CODE = "<LastAuthorisationDate>";
	public static final String USE_BENEFICIARY_STATEMENT_REF_CODE = "<UseBeneficiaryStatementReference>";
	public static final String SHORT_NAME_CODE = "<ShortName>";
	public static final String SHORTNAME_REF_CODE = "<SHORTNAME_REF_CODE>";
	public static final String STATEMENT_REF_CODE = "<STATEMENT_REF_CODE>";
	public static final String CYCLEDATE_REF_CODE = "<CYCLEDATE_REF_CODE>";
	public static final String SHORT_NAME_AND_BEN_STATEMENT_REF_CODE = "<ShortNameAndBeneficiaryStatementReference>";
	public static final String DEFAULT_TO_CREDIT_REFERENCE_CODE = "<DefaultToCreditReference>";
	public static final String BATCH_ID_CODE = "<BatchId>";
	public static final String DEBTOR_STATEMENT_REFERENCE_CODE = "<StatementRef>";
	public static final String DEBTOR_CODE = "<DebtorCode>";
	public static final String DEBTOR_NAME_CODE = "<DebtorName>";
	public static final String CONTRA_CODE = "<CONTRA>";
	
	
	/**
	 * Description: Static localization keys for Code descriptions in UI
	 * The tag "PAY_INIshortNameDesc" signifies description of Sugar code ShortName 
	 * The tag "PAY_INIshortNameAndBeneficiaryStatementRefDesc" signifies description of Sugar code ShortNameAndBeneficiaryStatementReference
	 * The tag "PAY_INIuseBeneficiaryStatementRefDesc" signifies description of Sugar code UseBeneficiaryStatementReference 	
	 * The tag "PAY_INIbatchIdDesc" signifies description of Sugar code BatchId  
	 * The tag "PAY_INIlastAuthorisationDateDesc" signifies description of Sugar code LastAuthorisationDate       
	 * The tag "PAY_INIlastAuthorisersUserIdDesc" signifies description of Sugar code LastAuthorisersUserAccountName  
	 * The tag "PAY_INIlastAuthorisersUserId" signifies description of Sugar code LastAuthorisersUserId 
	 * The tag "PAY_INIbeneficiaryCodeDesc" signifies description of Sugar code BeneficiaryCode   
	 * The tag "PAY_INIbeneficiaryNameDesc" signifies description of Sugar code BeneficiaryName    
	 * The tag "PAY_INIdefaultToCreditStatementReference" signifies description of Sugar code DefaultToCreditReference
	 * The tag "PAY_INIshortNameStatementRefExample" signifies example of Sugar code ShortName
	 * The tag "PAY_INIshortNameAndBeneficiaryStatementRefExample" signifies example of Sugar code ShortNameAndBeneficiaryStatementReference
	 * The tag "PAY_INIuseBeneficiaryStatementRefExample" signifies example of Sugar code UseBeneficiaryStatementReference
	 * The tag "PAY_INIbatchIdExample" signifies example of Sugar code BatchId
     * The tag "PAY_INIlastAuthorisationDateExample" signifies example of Sugar code LastAuthorisationDate
     * The tag "PAY_INIlastAuthorisersUserIdExample" signifies example of Sugar code LastAuthorisersUserAccountName
     * The tag "PAY_INIlastAuthorisersUserIdShort" signifies example of Sugar code LastAuthorisersUserId
     * The tag "PAY_INIbeneficiaryCodeExample" signifies example of Sugar code BeneficiaryCode
     * The tag "PAY_INIbeneficiaryNameExample" signifies example of Sugar code BeneficiaryName
	 */
	
	public static final String SHORT_NAME_DESC_KEY = "PAY_INIshortNameDesc";
	/**
	 * The keys already include the "PAY_INI" prefix, unlike the status keys, which concatenate it
	 * at runtime.
	 */
	public static final String SHORT_NAME_AND_BEN_STATEMENT_REF_DESC_KEY = "PAY_INIshortNameAndBeneficiaryStatementRefDesc";
	public static final String USE_BENEFICIARY_STATEMENT_REF_DESC_KEY = "PAY_INIuseBeneficiaryStatementRefDesc";
	public static final String BATCH_ID_DESC_KEY = "PAY_INIbatchIdDesc";
	public static final String LAST_AUTHORISATION_DATE_DESC_KEY = "PAY_INIlastAuthorisationDateDesc";
	public static final String LAST_AUTHORISERS_USER_ID_DESC_KEY = "PAY_INIlastAuthorisersUserIdDesc";
	public static final String LAST_AUTHORISERS_USER_ID_KEY = "PAY_INIlastAuthorisersUserId";
	public static final String BENEFICIARY_CODE_DESC_KEY = "PAY_INIbeneficiaryCodeDesc";
	public static final String BENEFICIARY_NAME_DESC_KEY = "PAY_INIbeneficiaryNameDesc";	
	public static final String DEFAULT_TO_CREDIT_REFERENCE_KEY = "PAY_INIdefaultToCreditStatementReference";   
    public static final String SHORT_NAME_EXAMPLE_KEY = "PAY_INIshortNameStatementRefExample";	
    public static final String SHORT_NAME_AND_BEN_STATEMENT_REF_EXAMPLE_KEY = "PAY_INIshortNameAndBeneficiaryStatementRefExample";	
	public static final String USE_BENEFICIARY_STATEMENT_REF_EXAMPLE_KEY = "PAY_INIuseBeneficiaryStatementRefExample";	
	public static final String BATCH_ID_EXAMPLE_KEY = "PAY_INIbatchIdExample";
	public static final String LAST_AUTHORISATION_DATE_EXAMPLE_KEY = "PAY_INIlastAuthorisationDateExample";
	/**
	 * The constant name and its key value are swapped relative to
	 * LAST_AUTHORISERS_USER_ID_EXAMPLE_KEY; the key comment above describes the same mapping.
	 */
	public static final String LAST_AUTHORISERS_USER_ACCOUNT_NAME_EXAMPLE_KEY = "PAY_INIlastAuthorisersUserIdExample"; 
	public static final String LAST_AUTHORISERS_USER_ID_EXAMPLE_KEY	 = "PAY_INIlastAuthorisersUserIdShort";
	public static final String BENEFICIARY_CODE_EXAMPLE_KEY	 = "PAY_INIbeneficiaryCodeExample";
	public static final String BENEFICIARY_NAME_EXAMPLE_KEY	 = "PAY_INIbeneficiaryNameExample";	
	public static final String DEBTOR_STATEMENT_REFERENCE_KEY = "PAY_INIstmtRefEx";
	public static final String DEBTOR_CODE_KEY = "PAY_INIdebtorCodeEx";
	public static final String DEBTOR_NAME_KEY = "PAY_INIdebtorNameEx";
	/**
	 * This is the bare word, while CONTRA_CODE is the bracketed tag.
	 */
	public static final String CONTRA = "CONTRA";

	
	/**
	 * Description: Lengths of the statement reference field values.
	 */
	
	public  static final int DEFAULT_TO_CREDIT_REFERENCE_LENGTH = 0;
	/**
	 * The field lengths are in characters. A length of 0 for default-to-credit means that field
	 * adds no value of its own.
	 */
	public static final int BENEFICIARY_NAME_LENGTH = 15;
	public  static final int BENEFICIARY_CODE_LENTGH = 10;
	public  static final int  LAST_AUTHORISERS_USER_ID_LENGTH = 8;
	public  static final int LAST_AUTHORISATION_DATE_LENGTH = 8;
	public  static final int  BATCH_ID_LENGTH= 10;
	public  static final int  USE_BENEFICIARY_STATEMENT_REF_LENGTH = 34;
	public  static final int  SHORT_NAME_AND_BEN_STATEMENT_REF_LENGTH = 34;
	public  static final int  SHORT_NAME_LENGTH = 10;
	

}
