/*
 * Turns account verification codes and account type names into display text and lookup keys, turns
 * nulls into empty strings, and formats dates in a user's time zone. The methods share no state;
 * getDateInUserTimeZone is the only one that chains, asking getUserTimeZone for the zone before
 * formatting.
 */
package za.co.sb.payments.common.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class AVSCommonUtils {
    /**
     * Matches Y, N and U in either case; null or empty input gives an empty string, and any other
     * code is passed back unchanged, e.g. "x" returns "x".
     */
    public String getAccountStatusFromStatusCode(String statusCode){
        if (StringUtils.isNotEmpty(statusCode)){
            if ("Y".equalsIgnoreCase(statusCode)){
                return "Open";
            }
            else if ("N".equalsIgnoreCase(statusCode)){
                return "Not open";
            }
            else
                if( "U".equalsIgnoreCase(statusCode)){
                return "Not found";
            }
            else return statusCode;
        }
        else return "";

    }
    /**
     * Same pattern as getAccountStatusFromStatusCode with L and R added, but here U reads
     * "Unknown" instead of "Not found".
     */
    public String getStatusFromStatusCode(String statusCode){
        if (StringUtils.isNotEmpty(statusCode)){
            if ("Y".equalsIgnoreCase(statusCode)){
                return "Yes";
            }
            else if ("N".equalsIgnoreCase(statusCode)){
                return "No";
            }
            else
            if( "U".equalsIgnoreCase(statusCode)){
                return "Unknown";
            }
            else  if( "L".equalsIgnoreCase(statusCode)){
                return "Late";
            }
            else if ("R".equalsIgnoreCase(statusCode)){
                return "Rejected";
            }
            else return statusCode;
        }
        else return "";

    }
    /**
     * Uses toString for any non-null value, so numbers and other objects come back in their string
     * form; null gives an empty string.
     */
    public String ifNullAssignEmptyString(Object value){
        if (value != null)
            return value.toString();
        else
            return "   ".trim();
    }

    /**
     * Names must match exactly, case included; anything else gets the "00-" prefix, e.g. "Loan"
     * gives "00-Loan" and null gives "00-null".
     */
    public String getAccountTypeCodeFromName(String accountTypeName){
        if("Current / Cheque".equals(accountTypeName))
            return "01-Current / Cheque";
        else if("Savings".equals(accountTypeName))
            return "02-Savings";
        else if("Transmission".equals(accountTypeName))
            return "03-Transmission";
        else if("Bond".equals(accountTypeName))
            return "04-Bond";
        else if ("Investment".equals(accountTypeName))
            return "06-Investment";
        else
           return "00-" + accountTypeName;
    }

    /**
     * Strips spaces, then slashes, then lowercases and prefixes: "01-Current / Cheque" becomes
     * "01-Current/Cheque", then "01-CurrentCheque", then "INI01-currentcheque". A null argument
     * throws NullPointerException.
     */
    public String getAccountTypeKeyFromCode(String accountCodeValue) {
        return "INI" + accountCodeValue.replaceAll(" ", "").replaceAll("/", "").toLowerCase();
    }

    /**
     * Builds a new mutable single-element list on each call, so a caller that changes it does not
     * affect other callers.
     */
    public List<String> getFAPS(){
        List<String> fapList = new ArrayList<>();
        fapList.add("FundTransfersAccountVerificationOnlineView");
        return fapList;
    }

    public List<String> getBVAFAPS(){
        List<String> fapList = new ArrayList<>();
        fapList.add("BVAFundTransfersAccountVerificationOnlineView");
        return  fapList;
    }

    //check and handle null values
    public String checkAndReturnValue(String param){
        if (param == null)
            return "";
        else
            return param;
    }

    /**
     * The user's location is considered only when the JVM default zone ID contains "GMT".
     * TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown location,
     * whose display name reads Greenwich Mean Time, falls back to the default zone, as does any
     * default zone without "GMT" in its ID.
     */
    public TimeZone getUserTimeZone(String userLocation){
        String utilTimeZone = TimeZone.getDefault().getID();
        if(utilTimeZone.contains("GMT")){
            if(!(TimeZone.getTimeZone(userLocation).getDisplayName().contains("Greenwich Mean Time"))){
                return TimeZone.getTimeZone(userLocation);
            }else {
                return TimeZone.getDefault();
            }
        }else {
            return TimeZone.getDefault();
        }
    }


    /**
     * A new SimpleDateFormat is made on each call because instances are not safe to share between
     * threads. A null date or any exception while formatting gives an empty string, so the caller
     * never sees a failure.
     */
    public String getDateInUserTimeZone(Date date, String userLocation){
        try {
            SimpleDateFormat d2sFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
            d2sFormatter.setTimeZone(getUserTimeZone(userLocation));
            if (date == null) return "";
            return d2sFormatter.format(date);
        }catch (Exception e){
            return "";
        }
    }
}
