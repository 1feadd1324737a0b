package za.co.sb.payments.common.utils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Payment Constants which are declared and instantiated in a single place.
 */
public class PaymentConstants {

	/**
	 * -----------
	 * I/O 
	 * -----------
	 */
	
	/**
	 * Header.
	 */
	public static final String HEADER = "Header";
	
	/**
	 * Trailer.
	 */
	public static final String TRAILER = "Trailer";

	/**
	 * Contra.
	 */
	public static final String CONTRA = "Contra";
	
	/**
	 * Detail.
	 */
	public static final String DETAIL = "Detail";
	
	/**
	 * Constant for file parsing configuration file path.
	 */
	public static final String PARSING_CONFIG_FILE_PATH = "parseConfig.xml";
	
	/**
	 * Constant for header contains first or last line.
	 */
	public static final String FIRST = "first";
	
	/**
	 * Constant for trailer follows details.
	 */
	public static final String FOLLOWS = "follows";
	
	/**
	 * Constant for trailer contains last line.
	 */
	public static final String LAST = "last";
	
	/**
	 * For boolean false.
	 */
	public static final String FALSE = "false";
	
	/**
	 * For boolean true.
	 */
	public static final String TRUE = "true";
	
	/**
	 * For datatype.
	 */
	public static final String DATATYPE = "datatype";

	/**
	 * For constant.
	 */
	public static final String CONSTANT = "constant";

	/**
	 * For mandatory.
	 */
	public static final String MANDATORY = "mandatory";

	/**
	 * For Fielddefinition.
	 */
	public static final String FIELD_DEFINITION = "fielddefinition";

	/**
	 * For Linedefinition.
	 */
	public static final String LINE_DEFINITION = "linedefinition";	
	
	/**
	 * For set.
	 */
	public static final String SET = "set";
	
	/**
	 * For name.
	 */
	public static final String NAME = "name";

	/**
	 * For start.
	 */
	public static final String START = "start";	
	
	/**
	 * For end.
	 */
	public static final String END = "end";	
		
	/**
	 * Constants for date pattern YYYYMMDD.
	 */
	public static final String DATE_PATTREN_YYYYMMDD = "yyyyMMdd";

	/**
	 * Constants for date.
	 */
	public static final String DATE = "java.util.Date";
	
	/**
	 * Constants for Long.
	 */
	public static final String LONG = "java.lang.Long";

	/**
	 * Constants for BigDecimal.
	 */
	public static final String BigDecimal = "java.math.BigDecimal";	
	
	/**
	 * Constants for String.
	 */
	public static final String String = "java.lang.String";
	
	/**
	 * For all the file format keys.
	 * These keys are used for internationlisation the data elements of NAEDO file
	 */
	public static final String [] ALLFILEFORMATKEYS = {"DatedCsvFields", "DatedFixedFields", "SsvsCsvFields",
		"SsvsFixedFields", "NbolCsvFields", "NbolFixedFields"};
	
	
	/**
	 * -----------
	 * Constants
	 * -----------
	 */
	
	/**
	 * Constant for the local instruction type Normal.
	 */
	public static final String NORMAL = "Normal";
	
	/**
	 * Constant for Urgent instruction type.
	 */
	public static final String URGENT = "Urgent";
	
	/**
	 * Constant for Synch instruction type.
	 */
	public static final String SYNCH = "Synch";	
	
	/**
	 * Constant RTGS.
	 */
	public static final String RTGS = "RTGS";	
	
	/**
	 * Constant for Synchronous credit.
	 */
	public static final String SYNCHRONOUS_CREDIT = "Synchronous credit";
	
	/**
	 * Constant for presentation of Synchronous credit.
	 */
	public static final String SYNCH_CREDIT = "Synch Credit";
	
	/** 
	 * Constant for All.
	 */
	public static final String ALL = "All";

	/** 
	 * Constant for FEC.
	 */
	public static final String FEC = "Pre booked deal";

	/**
	 * INDICATIVE rate.
	 */
	public static final String INDICATIVE = "Indicative rate";
	
	/**
	 * Direct, the quote currency is destination currency.
	 */
	public static final String DIRECT = "Multiplier";
	
	/**
	 * Indirect, the quote currency is source currency.
	 */
	public static final String INDIRECT = "Divisor";
	
	/**
	 *  InterAccountTransfer(IAT) payment type.
	 */
	public static final String IAT = "InterAccountTransfer";
	
	/**
	 * ThirdPartyPayment (TPP) payment type.
	 */
	public static final String TPP = "ThirdPartyPayment";
	
	/**
	 * Collection debit code.
	 */
	public static final String COLLECTION = "Collection";
	
	/**
	 * Debit.
	 */
	public static final String DEBIT = "Debit";
	
	/**
	 * Credit.
	 */
	public static final String CREDIT = "Credit";	
	
	/**
	 * Both debit and credit, for Balance Of Payment.
	 */
	public static final String BOTH = "Both";
	
	/**
	 * Bop List And Reason
	 */
	public static final String BOPLIST_REASON = "BopListAndReason";
	
	/**
	 * Bop List
	 */
	public static final String BOPLIST = "BopList";	
	
	/**
	 * OnlyPayment Reason
	 */
	public static final String PAYMENT_REASON = "PaymentReason";
	
	/**
	 * OnlyPayment , Unknown Reason
	 */
	public static final String UNKNOWN = "Unknown";

	/**
	 * Empty string.
	 */
	public static final String EMPTY_STRING = "";
	
	/** 
	 * Database status code for payments and instructions which will be pending authorisation.
	 */
	public static final String PENDING_AUTHORISATION = "AA";

	/** 
	 * Database status code for payments and instructions which have been partially approved.
	 */
	public static final String PARTIAL_AUTHORISED = "PA";
	
	/** 
	 * Database status code for payments and instructions awaiting customer approval.
	 */
	public static final String AWAITING_CUSTOMER_APPROVAL = "CA";
	
	/** 
	 * Database status code for payments and instructions awaiting treasury 
	 * spot approval due to FXSPOT bought/sold.
	 */
	public static final String AWAITING_FXSPOT_APPROVAL = "BS";
	
	/** 
	 * Database status code for payments and instructions awaiting treasury 
	 * fx fec approval due to FEC vendor/sell.
	 */
	public static final String AWAITING_FXFEC_APPROVAL = "BF";
	
	/** 
	 * Database status code for payments and instructions which will be awaiting bank repair.
	 */
	public static final String AWAITING_BANK_REPAIR = "BR";
	
	/** 
	 * Database status code for payments and instructions which will be awaiting customer repair.
	 */
	public static final String AWAITING_CUSTOMER_REPAIR = "CR";
	
	/** 
	 * Database status code for payments and instructions which will be in a warehoused state.
	 */
	public static final String WAREHOUSED = "WA";
	
	/** 
	 * Database status code for payments and instructions which have been cancelled.
	 */
	public static final String CANCELLED = "NR";
	
	/** 
	 * Database status code for payments and instructions which are pending a transaction 
	 * for the user to authorise but they have not authorised it yet.
	 */
	public static final String FOR_MY_AUTHORISATION = "ForMyAuthorisation";
	
	/** 
	 * Database status code for payments that are awaiting the interim audit.
	 */
	public static final String INTERIM_AUDIT = "AI";
	
	/**
	 * Database status code for payments that are awaiting the final audit fail.
	 */
	public static final String FINAL_AUDIT_FAIL = "IF";
	
	/** 
	 * Database status code for payments that are awaiting the final audit success.
	 */
	public static final String FINAL_AUDIT_SUCCESS = "IS";

	/**
	 * Used for the error dataprovider for successful records in a file.
	 */
	public static final String SUCCESSFULSTATUS = "Successful";
	
	/**
	 * Used for the error dataprovider for error records in a file.
	 */
	public static final String ERRORSTATUS = "Error on record";
	
	/**
	 * Used for the error dataprovider for invalid records in a file.
	 */
	public static final String INVALIDSTATUS = "Invalid";
	
	/**
	 * Used for the error dataprovider for valid records in a file.
	 */
	public static final String VALIDSTATUS = "Valid";
	
	/**
	 * Used for the error dataprovider for duplicate records in a file.
	 */
	public static final String DUPLICATESTATUS = "Duplicate";
	
	/**
	 * To identify if parsering error has occurred during the file processing.
	 */
	public static final String PARSINGERROR = "PARSINGERROR";
	
	/**
	 * Payments of customer within Sa.
	 */
	public static final String DOMESTIC = "domestic";
	
	/**
	 * Payments of customer outside Sa.
	 */
	public static final String INTERNATIONAL = "international";
	
	/**
	 * Options for INPopup list.
	 */
	
	public static String[] options = {"INIproceed","INIcancel"};
	
	/**
	 * For my repair.
	 */
	public static final String FOR_MY_REPAIR = "ForMyRepair";
	
	/**
	 * Constants for date pattern DDMMYYYY.
	 */
	public static final String DATE_PATTREN_DDMMYYYY = "dd/MM/yyyy";
	
	/**
	 * Active status code.
	 */
	public static final String ACTIVESTATUSCODE = "N";
	
	/**
	 * This is required for search criteria on the payments summary view.
	 * Search include Unauthorised status which were authorised but have no transaction type.  
	 */
	public static final String ACTIVESTATUS = "N,";
	
	/**
	 * Pending status.
	 */
	public static final String PENDINDSTATUS = "U,D,C";
	
	/**
	 * Failed status code for payments and instructions.
	 */
	public static final String FAILED = "Failed";
	
	/**
	 * Locale id for Failed status code for payments and instructions.
	 */
	public static final String PAY_INICompositeTnxFailedKey = "PAY_INItransactionStatus.Failed";
	
	/**
	 * Used to identify if type request is consolidate.
	 */
	public static final String CONSOLIDATED = "Consolidated";
	
	/**
	 * Used to identify if type request is itemised.
	 */
	public static final String ITEMIZED = "Itemized";
	
	/**
	 * user for system constant display name
	 */
	public static final String DEBIT_REFERENCE = "Debit reference";

	/**
	 * user for system constant credit  reference
	 */
	public static final String CREDIT_REFERENCE = "Credit reference";
	
	/**
	 * user for system constant  debtor statement reference
	 */
	public static final String DEBTOR_STATEMENT_REFERENCE = "Use debtor statement reference(first 20 characters)";
	
	/**
	 * user for system constant  debtor code
	 */
	public static final String DEBTOR_CODE = "Debtor code(last 10 characters)";
	
	/**
	 * user for system constant  debtor name
	 */
	public static final String DEBTOR_NAME = "Debtor name(first 15 characters)";
	
	/**
	 * user for system constant  Last authoriser's user id
	 */
	public static final String LAST_AUTHORISERS_USER_ID = "Last authoriser's user id(8 characters)";
	
	/**
	 * user for system constant  Last authoriser's user authorisation date
	 */
	public static final String LAST_AUTHORISERS_DATE = "Last authorisation date (8 characters)";
	
	/**
	 * user for system constant  Batch Id
	 */
	public static final String BATCH_ID = "Batch id(last 10 characters)";
	
	/**
	 * user for system constant  Submission mechanism
	 */
	public static final String ONLINE_CAPTURE = "Online capture";
	
	/**
	 * user for system constant  Submission mechanism
	 */
	public static final String FILE_UPLOAD = "Online upload";
		
	/**
	 * user for system constant  for multiplier/divisor ranges
	 */
	public static final String PERDAY = "Per day";
	
	/**
	 * user for system constant  for multiplier/divisor ranges
	 */
	public static final String PERWEEK = "Per week";
	
	/**
	 * user for system constant  for multiplier/divisor ranges
	 */
	public static final String PERMONTH = "Per month";
	
	/**
	 * user for system constant Bop Alert reference.
	 */
	public static final String PAY_ALERT = "PayAlerts";
	
	/**
	 * user for system constant to construct bop synthesis reference.
	 */
	public static final String BOP_SYNTHESIS = "BopSynthesis";
	/*
	 *Used to hold the statement references Map, hard coded.
	 * 
	 */
	public static HashMap stRef = new HashMap();
	/*
	 * used to hold the statement length Map, hard coded
	 * 
	 */
	public static HashMap stRefLen = new HashMap();

	/**
	 * @user for system statement code Use debtor statement reference(first 20 characters)
	 */
	public static final String STATEMENT_REF_CODE = "<StatementRef>";
	
	
	/**
	 * @user for system debtor code code Debtor code(last 10 characters)
	 */
	public static final String DEBTOR_REFERENCEID_CODE ="<DebtorCode>";
	
	
	/**
	 * @user for system debtor name code Debtor name(first 15 characters)
	 */
	public static final String DEBTOR_NAME_CODE ="<DebtorName>";

	/**
	 * @user for system authoriser id code Last authoriser's user id(8 characters)
	 */
	public static final String AUTHORISER_ID_CODE = "AUTH_ID";
	
	/**
	 * Constant indicating Pre definations
	 */
	public static final String DEBTOR_PREDEFINED = "pre-defined";
	
	/**
	 * Constant indicating Ad-Hoc defination
	 */
	public static final String DEBTOR_ADHOC = "ad-hoc";
	
	/**
	 * For Statmentreference text shot name comma
	 */
	public static final String SHORT_NAME_COMMA = "Short name,";
	
	/**
	 * User for sytem constant
	 * Just active status anything other than blocked.
	 */
	public static final String ACTIVE = "Active";

	/**
	 * User for sytem constant
	 */
	public static final String AUTO_RATE = "Auto rate";
	
	/**
	 *User for sytem constant
	 */
	public static final String REQUEST_FOR_QUOTE = "Request for quote";
	
	/**
	 * User for sytem constant
	 */
	public static final String PRE_BOOKED_DEAL = "Pre booked deal";
	
	/**
	 * User for sytem constant
	 * Rate Source value to be passed to CDI.
	 */
	public static final String CDI = "cdi";
	
	/**
	 * Sytem Constant to get all details both consolidated and itemised.
	 */
	public static final String ALL_OPT = "ALL";
		
	/**
	 * Consolidated.
	 */
	public static final String CONS = "CONSOLIDATED";

	/**
	 * Itemised.
	 */
	public static final String ITEMS = "ITEMIZED";

	/**
	 * Consolidate per agent bank.
	 */
	public static final String CON_AGENT_BANK = "CONSOLIDATE PER AGENT BANK";
	
	/**
	 * Consolidate across all agent banks.
	 */
	public static final String CON_ALL_AGENT_BANK = "CONSOLIDATE ACROSS ALL AGENT BANKS";	
	
	/**
	 * Exchange rate information.
	 */
	public static final String EXCHANGERATEINFO = "Exchange rate Information";
	
	/**
	 * Default  credit limit value in an payment limit
	 */
	public static final String NO_CREDITlIMIT_DEFINED="No Limit";
	
	/**
	 * constants for submission mechanisms types
	 */
	
	private static final String ONLINE_RECURRING_REPAIRED = "Online recurring repaired";
	/**
	 * These names are private and are used only as switch labels and lookup keys in
	 * getI18NSubmissionMechanism. Their text must match the stored mechanism names exactly,
	 * because String switch matching is case-sensitive.
	 */
	private static final String ONLINE_CAPTURE_REPAIRED = "Online capture repaired";
	private static final String ONLINE_UPLOAD_EDITED = "Online upload edited";
	private static final String ONLINE_RECURRING = "Online recurring";
	
	

	/**
	 * For Inward Payments.
	 */
	public static final String INWARD_PAYMENTS = "InwardPayments";
	
	/**
	 * For ExchangeRate .
	 */
	public static final String EXCHANGERATEINFO_VALUE = "ExchangeRateInformation";

	/**
	 * For Payment .
	 */
	public static final String PAYMENT = "Payment";	
	
	/**
	 * For BopSynthesis .
	 */
	public static final String BOPSYNTHESIS = "BopSynthesis";
	
	/**
	 * For Balance of Payment. For locale eleement name
	 */
	public static final String BALANCEOFPAYMENT = "Balance of Payment";
	
	/**
	 * -----------------
	 * Component sizes
	 * -----------------
	 */
	/**
	 * The 100 pixels standard dimension for like textfield or combo box.
	 * height=22, width=100
	 */
	public static final Dimension STANDARD_100_DIMENSION = new Dimension(100, 22);
	
	/**
	 * The 150 pixels standard dimension for like textfield or combo box.
	 * height=22, width=150
	 */
	public static final Dimension STANDARD_150_DIMENSION = new Dimension(150, 22);
	
	/**
	 * The 200 pixels standard dimension for like textfield or combo box.
	 * height=22, width=200
	 */
	public static final Dimension STANDARD_200_DIMENSION = new Dimension(200, 22);
	
	/**
	 * The 250 pixels standard dimension for like textfield or combo box.
	 * height=22, width=250
	 */
	public static final Dimension STANDARD_250_DIMENSION = new Dimension(250, 22);
	
	/**
	 * The 400 pixels standard dimension for like textfield or combo box.
	 * height=22, width=400
	 */
	public static final Dimension STANDARD_400_DIMENSION = new Dimension(400, 22);
	
	/**
	 * Constant indicating Status code for partially processed.
	 */
	public static final String PARTIAL_PROCESSED = "IP";

	/**
	 * Description locale for debitReferenceSA.
	 */
	public static final String DEBIT_REFERENCE_SA = Internationalizer.getInstance().retrieveValue("INIdebitReferenceSA");
	
	/**
	 * Description for creditReferenceSA.
	 */
	public static final String CREDIT_REFERENCE_SA = Internationalizer.getInstance().retrieveValue("INIcreditReferenceSA");

	/**
	 * user for system constant  Last authoriser's userAccountName
	 */
	public static final String LAST_AUTHORISERS_USER_ACC_NAME = "Last authoriser's user account name(8 characters)";

	/**
	 * For Pension Fund Payment.
	 */
	public static final String PENSION_FUND_PAYMENT = "PensionFundPayment";
	
	/**
	 * The constant String "PDS" indicating partial doc sighting.
	 */
	public static final String PARTIAL_DOC_SIGHTING = "PDS";
	
	/**
	 * The constant String "DSS" indicating full doc sighting..
	 */
	public static final String FULL_DOC_SIGHTING = "DSS";
	
	/**
	 * The constant String "FDS" indicating failed doc sighting.
	 */
	public static final String FAILED_DOC_SIGHTING = "FDS";

	/**
	 * @user for system shortname code short name
	 */
	public static final String SHORTNAME_REF_CODE =  "<ShortName>";
	
	/**
	 * This is shortname statement reference.
	 */
	public static final String SHORTNAME_CREDITREF_CODE  =  "<Short name>";
	
	/**
	 * Constant indicating Inactive Status
	 */
	public static final String INACTIVE = "Inactive";
 	
	/**
	 * For Request for Quote value.
	 */
	public static final String REQUEST_FOR_QUOTE_VALUE = "RequestForQuote";
	
	/**
	 * Pre Booked Deal Rate Source.
	 */
	public static final String PRE_BOOKED_DEAL_RATE_SOURCE = "FXC";
	
	/**
	 * Request for Quote Rate Source.
	 */
	public static final String REQUEST_FOR_QUOTE_RATE_SOURCE = "RTR";

	/**
	 * Exchange Rate Information Rate Source.
	 */
	public static final String EXCHANGE_RATE_INFO_RATE_SOURCE = "FFX"; 
	
	/**
	 * Available Deal Balance Calculation value added to BasketList. 
	 */
	public static final String AVAILABLE_DEAL_BAL_CALC = "To Calculate ADB"; 
	
	/**
	 * To Locale tings for booking fec.
	 */
	public static final String PRE_BOOKED_DEAL_VALUE = "PreBookedDeal";

	/**
	 * To Locale for PER Entire Instruction.
	 */
	public static final String ENTIRE_INSTRUCTION = "EntireInstruction";

	/**
	 * To Locale for Per Transaction.
	 */
	public static final String PER_TRANSACTION = "PerTransaction";

	/**
	 * To Locale for Capture Options.
	 */
	public static final String CAPTURE_OPTIONS = "CaptureOptions";
	
	/**
	 * To Locale for Self Payment.
	 */
	public static final String SELF_PAYMENT = "SelfPayments";
	
	/**
	 * To Locale for 'OTT'.
	 */
	public static final String OTT = "OTT";

    /**
     * Constant for 'ZAR'.
     */
    public static final String CURRENCY_ZA = "ZAR";

    /**
     * Constant for 'ZA'.
     */
    public static final String COUNTRY_ZA = "ZA";

    /**
     * Constant to identify submission mechanism name naedo.
     */
    public static final String NAEDO = "Naedo";
    
    /**
     * Constant to identify submission mechanism name endo.
     */
    public static final String ENDO = "EnDO";
    
    /**
     * To display tracking period field.
     */
    public static final String TRACKINGPERIOD = "TrackingPeriod";
    
    /**
     * Constant to represent payment type name direct debit naedo.
     */
    public static final String DIRECT_DEBITS_NAEDO = "Direct Debits - NAEDO";
    
    /**
     * Constant to represent payment type name direct debit endo.
     */
    public static final String DIRECT_DEBITS_ENDO = "Direct Debits - EnDO";
    
    /**
     * Constant to represent payment type name direct debit ac.
     */
    public static final String DIRECT_DEBITS_AC = "Direct Debits - AC";
    
    /**
     * The constant SHORTNAME is the display text of the Shortname statement reference.
     */
    
    public static final String SHORTNAME = "Shortname (10 characters)";
    
    /**
     * The constant SHORTNAME_REF is the code of the Shortname statement reference.
     */
    
    public static final String SHORTNAME_REF = "<SHORTNAME_REF_CODE>";
    
    /**
     * This is contract number reference.
     */
    public static final String CONTRACT_NUMBER = "Contract number (14 Characters)";
    
    /**
     * This is contract number reference.
     */
    public static final String STATEMENT_REF = "<STATEMENT_REF_CODE>";
    
    /**
     * This is cycle date reference.
     */
    public static final String CYCLE_DATE = "Cycle date (6 Characters)";
    
    /**
     * This is cycle date reference to insert.
     */
    public static final String CYCLEDATE_REF_CODE = "<CYCLEDATE_REF_CODE>";
    
    /**
     * Constant for Recurring payment module.
     */
    public static final String RECURRING_PAYMENT = "RecurringPayment";
    
	/**
	 * To Locale for 'Urgent Chaps'.
	 */
	public static final String URGENT_CHAP = "Urgent CHAPS";
    
    /**
     * Urgent Faster Payments.
     */
	public static final String URGENT_FPS = "Urgent Faster Payments";
	
	/**
	 * Status code for 'Interim Processing Failed'.
	 */
	public static final String INTERIM_PROCESSING_FAILED = "IIF";
	
	/**
	 * Status code for 'Interim Processing Failed -Insufficient Funds'.
	 */
	public static final String INTERIM_PROCESSING_FAILED_INSUFFICIENT_FUNDS = "IIFF";

	/**
	 * Status code for 'Partially Processed - Interim - Insufficient Funds'.
	 */
	public static final String PARTIALLY_PROCESSED_INTERIM_INSUFFICIENT_FUNDS = "IIPF";
	
	/**
	 * Interim partially processed status code.
	 */
	public static final String INTERIM_PARTIALLY_PROCESSED = "IIP";
	
	/**
	 * Database status code for payments and instructions pending rate request/Booked rate.
	 */
	public static final String AWAITING_CUSTOMER_PAYMENT = "AP";
	
	/**
	 * Available funds.
	 */
	public static final String AVAILABLE_FUNDS = "Available funds";
	
	
	/**
	 * Credit facility.
	 */
	public static final String CREDIT_FACILITY= "Credit facility";
	
	/**
	 * user for system constant  contra Id
	 */
	public static final String CONTRA_STATEMENT_REFERENCE = "CONTRA (6 characters)";
	
	/**
	 * @user for system debtor code code CONTRA
	 */
	public static final String CONTRA_CODE =  "<CONTRA>";
	
	/**
	 * @user for system debtor code code contra
	 */
	public static final String CONTRA_REF =  "CONTRA";
	
	/**
	 * For the synchronised debit and credit , status.
	 */
	public static final String SYNC_DRCR = "Sync DebitCredit";

	/**
	 * Bank return.
	 */
	public static final String BANKRETURN = "Bank return";

	/**
	 * Ach return.
	 */
	public static final String ACHRETURN = "ACH return";

	/**
	 * To Locale for ServiceType -Naedo.
	 */
	public static final String SERVICE_TYPE_NAEDO = "NAEDO";
	
	/**
	 * To Locale for ServiceType -Ac.
	 */
	public static final String SERVICE_TYPE_AC = "AC";

	/**
	 * For Submission-Mechanism.
	 */
	public static final String SUBMISSION_MECHANISM = "SubmissionMechanism";
	
	/**
     * Constant to represent "backend capture" submission mechanism;
     */
    private static final String BACKEND_CAPTURE = "backend capture";
    
    /**
     * Constant to represent "Not Found"
     */
    private static final String NOT_FOUND = "Not Found";
    
    /**
     * Constant to represent "Host to Host" for submission mechanism change.
     */
    private static final String HOST_TO_HOST = "Host to Host";
    
    /**
     * Instruction Id description.
     */
    public static final String INSTRUCTION_ID_DESC = Internationalizer.getInstance().retrieveValue(
    																						"PAY_INIInstructionIdDesc");
    
    /**
     * The constant INSTRUCTION_ID_CODE is using to define the format of the instruction id.
     */
    public static final String INSTRUCTION_ID_CODE = "<InstructionId>";
    
    /**
     * Overnight processing.
     */
    public static final String OVERNIGHTPROCESSING = "Overnight processing";

	/**
	 * Service type: "AC".
	 */
	public static final String AC_SERVICELEVEL = "AC";
	/**
	 * Service type: "RM".
	 */
    public static final String RM_SERVICELEVEL = "RM";
    
	/**
	 * Short name statement reference display text.
	 */
	public static final String SHORTNAME_STATEMENT_REFERENCE = "Short name (10 characters)";
		
    /**
     * Gets instruction codes to be dispald in drop down
     * @return List<String> list of Status codes
     */
    public static List < String > getInstructionCodes()
    {
    	// A new list is built on every call, so callers may change it without affecting later
    	// calls.
    	List < String > instructionCodes = new ArrayList();
    	
    	//Put an empty string first for default combo value
    	instructionCodes.add("");
    	
    	//Header
    	instructionCodes.add("CHQB");
    	instructionCodes.add("CORT");
    	instructionCodes.add("EQUI");
    	instructionCodes.add("INTC");
    	instructionCodes.add("NETS");
    	instructionCodes.add("RTGS");
    	instructionCodes.add("URGP");
    	
    	//Payment
    	instructionCodes.add("PHON");
    	instructionCodes.add("REPA");
    	instructionCodes.add("OTHR");

        return instructionCodes;
    }
    
	/**
	 * Get proceed/cancel options.
	 * @return options
	 */	
	public static String[] getProceedCancelOptions()
	{
		
		// This returns the shared static array itself, not a copy. Changing an element changes the
		// options for every caller.
		return options;
		
	}
	
	/**
	 * Update quote currency to be in the correct quoting convention for rate object for payment and instruction.
	 * @param quotationMethod {@link String} quotation method item iterator
	 * @param transferCurrency {@link String} transfer currency item iterator
	 * @param destinationCurrency {@link String} destination currency item iterator
	 */
	public static String setQuotation(String quotationMethod, String transferCurrency, String destinationCurrency)
	{
		// Check input is invalid or not.
		if (quotationMethod != null && quotationMethod.equalsIgnoreCase("Multiplier"))
		{
			// Null currencies are concatenated as the text "null".
			return transferCurrency + "/" + destinationCurrency;
		}		
		else // Divisor, some other value or null
		{
			return destinationCurrency + "/" + transferCurrency;
		}
	}
	
	/**
	 * getRateRequestType(String action).
	 * @param action contains short form
	 * @return stRef.
	 */
	public static String getRateRequestType(String action)
	{
		
		// A new map is built on every call. Both "RFQ" and "RTR" map to the request-for-quote
		// text. An unknown or null code returns null.
		HashMap<String, String> rateRequestTypes = new HashMap();
		
		rateRequestTypes.put("RFQ", REQUEST_FOR_QUOTE);
    	rateRequestTypes.put("FXC", PRE_BOOKED_DEAL);
    	rateRequestTypes.put("INR", PaymentConstants.INDICATIVE);
    	rateRequestTypes.put("ATR", PaymentConstants.AUTO_RATE);
    	rateRequestTypes.put("RTR", PaymentConstants.REQUEST_FOR_QUOTE);
    	rateRequestTypes.put("FFX", PaymentConstants.EXCHANGERATEINFO);
    	
        return rateRequestTypes.get(action);
	}
	
	/**
	 * getRateRequestTypeShortForm(String itemAt).
	 * @param itemAt contains long description
	 * @return stRef.
	 */
	public static String getRateRequestTypeShortForm(String itemAt)
	{
		// This is not the exact inverse of getRateRequestType. Request for quote always maps back
		// to "RFQ", never to "RTR". "Pre booked deal" is also the text of FEC, so an FEC
		// description maps to "FXC".
		HashMap<String, String> rateRequestShortForms = new HashMap();
		
		rateRequestShortForms.put(REQUEST_FOR_QUOTE, "RFQ");
		rateRequestShortForms.put(PRE_BOOKED_DEAL, "FXC");
		rateRequestShortForms.put(PaymentConstants.INDICATIVE, "INR");
		rateRequestShortForms.put(PaymentConstants.AUTO_RATE, "ATR");
		rateRequestShortForms.put(PaymentConstants.EXCHANGERATEINFO, "FFX");		
		
        return rateRequestShortForms.get(itemAt);
	}
	
	/**
     * statement ref concatenates the from list above into the correct value for saving.
     * @return stRe
     */
	public static HashMap getStatementReferenceList()
	{
		// A new stRef before feeding, so a map handed out before keeps its entries
		stRef = new HashMap();
		
		stRef.put(DEBTOR_STATEMENT_REFERENCE, STATEMENT_REF_CODE);
    	stRef.put(SHORTNAME_STATEMENT_REFERENCE, SHORTNAME_REF_CODE);
    	stRef.put(DEBTOR_CODE, DEBTOR_REFERENCEID_CODE);
    	stRef.put(DEBTOR_NAME, DEBTOR_NAME_CODE);
    	stRef.put(LAST_AUTHORISERS_USER_ID, "<LastAuthorisersUserId>");
    	stRef.put(LAST_AUTHORISERS_USER_ACC_NAME, "<LastAuthorisersUserAccountName>");
    	stRef.put(BATCH_ID, "<BatchId>");
    	stRef.put(LAST_AUTHORISERS_DATE, "<LastAuthorisationDate>");
    	stRef.put(CONTRA_STATEMENT_REFERENCE, PaymentConstants.CONTRA_CODE);
    	stRef.put(SHORTNAME, PaymentConstants.SHORTNAME_REF);
    	stRef.put(CONTRACT_NUMBER, PaymentConstants.STATEMENT_REF);
    	stRef.put(CYCLE_DATE, PaymentConstants.CYCLEDATE_REF_CODE);
    	// The key is a localised description read once when the class loads. Lookups by display
    	// text must use that same localised string.
    	stRef.put(INSTRUCTION_ID_DESC, INSTRUCTION_ID_CODE);
    	
    	return stRef;
	}
	
	
	/**
	 * statement ref concatenates the from list above into the correct value for saving for Credit reference.
	 * @return stRef
	 */
	public static HashMap getCreditStatementReferenceList()
	{
		// A new stRef before feeding, so a map handed out before keeps its entries
		stRef = new HashMap();
		
		stRef.put("Use debtor statement reference", STATEMENT_REF_CODE);
		stRef.put("Short name", SHORTNAME_REF_CODE);
    	stRef.put("Debtor code", DEBTOR_REFERENCEID_CODE);
    	stRef.put("Debtor name", DEBTOR_NAME_CODE);
    	stRef.put("Last authoriser's user id", "<LastAuthorisersUserId>");
    	stRef.put("Last authoriser's user account name", "<LastAuthorisersUserAccountName>");
    	stRef.put("Batch id", "<BatchId>");
    	stRef.put("Last authorisation date", "<LastAuthorisationDate>");
    	// In this map the contra entry yields the bare word "CONTRA", not the "<CONTRA>"
    	// placeholder that the debit list uses.
    	stRef.put(CONTRA_STATEMENT_REFERENCE, "CONTRA");
    	stRef.put(SHORTNAME_REF, SHORTNAME_REF);
    	stRef.put(STATEMENT_REF, STATEMENT_REF);
    	stRef.put(CYCLEDATE_REF_CODE, CYCLEDATE_REF_CODE);
    	stRef.put(INSTRUCTION_ID_DESC, INSTRUCTION_ID_CODE);
    	    	
    	return stRef;		
	}

	/**
     * statement ref conctenates the from list above into the correct value for saving
     * @param String statementReference 
     * @return String statementReferenceCode
     */
	public static String getStatementReferenceCode(String statementReference)
	{
		String statementReferenceCode;
		// The shared stRef map is rebuilt with the debit display texts before the lookup. This
		// means credit labels passed in here return null, even if getCreditStatementReferenceList
		// was the last method to fill the map.
		statementReferenceCode = (String) getStatementReferenceList().get(statementReference);
		
		return statementReferenceCode;
	}
	
	/*
	 * Get the lenght for each  statement ref code
	 * below is the  number of characters used by the statement reference
	 */
	
	public static int getStatmentReferenceLength(String statementReferencecode)
	{
		
		int statementReferenceLength;
		
		// Gives the number of characters each placeholder takes up in a statement reference. For
		// example, "<DebtorName>" takes 15 and "<InstructionId>" takes 12. The static stRefLen map
		// is filled again on every call, and the same keys simply overwrite the old values. A code
		// that is not in the map yields null, and unboxing that null to int at the return throws a
		// NullPointerException. Callers must therefore pass only placeholder codes listed here.
		stRefLen.put("<StatementRef>", 20);
		stRefLen.put("<ShortName>", 10);
		stRefLen.put("<DebtorCode>", 10);
		stRefLen.put("<DebtorName>", 15);
		stRefLen.put("<LastAuthorisersUserId>", 8);
		stRefLen.put("<LastAuthorisersUserAccountName>", 8);
		stRefLen.put("<BatchId>", 10);
		stRefLen.put("<LastAuthorisationDate>", 8);
		stRefLen.put("<CONTRA>", 6);
		stRefLen.put("<SHORTNAME_REF_CODE>", 10);
		stRefLen.put("<STATEMENT_REF_CODE>", 14);
		
		stRefLen.put("<CYCLEDATE_REF_CODE>", 6);
		
		stRefLen.put("<InstructionId>", 12);
		
		// The cast to Integer is unboxed into an int, so an unknown code fails here instead of
		// returning a default value.
		statementReferenceLength = (Integer) stRefLen.get(statementReferencecode);

		return statementReferenceLength;
	}
	public static HashMap getStatmentReferenceEx()
	{
		HashMap stRefEx;
		stRefEx = new HashMap();
		stRefEx.put("<StatementRef>", "<StatementRef>");
		stRefEx.put("<ShortName>", "<ShortName>");
		stRefEx.put("<DebtorCode>", "<DebtorCode>");
		stRefEx.put("<DebtorName>", "<DebtorName>");
		stRefEx.put("<LastAuthorisersUserId>", "<LastAuthorisersUserId>");
		stRefEx.put("<LastAuthorisersUserAccountName>", "<LastAuthorisersUserAccountName>");
		stRefEx.put("<BatchId>", "<BatchId>");
		stRefEx.put("<LastAuthorisationDate>", "<LastAuthorisationDate>");
		stRefEx.put("<CONTRA>", "CONTRA");
		stRefEx.put("<SHORTNAME_REF_CODE>", "<SHORTNAME_REF_CODE>");
		stRefEx.put("<STATEMENT_REF_CODE>", "<STATEMENT_REF_CODE>");
		
		stRefEx.put("<CYCLEDATE_REF_CODE>", "<CYCLEDATE_REF_CODE>");
		
		stRefEx.put("<InstructionId>", "<InstructionId>");
		
		return stRefEx;
		
	}
	/**
	 * Builds an example by pulling each "<...>" placeholder out of the rule and mapping it to its
	 * display form. Placeholders that are not known, and any literal text between them, are
	 * dropped. For example, "<DebtorName>-<BatchId>" becomes "<DebtorName><BatchId>", and
	 * "<CONTRA>" becomes "CONTRA". An empty rule, or one with no known placeholders, gives "".
	 */
	public static String getStatementReferenceExample(String statementReference )
	{
		String statementReferenceExample ="";
		HashMap statementReferenceExList;
		statementReferenceExList =getStatmentReferenceEx();
		String stmtRef = "";
		ArrayList<String> refExList = new ArrayList<String>();
		List<String> tokens = deconstructRule(statementReference);
		
		for (String s : tokens) 
		{
			boolean flag = false;
			if (statementReferenceExList.containsKey(s) && !flag) 
			{
			  refExList.add(statementReferenceExList.get(s).toString());
			  flag = true;
			}
		}
		
		for (String s : refExList) 
		{
			stmtRef = stmtRef + s;
		}
		
		statementReferenceExample = stmtRef.toString();
		return statementReferenceExample ;
		
	}	
	
	/**
	 * Sets a component size to "STANDARD_DIMENSION"
	 * @param jComponent {@link JComponent}
	 */
	public static void setStandard400Dimension(JComponent jComponent)
	{
		// All four sizes are set to the same dimension, so that layout managers honouring any one
		// of them keep the component at 400 by 22.
		jComponent.setPreferredSize(PaymentConstants.STANDARD_400_DIMENSION);
		jComponent.setSize(PaymentConstants.STANDARD_400_DIMENSION);
		jComponent.setMinimumSize(PaymentConstants.STANDARD_400_DIMENSION);
		jComponent.setMaximumSize(PaymentConstants.STANDARD_400_DIMENSION);
	}

	/**
	 * Sets a component size to "STANDARD_DIMENSION"
	 * @param jComponent {@link JComponent}
	 */
	public static void setStandard250Dimension(JComponent jComponent)
	{
		jComponent.setPreferredSize(PaymentConstants.STANDARD_250_DIMENSION);
		jComponent.setSize(PaymentConstants.STANDARD_250_DIMENSION);
		jComponent.setMinimumSize(PaymentConstants.STANDARD_250_DIMENSION);
		jComponent.setMaximumSize(PaymentConstants.STANDARD_250_DIMENSION);
	}
	
	/**
	 * Sets a component size to "STANDARD_DIMENSION"
	 * @param jComponent {@link JComponent}
	 */
	public static void setStandard200Dimension(JComponent jComponent)
	{
		jComponent.setPreferredSize(PaymentConstants.STANDARD_200_DIMENSION);
		jComponent.setSize(PaymentConstants.STANDARD_200_DIMENSION);
		jComponent.setMinimumSize(PaymentConstants.STANDARD_200_DIMENSION);
		jComponent.setMaximumSize(PaymentConstants.STANDARD_200_DIMENSION);
	}

	/**
	 * Sets a component size to "STANDARD_DIMENSION"
	 * @param jComponent {@link JComponent}
	 */
	public static void setStandard150Dimension(JComponent jComponent)
	{
		jComponent.setPreferredSize(PaymentConstants.STANDARD_150_DIMENSION);
		jComponent.setSize(PaymentConstants.STANDARD_150_DIMENSION);
		jComponent.setMinimumSize(PaymentConstants.STANDARD_150_DIMENSION);
		jComponent.setMaximumSize(PaymentConstants.STANDARD_150_DIMENSION);
	}
	/**
	 * Sets a component size to "STANDARD_100_DIMENSION"
	 * @param jComponent {@link JComponent}
	 */
	public static void setStandard100Dimension(JComponent jComponent)
	{
		jComponent.setPreferredSize(PaymentConstants.STANDARD_100_DIMENSION);
		jComponent.setSize(PaymentConstants.STANDARD_100_DIMENSION);
		jComponent.setMinimumSize(PaymentConstants.STANDARD_100_DIMENSION);
		jComponent.setMaximumSize(PaymentConstants.STANDARD_100_DIMENSION);
	}
	
	/**
	 * Sets a component size to given width.
	 * @param jComponent the component to set sizes.
	 * @param width the width of the component.
	 */
	public static void setDimension(JComponent jComponent, int width)
	{
		// The height is fixed at 22 to match the STANDARD_*_DIMENSION constants. Setting the
		// preferred, minimum and maximum sizes together stops layout managers from stretching or
		// shrinking the component.
		Dimension dimension = new Dimension(width, 22);
		
		jComponent.setPreferredSize(dimension);
		jComponent.setSize(dimension);
		jComponent.setMinimumSize(dimension);
		jComponent.setMaximumSize(dimension);
	}
	
	/**
     * Creates a {@link GridBagConstraints} object with the input information.
     * 
     * @param gridx - The initial gridx value.
     * @param gridy - The initial gridy value.
     * @param gridwidth - The number of columns the component's display area will take up. Use GridBagConstraints.REMAINDER if it is the last on the row.
     * @param gridheight - The number of rows the component's display area will take up. Use GridBagConstraints.REMAINDER if it is the last on the column.
     * @param weightx - The relative horizontal space to be given to a component, used to offset and distribute leftover space.
     * @param insets - The insets object which specifies the external padding of the component.
     * @return {@link GridBagConstraints}.
     */
	public static GridBagConstraints createStandardGridBagConstraint(int gridx, int gridy, int gridwidth, int gridheight, double weightx, Insets insets)
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		gridBagConstraints.gridx = gridx;
		gridBagConstraints.gridy = gridy;
		gridBagConstraints.gridwidth = gridwidth;
		gridBagConstraints.gridheight = gridheight;
		gridBagConstraints.insets = insets;
		gridBagConstraints.weightx = weightx;
		// With a weighty of 0 and a fill of NONE, the component keeps its preferred size and sits
		// at the top-left of its cell. Only weightx shares out any extra horizontal space.
		gridBagConstraints.weighty = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.ipadx = 0;
		gridBagConstraints.ipady = 0;
		
		return gridBagConstraints;
	}
	
	/**
	 * Is responsible for getting internationalization key for submission mechanism.
	 * @param submissionMechanism value
	 * @return i18nChannel
	 */
	public static String getI18NSubmissionMechanism(String  submissionMechanism)
	{
		String i18nChannel = null;

        // A switch on a String throws a NullPointerException when submissionMechanism is null. The
        // case labels must be compile-time constants, which is why the private mechanism names are
        // declared static final.
        switch (submissionMechanism)
        {

			case PaymentConstants.ONLINE_CAPTURE:
				i18nChannel = PaymentConstants.ONLINE_CAPTURE;
				break;
			case PaymentConstants.FILE_UPLOAD:
				i18nChannel = PaymentConstants.FILE_UPLOAD;
				break;
			case PaymentConstants.HOST_TO_HOST:
				i18nChannel = PaymentConstants.HOST_TO_HOST;
				break;
			case PaymentConstants.BACKEND_CAPTURE:
				i18nChannel = PaymentConstants.BACKEND_CAPTURE;
				break;
			case PaymentConstants.ONLINE_RECURRING:
				i18nChannel = PaymentConstants.ONLINE_RECURRING;
				break;
			case PaymentConstants.ONLINE_UPLOAD_EDITED:
				i18nChannel = PaymentConstants.ONLINE_UPLOAD_EDITED;
				break;
			case PaymentConstants.ONLINE_CAPTURE_REPAIRED:
				i18nChannel = PaymentConstants.ONLINE_CAPTURE_REPAIRED;
				break;
			case PaymentConstants.ONLINE_RECURRING_REPAIRED:
				i18nChannel = PaymentConstants.ONLINE_RECURRING_REPAIRED;
				break;
			default:
				i18nChannel = PaymentConstants.NOT_FOUND;
				break;
        }
		// Only recognised mechanisms are looked up under the "gINI" resource group. Anything else
		// is returned exactly as it was passed in, so the method never returns the "Not Found"
		// text itself.
		if (!i18nChannel.equalsIgnoreCase(PaymentConstants.NOT_FOUND))
		{
			i18nChannel = Internationalizer.getInstance().retrieveValue("gINI", i18nChannel);
		}
		else
		{
			i18nChannel = submissionMechanism;
		}
		
		return i18nChannel;
	}
	
	/**
	 * Method deconstructs the rule string defined for EFT making as well as for reference components
	 * @param statementReferenceCode string
	 * @return List of strings
	 */
	private static List < String > deconstructRule(String statementReferenceCode)
	{
		// Matches one or more angle-bracketed tokens made of at least two letters or underscores.
		// Names containing digits or spaces are not matched, so "<Short name>" is never returned
		// as a token, but "<ShortName>" is.
		String regex = "(\\<)[a-zA-Z_]{2,}(\\>)";
        Pattern checkRegex = Pattern.compile(regex);
        // Passing a null rule throws a NullPointerException when the matcher is created.
        Matcher regexMatcher = checkRegex.matcher(statementReferenceCode);
        List < String > ruleList = new ArrayList();
        while (regexMatcher.find())
        {
            if (regexMatcher.group().length() != 0)
            {
                ruleList.add(regexMatcher.group().trim());
            }
        } 
		return ruleList;
	}
	
	 /*
     * Function to check whether service level is debicheck or not.
     *
     * @return boolean
     */
    public static boolean isDebiCheckServiceLevel(String serviceLevel)
    {
        // The comparison ignores letter case, and a null service level returns false because
        // equalsIgnoreCase is called on the constants.
        return (AC_SERVICELEVEL.equalsIgnoreCase(serviceLevel) || RM_SERVICELEVEL.equalsIgnoreCase(serviceLevel));
    }	

}
