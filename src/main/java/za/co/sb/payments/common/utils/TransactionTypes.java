package za.co.sb.payments.common.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Enum class holds a list of all transaction types that are valid in payment processing.
 * Additionally, it includes two sets which list the positive transaction types for BVA and CVA accounts
 * as well as a list of neutral transaction types
 *
 */
enum TransactionTypes {
    RC("RC"), RD("RD"), AP("AP"), NP("NP"), DE("DE"), NA("NA"), AU("AU"),
    NW("NW"), WR("WR"), CI("CI"), AA("AA"), AI("AI"), CA("CA"), WA("WA"), TS("TS"),
    PR("PR"), RM("RM"), COF("COF"), DPFO("DPFO"), CR("CR"),
    // Neutral Transaction Types
    D("D"), NR("NR");

    private final String transactionType;

    /** Set of positive transactions that are identified on CVAccounts **/
    private static final Set<TransactionTypes> POSITIVE_TRANSACTION_TYPES_CVA;

    /** Set of positive transactions that are identified on BVAccounts **/
    private static final Set<TransactionTypes> POSITIVE_TRANSACTION_TYPES_BVA;

    /** Set of neutral transactions **/
    private static final Set<TransactionTypes> NEUTRAL_TRANSACTION_TYPES;

    // Static initializers for each of the sets
    static {
        POSITIVE_TRANSACTION_TYPES_CVA = new HashSet<TransactionTypes>();
        POSITIVE_TRANSACTION_TYPES_CVA.addAll(Arrays.asList(WA, TS, PR, RM, COF,
                CR, RC, RD, AP, NP,
                DE, NA, AU, NW, WR,
                CI, AA, AI, CA, DPFO));

        POSITIVE_TRANSACTION_TYPES_BVA = new HashSet<TransactionTypes>();
        // CR is listed twice, which the set absorbs; unlike the CVA set, DPFO is absent, so it is
        // positive for CVA only.
        POSITIVE_TRANSACTION_TYPES_BVA.addAll(Arrays.asList(WA, TS, CR, CR, RC,
                RD, AP, NP, DE, NA, AU,
                NW, WR, CI, AA, AI, CA,
                PR, RM, COF));
        
        // D and NR appear in neither positive set, so a type is never both neutral and positive.
        NEUTRAL_TRANSACTION_TYPES = new HashSet<TransactionTypes>();
        NEUTRAL_TRANSACTION_TYPES.addAll(Arrays.asList(D, NR));
    }

    /**
     * Checks if the specified transactionType is a positive transaction on BVAccount
     * @param transactionType The transaction type to return an answer for
     * @return boolean whether the incoming transaction type is a positive for BVA accounts
     */
    public static boolean isPositiveTransactionForBVA(String transactionType) {
        TransactionTypes type = null;
        try {
            // valueOf matches the constant name, not the stored code string; null or unknown names
            // throw and are reported as false.
            type = TransactionTypes.valueOf(transactionType);
        } catch (Exception exception) {
            return false;
        }
        return POSITIVE_TRANSACTION_TYPES_BVA.contains(type);
    }
    
    /**
     * Checks if the specified transactionType is a positive transactions on CVAccounts
     * @param transactionType The transaction type to return an answer for
     * @return boolean whether the incoming transaction type is a positive for CVA accounts
     */
    public static boolean isPositiveTransactionForCVA(String transactionType) {
        TransactionTypes type = null;
        try {
            type = TransactionTypes.valueOf(transactionType);
        } catch (Exception exception) {
            return false;
        }
        return POSITIVE_TRANSACTION_TYPES_CVA.contains(type);
    }

    public static boolean isNeutralTransactionType(String transactionType) {
        TransactionTypes type = null;
        try {
            type = TransactionTypes.valueOf(transactionType);
        } catch (Exception exception) {
            return false;
        }
        return NEUTRAL_TRANSACTION_TYPES.contains(type);
    }

    private TransactionTypes(String transactionType) {
        this.transactionType = transactionType;
    }
}
