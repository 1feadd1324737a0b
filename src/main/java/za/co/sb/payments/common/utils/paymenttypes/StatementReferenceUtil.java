/*
 * Turns statement-reference templates, which are text holding angle-bracket identifiers such as
 * "<BatchId>", into identifier lists, lengths, description keys and examples. Static tables map
 * each identifier to a maximum length and a description key, and map each reference type/option
 * pair to the identifiers it may use. deconstructRule extracts identifiers in order, and
 * getRuleMapping, setStatementReferenceExample and the tables' callers build on it. Type/option
 * pairs are compared through StatementReferenceKey. The instance methods need the
 * LocalizedDataProvider given to the constructor; the example map is built on the first call to
 * getPayTypeStatmentReferenceEx and cached per instance.
 */
package za.co.sb.payments.common.utils.paymenttypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import za.co.sb.payments.to.customerpaymenttypes.PaymentTypeCRUDTO;
import za.co.sb.payments.to.customerpaymenttypes.StatementReferenceTypeTO;

/**
 * Utility class to simplify manipulation with statement reference types
 *
 */
public class StatementReferenceUtil implements StatementReferenceConstants {

	// Provider for localized messages
	private LocalizedDataProvider localizedDataProvider;

	/**Key of the consolidated credit statement reference*/
	private static final StatementReferenceKey CONSOLIDATED_CREDIT_REFERENCE_KEY = 
			new StatementReferenceKey("Credit reference", "Consolidated");

	/**Key of the itemized debit statement reference*/
	private static final StatementReferenceKey ITEMIZED_DEBIT_REFERENCE_KEY = 
			new StatementReferenceKey("Debit reference", "Itemized");

	/**Key of the consolidated debit statement reference*/
	private static final StatementReferenceKey CONSOLIDATED_DEBIT_REFERENCE_KEY = 
			new StatementReferenceKey("Debit reference", "Consolidated");

	/**characters used in identifier description*/
	public static final String CODE_SUFF = ">";
	/**
	 * Both markers are escaped with a backslash in REGEXP, giving "\<[a-zA-Z_]{2,}\>". For "Ref
	 * <BatchId>-<X>-<Code1>" only "<BatchId>" matches: "<X>" has one letter and digits are not
	 * allowed.
	 */
	public static final String CODE_PREF = "<";

	/**Constant to parse the String to find the identifier*/
	private static final String REGEXP = "\\"  + CODE_PREF + "[a-zA-Z_]{2,}\\" + CODE_SUFF;

	/**
	 * Maxim allowed length of the identifier
	 */
	public static final Map<String, Integer> LENGTH_VALUES;

	/**
	 * Identifier-to-example cache, null until getPayTypeStatmentReferenceEx first runs; it belongs
	 * to this instance, not to the class.
	 */
	private HashMap<String, String> stRefEx;

	static {
		// Keys keep their angle brackets, matching the tokens returned by deconstructRule, so
		// lookups must use "<BatchId>" rather than "BatchId".
		Map<String, Integer> values = new HashMap<String, Integer>();
		values.put("<ShortName>", SHORT_NAME_LENGTH);
		values.put("<ShortNameAndBeneficiaryStatementReference>", SHORT_NAME_AND_BEN_STATEMENT_REF_LENGTH);
		values.put("<UseBeneficiaryStatementReference>", USE_BENEFICIARY_STATEMENT_REF_LENGTH);
		values.put("<BatchId>", BATCH_ID_LENGTH);
		values.put("<LastAuthorisationDate>", LAST_AUTHORISATION_DATE_LENGTH);
		values.put("<LastAuthorisersUserId>", LAST_AUTHORISERS_USER_ID_LENGTH);
		values.put("<LastAuthorisersUserAccountName>", 8);
		values.put("<BeneficiaryCode>", BENEFICIARY_CODE_LENTGH);
		values.put("<BeneficiaryName>", BENEFICIARY_NAME_LENGTH);
		values.put("<DefaultToCreditReference>", DEFAULT_TO_CREDIT_REFERENCE_LENGTH);

		// Wrapped so that a put on the public map throws UnsupportedOperationException instead of
		// changing the shared table.
		LENGTH_VALUES = Collections.unmodifiableMap(values);
	}
	
	/**
	 * Mapping of the identifier to its description key
	 */
	public static final Map<String, String> STATEMENT_REFERENCE_DESC_KEY_MAPPING;

	static {
		Map<String, String> values = new HashMap<String, String>();
		values.put("<ShortName>", "PAY_INIshortNameDesc");
		values.put("<ShortNameAndBeneficiaryStatementReference>",
				"PAY_INIshortNameAndBeneficiaryStatementRefDesc");
		values.put("<UseBeneficiaryStatementReference>", "PAY_INIuseBeneficiaryStatementRefDesc");
		values.put("<BatchId>", "PAY_INIbatchIdDesc");
		values.put("<LastAuthorisationDate>", "PAY_INIlastAuthorisationDateDesc");
		values.put("<LastAuthorisersUserId>", "PAY_INIlastAuthorisersUserId");
		values.put("<LastAuthorisersUserAccountName>", "PAY_INIlastAuthorisersUserIdDesc");
		values.put("<BeneficiaryCode>", "PAY_INIbeneficiaryCodeDesc");
		values.put("<BeneficiaryName>", "PAY_INIbeneficiaryNameDesc");
		values.put("<DefaultToCreditReference>", "PAY_INIdefaultToCreditStatementReference");

		STATEMENT_REFERENCE_DESC_KEY_MAPPING = Collections.unmodifiableMap(values);
	}

	/**
	 * Set of references allowed to default debit to credit, as StatementReferenceKey("Debit reference", "Itemized")
	 */
	private static final Set<StatementReferenceKey> ALLOWED_DEFAULT_DEBIG_TO_CREDIT_REFERENCES = 
			Collections.unmodifiableSet(new HashSet<StatementReferenceKey>(Arrays.asList(ITEMIZED_DEBIT_REFERENCE_KEY)));

	/**
	 * Set of allowed references with short names as StatementReferenceKey("Credit reference", "Consolidated")
	 */
	private static final Set<StatementReferenceKey> ALLOWED_SHORT_NAME_REFERENCES = 
			Collections.unmodifiableSet(new HashSet<StatementReferenceKey>(Arrays.asList(CONSOLIDATED_CREDIT_REFERENCE_KEY)));

	/**
	 * Set of references which require a release to be applied by authorized user
	 * e.g. <LastAuthorisersUserId>, <LastAuthorisationDate>
	 */
	public static final Set<String> REFERENCE_CODES_AUTHORIZATION_REQUIRED = Collections.unmodifiableSet(
			new HashSet<String>(Arrays.asList(new String[] {"<LastAuthorisersUserId>",
					"<LastAuthorisationDate>"})));

	/**
	 * Identifiers each type/option pair may use, in the order
	 * getAllowedStatementReferenceCodesMapping returns them. Pairs not listed, such as
	 * Credit/Itemized, have no entry.
	 */
	public static final Map<StatementReferenceKey, List<String>> STATEMENT_REFERENCE_CODES_MAPPING;

	static {
		Map<StatementReferenceKey, List<String>> values = new LinkedHashMap<StatementReferenceKey, List<String>>();
		values.put(CONSOLIDATED_DEBIT_REFERENCE_KEY, Arrays.asList(new String[]{"<BatchId>", "<LastAuthorisationDate>", 
				"<LastAuthorisersUserId>", "<LastAuthorisersUserAccountName>"}));
		values.put(ITEMIZED_DEBIT_REFERENCE_KEY, Arrays.asList(
				new String[]{"<BeneficiaryCode>", "<UseBeneficiaryStatementReference>", 
						"<BeneficiaryName>", "<LastAuthorisersUserId>", "<LastAuthorisersUserAccountName>"}));
		values.put(CONSOLIDATED_CREDIT_REFERENCE_KEY, Arrays.asList(
				new String[]{"<ShortName>", "<ShortNameAndBeneficiaryStatementReference>", "<UseBeneficiaryStatementReference>"}));
		STATEMENT_REFERENCE_CODES_MAPPING = Collections.unmodifiableMap(values);
	}

	/**
	 * mapping with all allowed values
	 */
	public static final Map<String, List<String>> STATEMENT_REF_VALUES;

	public static final int MAX_STATEMENT_REFS;

	static {
		// Each type maps to its allowed posting options; insertion order fixes the order in which
		// getAllowedStatementReferenceTypes offers them.
		Map<String, List<String>> result = new LinkedHashMap<String, List<String>>();
		result.put("Debit reference", Arrays.asList(new String[]{"Itemized", "Consolidated"}));
		result.put("Credit reference", Arrays.asList(new String[]{"Consolidated"}));
		// Counts every type/option pair: 2 debit options plus 1 credit option gives
		// MAX_STATEMENT_REFS = 3.
		int quantity = 0;
		for (List<String> data : result.values()) {
			quantity += data.size();
		}
		STATEMENT_REF_VALUES = Collections.unmodifiableMap(result);
		MAX_STATEMENT_REFS = quantity;
	}

	/**
	 * Maps each reference type to the localization key of its label.
	 */
	public static final Map<String, String> TYPE_VALUES;

	static {
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put("Debit reference", "PAY_INIdebitReference");
		values.put("Credit reference", "PAY_INIcreditReference");

		TYPE_VALUES = Collections.unmodifiableMap(values);
	}

	/**
	 * Constructor with passed arguments
	 * 
	 * @param localizedDataProvider
	 */
	public StatementReferenceUtil(LocalizedDataProvider localizedDataProvider) {
		this.localizedDataProvider = localizedDataProvider;
	}

	public static int getPayTypeStatmentReferenceLength(String statementReferencecode) {
		// LENGTH_VALUES.get returns null for an identifier it does not hold, and unboxing that
		// null throws NullPointerException, so callers must pass a listed identifier with its
		// brackets.
		return LENGTH_VALUES.get(statementReferencecode).intValue();
	}

	/**
	 * Disassemble statement reference text to Arraylist, method evaluates String
	 * with refExp pattern 
	 * @param statementReferenceCode
	 * @return identifiers found in the text, in order of appearance
	 */
	public static List<String> deconstructRule(String statementReferenceCode) {
		// A null template yields an empty list, so callers can iterate the result without a null
		// check.
		if (statementReferenceCode == null) {
			return new ArrayList<String>();
		}
		//any identifier of at least two letters or underscores between <>
		Pattern checkRegex = Pattern.compile(REGEXP);
		// The pattern is compiled again on every call.
		Matcher regexMatcher = checkRegex.matcher(statementReferenceCode);
		List<String> result = new ArrayList<String>();
		// find scans left to right without overlap and keeps duplicates, so "<BatchId><BatchId>"
		// yields two entries.
		while (regexMatcher.find()) {
			result.add(regexMatcher.group(0));
		}
		return result;
	}

	/**
	 * 
	 * @param statementReferenceCode
	 * @return Mapping of appearing identifiers within statement reference to descriptions code
	 */
	public static Map<String, String> getRuleMapping(String statementReferenceCode) {
		// The LinkedHashMap keeps first-appearance order and collapses repeated identifiers to one
		// key; an identifier missing from the description table, such as "<Foo>", maps to null.
		Map<String, String> result = new LinkedHashMap<String, String>();
		for (String code : deconstructRule(statementReferenceCode)) {
			result.put(code, STATEMENT_REFERENCE_DESC_KEY_MAPPING.get(code));
		}
		return result;
	}

	/**
	 * Returns the type/option pairs that can still be added to the record: every option of a type
	 * in FIXED_REFERENCE, otherwise only options in allowedAccountOptions, minus the pairs the
	 * record already has. Example with neither type fixed, options {"Consolidated"} and an
	 * existing Debit/Consolidated: the candidates are Debit/Consolidated and Credit/Consolidated,
	 * the existing pair is removed, and the result is {Credit reference=[Consolidated]}.
	 */
	public static Map<String, List<String>> getAllowedStatementReferenceTypes(PaymentTypeCRUDTO record, 
			Set<String> allowedAccountOptions) {
		Set<StatementReferenceKey> exists = new LinkedHashSet<StatementReferenceKey>();
		for (StatementReferenceTypeTO ref : record.getStatementReferenceListTO()) {
			exists.add(new StatementReferenceKey(ref));
		}
		Set<StatementReferenceKey> all = new LinkedHashSet<StatementReferenceKey>();
		for (Map.Entry<String, List<String>> entry : STATEMENT_REF_VALUES.entrySet()) {
			String type = entry.getKey();
			boolean fixed = FIXED_REFERENCE.contains(type);
			for (String options : entry.getValue()) {
				if (fixed || allowedAccountOptions.contains(options)) {
					all.add(new StatementReferenceKey(type, options));
				}	
			}
		}
		
		// Removal relies on StatementReferenceKey equality, so an existing TO removes the
		// candidate whose type and option compare equal.
		all.removeAll(exists);
		
		// Groups the remaining keys by type in candidate order; a type with no remaining options
		// gets no entry rather than an empty list.
		Map<String, List<String>> allowed = new LinkedHashMap<String, List<String>>();
		for (StatementReferenceKey key : all) {
			String type = key.getType();
			List<String> options = allowed.get(type);
			if (options == null) {
				options = new ArrayList<String>();
				allowed.put(type, options);
			}
			options.add(key.getOptions());
		}

		return allowed;
	}

	/**
	 * Lists the identifiers allowed for the TO's type/option pair with their description keys, or
	 * an empty map for a pair the table does not list.
	 */
	public static Map<String, String> getAllowedStatementReferenceCodesMapping(StatementReferenceTypeTO type) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		List<String> codes = STATEMENT_REFERENCE_CODES_MAPPING.get(new StatementReferenceKey(type));
		if (codes == null) {
			return result;
		}
		for (String code : codes) {
			result.put(code, STATEMENT_REFERENCE_DESC_KEY_MAPPING.get(code));
		}
		return result;
	}

	public static boolean isDefaultDebitToCreditAllowed(StatementReferenceTypeTO type) {
		// Only Debit/Itemized qualifies; a null TO gives false.
		return type != null && ALLOWED_DEFAULT_DEBIG_TO_CREDIT_REFERENCES.contains(new StatementReferenceKey(type));
	}

	public static boolean isShortNameAllowed(StatementReferenceTypeTO type) {
		// Only Credit/Consolidated qualifies; a null TO gives false.
		return type != null && ALLOWED_SHORT_NAME_REFERENCES.contains(new StatementReferenceKey(type));
	}

	public static boolean isAuthorizationRequired(StatementReferenceTypeTO type) {
		// A null TO or a null reference text means no authorisation is needed.
		if (type == null || type.getStatementReference() == null) {
			return false;
		}
		String reference = type.getStatementReference();
		for (String code : REFERENCE_CODES_AUTHORIZATION_REQUIRED) {
			// Plain substring search, so "<BatchId>/<LastAuthorisationDate>" returns true wherever
			// the identifier sits in the text.
			if (reference.contains(code)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a new TO and sets the six properties read here from the source; a null source gives
	 * null.
	 */
	public static StatementReferenceTypeTO makeCopy(StatementReferenceTypeTO type) {
		if (type == null) {
			return null;
		}
		StatementReferenceTypeTO result = new StatementReferenceTypeTO();
		result.setAppliedtoDebitStatementReference(type.getAppliedtoDebitStatementReference());
		result.setPostingOptions(type.getPostingOptions());
		result.setShortName(type.getShortName());
		result.setStatementReference(type.getStatementReference());
		result.setStatementReferenceType(type.getStatementReferenceType());
		result.setStatmentReferenceEditable(type.getStatmentReferenceEditable());
		return result;
	}

	/**
	 * Replaces only the first element whose key equals the new TO's key; if none matches, the list
	 * is left unchanged and nothing is appended. The list must support set.
	 */
	public static void replace(List<StatementReferenceTypeTO> list, StatementReferenceTypeTO toReplace) {
		StatementReferenceKey key = new StatementReferenceKey(toReplace);
		for (int index = 0; index < list.size(); index++) {
			if (key.equals(new StatementReferenceKey(list.get(index)))) {
				list.set(index, toReplace);
				break;
			}
		}
	}

	/**
	 * Method to set list of statement reference with example 
	 * @return mapping of identifiers to their localized examples
	 */
	public HashMap<String, String> getPayTypeStatmentReferenceEx() {
		// The first call fills the map through the provider; later calls return the same map, so
		// callers that change it change the cache.
		if(stRefEx == null) {
			stRefEx = new HashMap<String, String>();
			stRefEx.put("<ShortName>", getLocalizedValue("PAY_INIshortNameStatementRefExample"));
			stRefEx.put("<ShortNameAndBeneficiaryStatementReference>", getLocalizedValue("PAY_INIshortNameAndBeneficiaryStatementRefExample"));
			stRefEx.put("<UseBeneficiaryStatementReference>", getLocalizedValue("PAY_INIuseBeneficiaryStatementRefExample"));
			stRefEx.put("<BatchId>", getLocalizedValue("PAY_INIbatchIdExample"));
			stRefEx.put("<LastAuthorisationDate>", getLocalizedValue("PAY_INIlastAuthorisationDateExample"));
			stRefEx.put("<LastAuthorisersUserId>", getLocalizedValue("PAY_INIlastAuthorisersUserIdShort"));
			stRefEx.put("<LastAuthorisersUserAccountName>", getLocalizedValue("PAY_INIlastAuthorisersUserIdExample"));
			stRefEx.put("<BeneficiaryCode>", getLocalizedValue("PAY_INIbeneficiaryCodeExample"));
			stRefEx.put("<BeneficiaryName>", getLocalizedValue("PAY_INIbeneficiaryNameExample"));
			stRefEx.put("<DefaultToCreditReference>", getLocalizedValue("PAY_INIdefaultToCreditStatementReference"));
			// "<CONTRA>" maps to a fixed word, not a localized one, and
			// setStatementReferenceExample emits it without brackets.
			stRefEx.put("<CONTRA>", "CONTRA");
			stRefEx.put("<StatementRef>", getLocalizedValue("PAY_INIstmtRefEx"));
			stRefEx.put("<DebtorCode>", getLocalizedValue("PAY_INIdebtorCodeEx"));
			stRefEx.put("<DebtorName>", getLocalizedValue("PAY_INIdebtorNameEx"));
		}
		
		return stRefEx;
	}
	
	/**
	 * Returns value from localized properties
	 * 
	 * @return String - value of corresponding key
	 */
	public String getLocalizedValue(String key) {
		// Delegates to the provider passed to the constructor.
		return localizedDataProvider.retrieveValue(key);
	}
	/**
	 * Builds an example by replacing each known identifier with its example text wrapped in angle
	 * brackets; literal text and unknown identifiers are dropped. Example: "<BatchId> / <CONTRA>
	 * <Foo>" becomes "<" + the batch-id example + ">" followed by "CONTRA".
	 */
	public String setStatementReferenceExample(String statementReference) {
		
		Map<String, String> statementReferenceExList = this.getPayTypeStatmentReferenceEx();
		ArrayList<String> refExList = new ArrayList<String>();
		List<String> tokens = deconstructRule(statementReference);
		for(String token : tokens) {
			// The flag is declared inside the loop, so every occurrence of a known token
			// contributes, repeats included.
			boolean flag = false;
			if(statementReferenceExList.containsKey(token)) {
				if(!flag) {
					String refText = statementReferenceExList.get(token).toString();
					// The check compares the example text, not the token, so any example whose
					// text is "CONTRA" is also emitted without brackets.
					if(!"CONTRA".equals(refText)) {
						refExList.add("<" + refText + ">");
					} else {
						refExList.add(refText);
					}
					flag = true;
				}
			}
		}
		
		// A null template or one with no known identifiers returns the empty string.
		String stmtRef = "";
		for(String part : refExList) {
			stmtRef = stmtRef + part;
		}
		return stmtRef.toString();
	}

}
