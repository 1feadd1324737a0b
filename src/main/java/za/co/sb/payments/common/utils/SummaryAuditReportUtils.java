package za.co.sb.payments.common.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import za.co.sb.payments.common.to.instruction.InstructionGroupDetailsTO;
import za.co.sb.payments.common.to.instruction.InstructionTO;

/**
 * This class is a general purpose utility class for payments audit trail reports
 * 
 */
public class SummaryAuditReportUtils {
	public static final String NAMIBIA_COUNTRY_CODE = "NA";
	public static final String DOMESTIC_INSTRUMENT = "Domestic";
	public static final char SERIAL_SEPARATOR = '/';
	public static final String AUTHORISATION_AUDIT_EVENT = "Authorisation";
	public static final String CREATE_AUDIT_EVENT = "CREATE";
	public static final String SUBMISSION_AUDIT_EVENT = "Submission";
	
	/**
	 * Account number could contain number and an optional serial.  This helper class is used to 
	 * wrap the account number and optional serial
	 */
	public static class Account {
		private String number;
		private String serial;
		
		public Account(String accountNumber) {
			// StringUtils.split drops empty tokens, so "/123" yields number "123" with no serial,
			// and null or "" leaves both fields null.
			String[] parts = StringUtils.split(accountNumber, SERIAL_SEPARATOR);
			
			if (ArrayUtils.isEmpty(parts)) {
				return;
			}
			
			this.number = parts[0];
			
			if (parts.length == 1) {
				return;
			}
			
			// Anything after a second separator is ignored; "1234/01/99" keeps serial "01".
			this.serial = parts[1];
		}
		
		public String getNumber() {
			return number;
		}
		
		public String getSerial() {
			return serial;
		}
		
		public boolean hasSerial() {
			return serial != null;
		}
	}
	
	/**
	 * This class is a cache to help quickly retrieve a transaction status descriptions
	 * and at the same time to avoid resource look ups which can be time consuming especially
	 * in a long list of instructions where weed out such by group by or distinct would not be possible.
	 */
	public static abstract class StatusDescriptionResolver {
		
		/**
		 * A plain HashMap with no bound or locking; one resolver should serve a single report run
		 * on one thread.
		 */
		private Map<String, String> cache = new HashMap<String, String>();
		
		/**
		 * A null result from getDescriptionValue is cached but still treated as a miss, so that
		 * status is looked up again every time.
		 */
		public String getDescription(String status) {
			if (status == null) {
				return null;
			}
			
			String result = cache.get(status);
			
			if (result == null) {
				result = getDescriptionValue(status);
				cache.put(status, result);
			}
			
			return result;
		}
		
		protected abstract String getDescriptionValue(String status);
	}
	
	private SummaryAuditReportUtils() {
	}
	
	/**
	 * to check if print is allowed - only for namibia
	 */
	public static boolean isPrintAllowed(String bic) {
		return BICUtils.isCountyCodeFromBIC(NAMIBIA_COUNTRY_CODE, bic);
	}
	
	public static boolean isAnyDomesticInstruction(InstructionGroupDetailsTO batch) {
		if (batch == null) {
			return false;
		}
		
		List<InstructionTO> instructions = batch.getInstructions();
		
		if (instructions == null) {
			return false;
		}
		
		for (InstructionTO instruction : instructions) {
			// Null entries are skipped here, whereas isAllDomesticInstructions treats them as
			// non-domestic.
			if (instruction == null) {
				continue;
			}
			
			// Comparison ignores case, so "DOMESTIC" and "domestic" both match.
			if (DOMESTIC_INSTRUMENT.equalsIgnoreCase(instruction.getDomesticCrossBorder())) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isAllDomesticInstructions(InstructionGroupDetailsTO batch) {
		if (batch == null) {
			return false;
		}
		
		List<InstructionTO> instructions = batch.getInstructions();
		
		// An empty batch counts as not all domestic, so the method never returns true vacuously.
		if (instructions == null || instructions.isEmpty()) {
			return false;
		}
		
		for (InstructionTO instruction : instructions) {
			if (instruction == null) {
				return false;
			}
			
			if (DOMESTIC_INSTRUMENT.equalsIgnoreCase(instruction.getDomesticCrossBorder())) {
				continue;
			} else {
				return false;
			}
		}
		
		return true;
	}

}
