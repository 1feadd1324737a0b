/*
 * Defines the payment status codes as enum constants and classifies them through fixed lookup
 * tables built in static blocks. Each constant carries a short code, and fromCode turns a stored
 * code back into a constant; the String-taking in-flight checks go through it before testing set
 * membership. Separate sets mark final error statuses, in-flight statuses and statuses an
 * instruction may start from, and a map sends an intermediate status on to the status it moves
 * forward to. The tables are filled once at class load and the shown methods only read them.
 */
package za.co.sb.cashmanutils.common_utils.status;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public enum PaymentStatus {

    /**
     * FINAL_AUDIT_FAIL reuses the code "IF" of PROCESSING_FAILED, which it may reference because
     * that constant is declared earlier. Codes are therefore not unique: fromCode("IF") returns
     * PROCESSING_FAILED because it comes first in declaration order, so FINAL_AUDIT_FAIL cannot be
     * recovered from its code.
     */
    CREATED_UNVALIDATED("CU"), RECEIVED("RC"), PRE_RECEIVED("PC"), INCOMPLETE(
            "IC"), VALIDATION_FAILED("VF"), TECHNICAL_ERROR("TE"), CUSTOMER_PRE_REPAIR(
            "CP"), APPROVED("AP"), NOT_APPROVED("NP"), DECLINED_APPROVAL("DE"), AWAITING_BANK_APPROVAL(
            "BA"), AWAITING_CUSTOMER_APPROVAL("CA"), BANK_FEC_RATE_APPROVE(
            "BF"), BANK_SPOT_RATE_APPROVE("BS"), DECLINED_MANUALLY_REJECTED(
            "MR"), REPAIRED("RD"), NOT_REPAIRED("NR"), AWAITING_BANK_REPAIR(
            "BR"), AWAITING_CUSTOMER_REPAIR("CR"), NOT_AUTHORISED("NA"), AUTHORISED(
            "AU"), AWAITING_AUTHORISED("AA"), PARTIALLY_AUTHORISED(
            "PA"), NOT_WAREHOUSED("NW"), WAREHOUSED("WA"), RELEASED("WR"), FORCED_RELEASE(
            "FR"), DELETED("ID"), COMPLETED_INTERIM_AUDIT("CI"), SUBMITTED(
            "PW"), READY_TO_SUBMIT("RE"), INVALID("IV"), PROCESSING("PO"), PROCESSED(
            "PR"), PROCESSED_WITH_ERRORS("PE"), READY_FOR_MANUAL_PROCESSING(
            "RM"), PROCESSING_FAILED("IF"), FINAL_AUDIT_FAIL(
            PROCESSING_FAILED.code), FINAL_AUDIT_SUCCESS("IS"), SYSTEM_CANCELLED(
            "RJ"), AWAITING_GM_RESPONSE("AG"), GM_RESPONSE_NOT_REQUIRED(
            "ANG"), ACTIVE("ACT"), RERELEASED("RR"), INSUFFICIENT_FUNDS(
            "IFU"), INSUFFICIENT_FUNDS_FAILED("IFF"), PARTIALLY_PROCESSED(
            "IP"), PENDING_REFERENCE_VALIDATION("PRV"), UNKNOWN("00"),
    TAX_REFERENCE_EXPIRED_FAILED("TEX"), SHORT_NAME_IS_IN_DEBIT_ORDER_ABUSE_LIST(
            "UPC"), RECALL("RCL"), ACCOUNT_VALIDATION_PROCESSED("PD"),
    INSUFFICIENT_MINIMUM_BALANCE("BMB"), ACCOUNT_VALIDATION_FAILED(
            "AVF"), AWAITING_GMO_APPROVE("AGA");

    /**
     * Public and final, so callers can read it directly or through getCode; it is the value
     * fromCode matches against.
     */
    public final String code;

    /**
     * Only these three error statuses count as final here, so isFinal is false for every other
     * constant, PROCESSED and DELETED included.
     */
    private static final HashSet<PaymentStatus> FINAL_STATUSES = new HashSet<PaymentStatus>();
    static {
        FINAL_STATUSES.addAll(Arrays.asList(new PaymentStatus[]{
                // Final error cases
                TECHNICAL_ERROR, VALIDATION_FAILED, ACCOUNT_VALIDATION_FAILED}));
    }

    /**
     * Keys are intermediate statuses and values are their targets; isIntermediate and moveForward
     * both read this one map.
     */
    private static HashMap<PaymentStatus, PaymentStatus> intermediateStatuses = new HashMap<PaymentStatus, PaymentStatus>();

    static {
        // maps an intermediate status to the status it moves forward to
        intermediateStatuses.put(CUSTOMER_PRE_REPAIR,
                AWAITING_CUSTOMER_REPAIR);
    }

    /*
     * Transaction statuses that are classed as 'InFlight'.
     */
    private static final Set<PaymentStatus> IN_FLIGHT_STATUSES = new HashSet<>();

    static {
        IN_FLIGHT_STATUSES.addAll(Arrays.asList(
                // expected downstream Payment inflight statuses
                CREATED_UNVALIDATED,
                RECEIVED,
                RELEASED,
                REPAIRED,
                APPROVED,
                NOT_APPROVED,
                DECLINED_APPROVAL,
                NOT_AUTHORISED,
                AUTHORISED,
                NOT_WAREHOUSED,
                COMPLETED_INTERIM_AUDIT,
                SUBMITTED,
                READY_TO_SUBMIT,
                SYSTEM_CANCELLED,
                ACCOUNT_VALIDATION_PROCESSED,
                AWAITING_GMO_APPROVE
        ));
    }

    /**
     * Overlaps the in-flight set but is not the same: AWAITING_GM_RESPONSE and RERELEASED are
     * valid starting statuses but not in flight, while RELEASED and SUBMITTED are in flight but
     * not valid starts.
     */
    private static final Set<PaymentStatus> VALID_STARTING_INSTRUCTION_STATUSES = new HashSet<>();

    static {
        VALID_STARTING_INSTRUCTION_STATUSES.addAll(Arrays.asList(
                // Instruction status statuses.
                CREATED_UNVALIDATED,
                RECEIVED,
                REPAIRED,
                COMPLETED_INTERIM_AUDIT,
                AUTHORISED,
                APPROVED,
                AWAITING_GM_RESPONSE,
                RERELEASED,
                ACCOUNT_VALIDATION_PROCESSED,
                AWAITING_GMO_APPROVE
        ));
    }



    /**
     * Scans values() in declaration order with an exact, case-sensitive match. A null or unmatched
     * code yields UNKNOWN rather than null, e.g. "AP" gives APPROVED but "ap" gives UNKNOWN, so
     * callers cannot tell an unmatched code from the code "00".
     */
    public static PaymentStatus fromCode(String code) {
        for (PaymentStatus ps : values()) {
            if (ps.code.equals(code)) {
                return ps;
            }
        }
        return UNKNOWN;
    }

    /**
     * A null argument returns false, as HashSet.contains(null) finds no entry.
     */
    public static boolean isFinal(PaymentStatus ps) {
        return FINAL_STATUSES.contains(ps);
    }

    public static boolean isIntermediate(PaymentStatus ps) {
        return intermediateStatuses.containsKey(ps);
    }

    /**
     * Returns null for any status that is not a map key, so check isIntermediate first;
     * CUSTOMER_PRE_REPAIR moves forward to AWAITING_CUSTOMER_REPAIR.
     */
    public static PaymentStatus moveForward(PaymentStatus ps) {
        return intermediateStatuses.get(ps);
    }

    public static boolean isValidStartingInstructionStatus(PaymentStatus paymentStatus) {
        return (VALID_STARTING_INSTRUCTION_STATUSES.contains(paymentStatus));
    }

    /**
     * Works on the stored code, not the constant: "RC" resolves to RECEIVED and is in flight,
     * while an unmatched code such as "XX" becomes UNKNOWN, which is not in the set, so it gives
     * false.
     */
    public static boolean isInFlightTransactionStatus(String status) {

        PaymentStatus paymentStatus = PaymentStatus.fromCode(status);
        return IN_FLIGHT_STATUSES.contains(paymentStatus);
    }

    private PaymentStatus(String code) {
        this.code = code;

    }

    /**
     * Returns true at the first in-flight code and false for an empty collection; each element
     * goes through fromCode, so unmatched codes simply count as not in flight.
     */
    public static boolean containsInFlightInstructionStatuses(Collection<String> statuses) {

        for (String status : statuses) {
            if (isInFlightTransactionStatus(status)) {
                return true;
            }

        }
        return false;
    }

    public String getCode() {
        return this.code;
    }

}
