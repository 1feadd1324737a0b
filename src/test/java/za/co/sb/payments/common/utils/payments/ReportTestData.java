/*
 * Static builders that each return a new report transfer object, filled from the arguments plus a
 * few fixed values; the class holds no state and cannot be instantiated.
 */
package za.co.sb.payments.common.utils.payments;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import za.co.sb.payments.instructionservice.to.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.instructionservice.to.IARBatchInstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionAuditTO;
import za.co.sb.payments.instructionservice.to.InstructionTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;

/**
 * Builders shared by the report preparation tests.
 */
final class ReportTestData
{
    private ReportTestData()
    {
    }

    /**
     * Account number and IBAN derive from the id, e.g. id 7 gives ACC7 and IBAN7, while sort code
     * and BIC are the same for all; the amount must be a valid decimal string or BigDecimal throws
     * NumberFormatException.
     */
    static IARBatchInstrTxnDetailsTO transaction(long id, String status, String amount, String rtgs)
    {
        IARBatchInstrTxnDetailsTO transaction = new IARBatchInstrTxnDetailsTO();
        transaction.setTransactionId(id);
        transaction.setStatus(status);
        transaction.setAmount(new BigDecimal(amount));
        transaction.setRTGS(rtgs);
        transaction.setAccountNumber("ACC" + id);
        transaction.setSortCode("051001");
        transaction.setIban("IBAN" + id);
        transaction.setBic("SBZAZAJJ");
        return transaction;
    }

    /** A batch instruction paying by pre-booked deal, its transactions in the given order. */
    static IARBatchInstructionDetailsTO batchInstruction(long key, IARBatchInstrTxnDetailsTO... transactions)
    {
        // One credit with an empty exchange-rate list, so readers of the rates find no entries
        // rather than null.
        TransactionCRUDTO credit = new TransactionCRUDTO();
        credit.setRateRequestType("Pre booked deal");
        credit.setTransactionExchangeRateList(new ArrayList<>());
        IARBatchInstructionDetailsTO instruction = new IARBatchInstructionDetailsTO();
        instruction.setInstructionKey(key);
        instruction.setFxOnInstruction("Yes");
        instruction.setCreditTransactions(Arrays.asList(credit));
        // The transactions are copied into an ArrayList so callers can add or remove entries,
        // which the fixed-size Arrays.asList view would reject.
        instruction.setBatchInstrTxnDetailsTO(new ArrayList<>(Arrays.asList(transactions)));
        return instruction;
    }

    /**
     * Passing (String[]) null stores null rather than an empty array, because varargs hand the
     * given array over as is.
     */
    static InstructionAuditTO audit(String event, String messageKey, String user, long time, String... parameters)
    {
        InstructionAuditTO audit = new InstructionAuditTO();
        audit.setAuditEvent(event);
        audit.setMessageKey(messageKey);
        audit.setCustomerUserName(user);
        audit.setAuditEventTimeStamp(time);
        audit.setAuditEventParameters(parameters);
        return audit;
    }

    static InstructionTO instruction(Long key, Long instrumentKey, String countryCode, String bankCode)
    {
        InstructionTO instruction = new InstructionTO();
        instruction.setInstructionKey(key);
        instruction.setInstrumentKey(instrumentKey);
        instruction.setCountryCode(countryCode);
        instruction.setBankCode(bankCode);
        return instruction;
    }

    /** The caller's instruction lookup: an EFT instruction, remembering the keys it was asked for. */
    static InstructionTO eft(InstructionTO query, Long[] asked)
    {
        // asked needs at least two slots: index 0 receives the queried instruction key and index 1
        // the instrument key, so a test can check what the lookup was asked for.
        asked[0] = query.getInstructionKey();
        asked[1] = query.getInstrumentKey();
        // The result is a new instruction carrying only the eft transaction type, none of the
        // queried keys.
        InstructionTO found = new InstructionTO();
        found.setTransactionType("eft");
        return found;
    }
}
