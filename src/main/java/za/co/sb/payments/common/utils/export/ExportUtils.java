/*
 * Writes payment instructions and transaction reports to a Writer as lines of fixed-width or
 * delimited records. Two static maps hold the layouts: a key gives a list of
 * source:format:property specs, and the same key plus Length gives the column widths. The export
 * methods build a layout key from the format, the record kind and the report flags. For each
 * record, an appendFillersAndPrint variant resolves every spec through getDataFromObject, which
 * calls get plus the property by reflection, formats the value and fits it to its width with
 * toLength. On the instruction path, status-code reads raise totalRejected and maxTransCount
 * before the trailer prints them, and fileFormat controls EscapedCsv quoting.
 */
package za.co.sb.payments.common.utils.export;

import java.io.Writer;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import za.co.sb.payments.common.to.instruction.InstructionAuditListTO;
import za.co.sb.payments.common.to.instruction.InstructionAuditTO;
import za.co.sb.payments.common.to.instruction.InstructionCRUDTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.to.transactionsreports.CreditTransactionListTO;
import za.co.sb.payments.to.transactionsreports.CreditTransactionTO;
import za.co.sb.payments.to.transactionsreports.DebitTransactionTO;
import za.co.sb.payments.to.transactionsreports.TransactionExportListTO;
import za.co.sb.payments.to.transactionsreports.TransactionExportTO;
import za.co.sb.payments.to.transactionsreports.TransactionsExportMapTO;

/**
 * Use for all export functionality:
 *
 * Instruction file export Transaction report file export
 *
 */
public class ExportUtils implements ExportConstants {

    /**
     * Map of export file columns format
     */
    private static final Map<String, List<String>> FOMAT_MAP = new HashMap<String, List<String>>();
    /**
     * Layouts for exportCollectionData, keyed like FOMAT_MAP and read only by that method. Unlike
     * the instruction path, CSV collection layouts are stored under their own Csv keys rather than
     * folded onto Fixed ones. Every key here contains Final, so only final collection exports find
     * a layout.
     */
    private static final Map<String, List<String>> COL_FORMAT_MAP = new HashMap<String, List<String>>();

    static {
        // A spec splits on colons into source, format and property. Recordtype::SB yields the
        // literal SB, and ::Filler has no source and comes out blank.
        // Instruction:DateFormat:ExecutionDate calls getExecutionDate on the instruction and
        // renders the millisecond value as yyyyMMdd. Source names are matched case-insensitively,
        // so RecordType works the same as Recordtype.
        FOMAT_MAP.put("DatedFixedFieldsHeader", convertArraytoList(
                "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler", ","));
        // Widths pair with the specs by position, and the writer reads one width per spec, so both
        // lists must change together when a column is added or removed. Here 2+8+30+252 gives a
        // 292-character fixed line, the same total as the Dated detail and trailer layouts.
        FOMAT_MAP.put("DatedFixedFieldsHeaderLength", convertArraytoList("2,8,30,252", ","));
        // Detail lines read both the line's own transaction (Transaction) and a debit object
        // (DebitTransaction); getDataFromObject chooses that debit object from how many debits the
        // instruction has. Reading Transaction::StatusCode here is also what raises the rejected
        // and accepted counts that the trailer prints.
        FOMAT_MAP.put(
                "DatedFixedFieldsDetail",
                convertArraytoList(
                        "Recordtype::SD,Transaction::AccountNumber,Transaction::BranchSortCode,Transaction::AccountOwnerName,Transaction::TransactionType,Transaction:NumberFormat:Amount,Transaction::StatusCode,Transaction::StatusDesc,DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,::CompanyCode,Transaction::TransactionId,::InternalRefNumber,::Filler",
                        ","));
        FOMAT_MAP.put("DatedFixedFieldsDetailLength", convertArraytoList("2,13,6,20,1,15,2,20,13,6,4,7,10,173", ","));
        // The two count columns are not read from any object. getDataFromObject recognises their
        // property names and substitutes the running counters, so the trailer has to be written
        // after every transaction line.
        FOMAT_MAP.put("DatedFixedFieldsTrailer",
                convertArraytoList("Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
        FOMAT_MAP.put("DatedFixedFieldsTrailerLength", convertArraytoList("2,7,7,276", ","));
        // The Final variants of the Dated layouts repeat the non-final specs and widths, so a
        // final Dated export produces the same columns as a non-final one.
        FOMAT_MAP.put("DatedFixedFieldsFinalHeader", convertArraytoList(
                "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler", ","));
        FOMAT_MAP.put("DatedFixedFieldsFinalHeaderLength", convertArraytoList("2,8,30,252", ","));
        FOMAT_MAP.put(
                "DatedFixedFieldsFinalDetail",
                convertArraytoList(
                        "Recordtype::SD,Transaction::AccountNumber,Transaction::BranchSortCode,Transaction::AccountOwnerName,Transaction::TransactionType,Transaction:NumberFormat:Amount,Transaction::StatusCode,Transaction::StatusDesc,DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,::CompanyCode,Transaction::TransactionId,::InternalRefNumber,::Filler",
                        ","));
        FOMAT_MAP.put("DatedFixedFieldsFinalDetailLength", convertArraytoList("2,13,6,20,1,15,2,20,13,6,4,7,10,173", ","));
        FOMAT_MAP.put("DatedFixedFieldsFinalTrailer",
                convertArraytoList("Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
        FOMAT_MAP.put("DatedFixedFieldsFinalTrailerLength", convertArraytoList("2,7,7,276", ","));
        FOMAT_MAP.put("SsvsFixedFieldsHeader", convertArraytoList(
                "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler", ","));
        FOMAT_MAP.put("SsvsFixedFieldsHeaderLength", convertArraytoList("2,8,30,252", ","));
        // Ssvs has both Detail and Contra layouts. Outside Nbol, exportData writes debit
        // transactions with Detail and credit transactions with Contra. Entries without a source,
        // such as ::RejectionCode or ::Description, come out as spaces padded to their width.
        FOMAT_MAP
                .put("SsvsFixedFieldsDetail",
                        convertArraytoList(
                                "Recordtype::SD,Transaction::CustomerId,Transaction::AccountNumber,Transaction::BranchSortCode,Transaction::AccountType,Transaction::AccountOwnerName,Transaction::TransactionType,Transaction:NumberFormat:Amount,Transaction::TransactionReference,::RejectionCode,::RejectionCodeDesc,Transaction::Description,DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,Instruction::InstructionId,Transaction::TransactionId,::InternalRefNumber,::Description,Transaction::RtgsIndicator,::Filler",
                                ","));
        FOMAT_MAP.put("SsvsFixedFieldsDetailLength", convertArraytoList("2,16,13,6,3,30,1,15,10,2,25,30,13,6,3,5,10,30,1,71", ","));
        FOMAT_MAP
                .put("SsvsFixedFieldsContra",
                        convertArraytoList(
                                "Recordtype::SC,Instruction::InstructionId,Transaction::TransactionId,Transaction::TransactionType,DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,Transaction::AccountType,DebitTransaction::AccountName,Transaction:NumberFormat:Amount,Transaction::TransactionReference,::RejectionCode,::RejectionCodeDesc,::Filler",
                                ","));
        FOMAT_MAP.put("SsvsFixedFieldsContraLength", convertArraytoList("2,3,5,1,13,6,3,30,15,30,2,25,157", ","));
        FOMAT_MAP.put("SsvsFixedFieldsTrailer",
                convertArraytoList("Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
        FOMAT_MAP.put("SsvsFixedFieldsTrailerLength", convertArraytoList("2,7,7,276", ","));
        // HistoryList entries call their getters on the InstructionAuditListTO itself rather than
        // on a single audit entry, and their widths of 72, 54 and 45 follow in the length list.
        FOMAT_MAP
                .put("SsvsFixedFieldsFinalHeader",
                        convertArraytoList(
                                "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,HistoryList::ReleaseDate,HistoryList::ReleaseTime,HistoryList::ReleaseOperator,::Filler",
                                ","));
        FOMAT_MAP.put("SsvsFixedFieldsFinalHeaderLength", convertArraytoList("2,8,30,72,54,45,81", ","));
        FOMAT_MAP
                .put("SsvsFixedFieldsFinalDetail",
                        convertArraytoList(
                                "Recordtype::SD,Transaction::CustomerId,Transaction::AccountNumber,Transaction::BranchSortCode,Transaction::AccountType,Transaction::AccountOwnerName,Transaction::TransactionType,Transaction:NumberFormat:Amount,Transaction::TransactionReference,Transaction::StatusCode,Transaction::StatusDesc,Transaction::Description,DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,Instruction::InstructionId,Transaction::TransactionId,::InternalRefNumber,Instruction::Description,Transaction::RtcIndicator,Transaction::IsnNumber,::Filler",
                                ","));
        // The final Ssvs detail adds Transaction::IsnNumber and RtcIndicator. exportData
        // overwrites both with N only on credit transactions, just before those are written.
        FOMAT_MAP.put("SsvsFixedFieldsFinalDetailLength",
                convertArraytoList("2,16,13,6,3,30,1,15,10,2,25,30,13,6,3,5,10,30,1,10,61", ","));
        FOMAT_MAP
                .put("SsvsFixedFieldsFinalContra",
                        convertArraytoList(
                                "Recordtype::SC,Instruction::InstructionId,Transaction::TransactionId,Transaction::TransactionType,DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,Transaction::AccountType,Transaction::AccountName,Transaction:NumberFormat:Amount,Transaction::TransactionReference,::RejectionCode,::RejectionCodeDesc,::Filler",
                                ","));
        FOMAT_MAP.put("SsvsFixedFieldsFinalContraLength", convertArraytoList("2,3,5,1,13,6,3,30,15,30,2,25,157", ","));
        FOMAT_MAP.put("SsvsFixedFieldsFinalTrailer",
                convertArraytoList("Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
        FOMAT_MAP.put("SsvsFixedFieldsFinalTrailerLength", convertArraytoList("2,7,7,276", ","));

        // The Nbol header reads CustomerUserName through AuditList, which is the entry returned by
        // getInstructionCreateAuditTO. It formats the group key and the instruction id as 19-digit
        // zero-padded numbers, so 42 becomes 0000000000000000042.
        FOMAT_MAP
                .put("NbolFixedFieldsHeader",
                        convertArraytoList(
                                "Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,AuditList::CustomerUserName,Instruction:NumberFormat19:InstructionGroupKey,Instruction:NumberFormat19:InstructionId,Instruction:DateFormat:ExecutionDate,Instruction::Description,Instruction::ServiceLevel,::Filler",
                                ","));
        FOMAT_MAP.put("NbolFixedFieldsHeaderLength", convertArraytoList("2,20,70,30,19,19,8,30,20,103", ","));

        // For Nbol, exportData writes debit transactions with this Contra layout and credit
        // transactions with the Detail layout, the reverse of the other instruction formats.
        // BatchTotal uses NumberFormat, which yields 15 implied-cent digits to fill its
        // 15-character column.
        FOMAT_MAP
                .put("NbolFixedFieldsContra",
                        convertArraytoList(
                                "Recordtype::SC,Transaction::TransactionType,DebitTransaction::AccountNumber,DebitTransaction::AccountName,DebitTransaction::BranchSortCode,DebitTransaction::BicCode,Instruction::CustomerPaymentProfileName,DebitTransaction::AccountCurrency,Instruction:NumberFormat:BatchTotal,::Filler",
                                ","));
        FOMAT_MAP.put("NbolFixedFieldsContraLength", convertArraytoList("2,1,34,35,15,11,35,3,15,162", ","));
        // TransactionId goes through NumberFormat5, so id 7 prints as 00007. RtgsRtcIndicator is
        // set to N by exportData before each credit line is written.
        FOMAT_MAP
                .put("NbolFixedFieldsDetail",
                        convertArraytoList(
                                "Recordtype::SD,Transaction:NumberFormat5:TransactionId,Transaction::AccountNumber,Transaction::BicCode,Transaction::BranchSortCode,Transaction::AccountOwnerName,::BeneficiaryOrDebtorType,Transaction::CustomerId,::Filler,Transaction:NumberFormat:Amount,Transaction::Currency,Transaction::StatusCode,Transaction::StatusDesc,Transaction::RtgsRtcIndicator,::Filler",
                                ","));
        FOMAT_MAP.put("NbolFixedFieldsDetailLength", convertArraytoList("2,5,34,11,15,35,1,16,35,15,3,2,52,1,60", ","));
        FOMAT_MAP
                .put("NbolFixedFieldsTrailer",
                        convertArraytoList(
                                "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
        FOMAT_MAP.put("NbolFixedFieldsTrailerLength", convertArraytoList("2,6,6,278", ","));

        // Instruction::CustomerStatusDescription sits at index 3 with width 50, and for non-BVA
        // instructions exportData drops both the spec and that width. AuditList::CustomerUserName
        // appears twice, so the same value fills both columns. HistoryArray takes the first
        // element of the array returned for the last authorised audit entry.
        FOMAT_MAP
                .put("NbolFixedFieldsFinalHeader",
                        convertArraytoList(
                                "Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,Instruction::CustomerStatusDescription,AuditList::CustomerUserName,AuditList::CustomerUserName,HistoryArray::AuditEventParameters,Instruction::InstructionGroupKey,Instruction::BatchStatus,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler",
                                ","));
        FOMAT_MAP.put("NbolFixedFieldsFinalHeaderLength", convertArraytoList("2,20,70,50,30,30,30,19,50,8,30,273", ","));
        // EscapedCsv wraps the value in double quotes only when the raw format key passed to
        // exportData contains the upper-case text CSV; otherwise the value is left as it is.
        FOMAT_MAP
                .put("NbolFixedFieldsFinalContra",
                        convertArraytoList(
                                "Recordtype::SC,Instruction::InstructionId,Transaction::TransactionId,DebitTransaction::TransactionType,DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,DebitTransaction::BicCode,DebitTransaction::AccountName,DebitTransaction::AccountCurrency,DebitTransaction::Amount,::CustomerStatementReference,Transaction::Description,Instruction::FundingOptions,Instruction:EscapedCsv:ConcatenatedInstructionPayCodes,::Filler",
                                ","));
        FOMAT_MAP.put("NbolFixedFieldsFinalContraLength", convertArraytoList("2,13,5,1,34,15,11,35,3,15,35,35,30,100,133", ","));
        // Transaction::CustomerId:BeneficiaryCode has a fourth part, so getBeneficiaryCode is
        // called when getCustomerId returns null. PayAlert is read after earlier Transaction
        // columns have already run the pay-alert rewrite in getDataFromObject, so the column shows
        // the rewritten text.
        FOMAT_MAP
                .put("NbolFixedFieldsFinalDetail",
                        convertArraytoList(
                                "Recordtype::SD,Transaction::TransactionId,Transaction::AccountNumber,DebitTransaction::BicCode,Transaction::BranchSortCode,Transaction::AccountOwnerName,Transaction::CustomerId:BeneficiaryCode,Transaction::Description,Transaction::Amount,DebitTransaction::Currency,Transaction::StatusCode,Transaction::StatusDesc,Transaction::PayAlert,Transaction:EscapedCsv:ConcatenatedTransactionPayCodes, ::Filler",
                                ","));
        FOMAT_MAP.put("NbolFixedFieldsFinalDetailLength", convertArraytoList("2,9,34,11,15,35,16,35,15,3,2,52,40,150,63", ","));
        FOMAT_MAP
                .put("NbolFixedFieldsFinalTrailer",
                        convertArraytoList(
                                "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
        FOMAT_MAP.put("NbolFixedFieldsFinalTrailerLength", convertArraytoList("2,6,6,278", ","));

        // SA and the report layouts below are resolved by the report overload of
        // getDataFromObject. Its sources are the class names TransactionExportListTO,
        // CreditTransactionTO, DebitTransactionTO, CreditTransactionListTO and
        // TransactionsExportMapTO.
        FOMAT_MAP
                .put("SAFixedFieldsHeader",
                        convertArraytoList(
                                "Recordtype::SH,::Filler,TransactionExportListTO:DateFormat:FromDate,TransactionExportListTO:DateFormat:ToDate,DebitTransactionTO::CustomerId,::companyCode,::Filler",
                                ","));
        FOMAT_MAP.put("SAFixedFieldsHeaderLength", convertArraytoList("2,8,8,8,5,4,235", ","));

        FOMAT_MAP
                .put("SAFixedFieldsDetail",
                        convertArraytoList(
                                "Recordtype::SD,CreditTransactionTO::ValueDate,CreditTransactionTO::BeneficiaryCode,CreditTransactionTO::AccountNumber,CreditTransactionTO::SortCode,CreditTransactionTO::AccountType,CreditTransactionTO::AccountName,CreditTransactionTO::TransactionType,CreditTransactionTO:NumberFormat:TransactionAmountRet,CreditTransactionTO::StatementReference,CreditTransactionTO::ReasonCode,CreditTransactionTO::ReasonDescription,::RedirectAccountNumber,::RedirectSortCode,::RedirectAccountType,CreditTransactionTO::StatementReference,DebitTransactionTO::AccountNumber,DebitTransactionTO::SortCode,CreditTransactionTO::InstructionKey,CreditTransactionTO::TransactionId,::InternalReferenceNumber,::PaymentDescription,CreditTransactionTO::BusinessDate,CreditTransactionTO::ServiceLevel,CreditTransactionTO::ReturnType,::ACBTraceNumber,::Filler",
                                ","));
        // There are 27 widths for 27 specs. TransactionAmountRet with NumberFormat takes 16
        // characters here because the report resolver keeps the decimal point, so 100 becomes
        // 0000000000100.00. ValueDate has no format and is turned into yyyyMMdd, filling its width
        // of 8.
        FOMAT_MAP.put("SAFixedFieldsDetailLength", convertArraytoList("2,8,16,13,6,3,30,1,16,10,2,25,13,6,3,30,13,6,3,5,10,30,8,4,1,6,1", ","));
        FOMAT_MAP
                .put("SAFixedFieldsTrailer",
                        convertArraytoList(
                                "Recordtype::ST,::Filler,TransactionExportListTO::NumberOfCreditTransactions,TransactionExportListTO:NumberFormat:TotalTransactionAmountUnpaids,TransactionExportListTO::TotalTransactionsReturned,TransactionExportListTO:NumberFormat:TotalAmountRedirects,TransactionExportListTO::TotalTransactionsRedirected,::Filler",
                                ","));
        FOMAT_MAP.put("SAFixedFieldsTrailerLength", convertArraytoList("2,8,6,16,6,16,6,212", ","));
        // Recordtype entries holding digit strings such as 000000 print that literal text.
        // DateFormat6 renders the millisecond FromDate and ToDate as yyMMdd to fit their
        // six-character columns.
        FOMAT_MAP.put("ACBFixedFieldsHeader", convertArraytoList(
                "Recordtype::04,::UserCode,Recordtype::000000,Recordtype::000000,TransactionExportListTO:DateFormat6:FromDate,"
                        + "TransactionExportListTO:DateFormat6:ToDate,Recordtype::000000,Recordtype::0000,TransactionExportListTO::ServiceLevel,::Filler",
                ","));
        FOMAT_MAP.put("ACBFixedFieldsHeaderLength", convertArraytoList("2,4,6,6,6,6,6,4,10,130", ","));
        // AcbTransactionCode is assigned by the report exportData from classification and return
        // type just before each of these lines is written. DateFormat6 renders ValueDate as
        // yyMMdd, giving six characters for its width of 6.
        FOMAT_MAP.put("ACBFixedFieldsTransactionDetail", convertArraytoList(
                "CreditTransactionTO::AcbTransactionCode,DebitTransactionTO::SortCode,DebitTransactionTO::AccountNumber,::UserCode,::SequenceNumber,CreditTransactionTO::BankBranchName,CreditTransactionTO::AccountNumber,CreditTransactionTO::AccountType,CreditTransactionTO:NumberFormat11:TransactionAmountRet,CreditTransactionTO:DateFormat6:ValueDate,::OriginalEntryClass,CreditTransactionTO::OriginalTaxCode,CreditTransactionTO::ReasonCode,::Filler,::OriginalUserReference,CreditTransactionTO::AccountName,::Filler,::NewBranchNumber,::NewAccountNumber,::NewAccountType,::NewSequenceNumber,::NumberOfTimesRedirected,::NewActionDate,::Filler,CreditTransactionTO::BankName,CreditTransactionTO::DisputeReference,::Filler",
                ","));
        FOMAT_MAP.put("ACBFixedFieldsTransactionDetailLength", convertArraytoList("2,6,11,4,6,6,11,1,11,6,2,1,5,1,30,30,1,6,13,1,6,2,6,1,11,10,12", ","));
        // Written once per bank key, after all detail lines. The CreditTransactionListTO fields
        // come from that bank's list, so ConsolidationAmount and NumberOfTransactions are per
        // bank, while the dates come from the shared export list.
        FOMAT_MAP.put("ACBFixedFieldsConsolidatedDetail", convertArraytoList("Recordtype::20,::SortCode,::AccountNumber,"
                + "DebitTransactionTO::CustomerId,Recordtype::000000,::SortCode,::AccountNumber,Recordtype::1,"
                + "CreditTransactionListTO:NumberFormat11:ConsolidationAmount,TransactionExportListTO:DateFormat6:FromDate,::EntryClass,RecordType::0000,::BatchReferenceInputCentre,RecordType::00,RecordType::0000,"
                + "TransactionExportListTO:DateFormat6:ToDate,CreditTransactionListTO::NumberOfTransactions,::Filler,::NominatedAccount,::Filler,RecordType::21,::Filler", ","));
        FOMAT_MAP.put("ACBFixedFieldsConsolidatedDetailLength", convertArraytoList("2,6,11,4,6,6,11,1,11,6,2,4,3,2,4,6,6,9,30,36,2,12", ","));
        // NumberFormat12 gives twelve implied-cent digits, and this applies to the count
        // ConsolodationTransactionsSize as well, so a size of 3 prints as 000000000300. The
        // NumberOf counts are the values the report exportData sets on the export list just before
        // the trailer.
        FOMAT_MAP.put("ACBFixedFieldsTrailer", convertArraytoList("Recordtype::92,::UserCode,RecordType::000000,RecordType::000000,TransactionExportListTO:DateFormat6:FromDate,"
                + "TransactionExportListTO:DateFormat6:ToDate,TransactionExportListTO::NumberOfDebitTransactions,TransactionExportListTO::NumberOfCreditTransactions,"
                + "RecordType::000000,TransactionsExportMapTO:NumberFormat12:ConsolodationTransactionsSize,"
                + "TransactionExportListTO:NumberFormat12:TotalCreditValue,RecordType::000000000000,::Filler", ","));
        FOMAT_MAP.put("ACBFixedFieldsTrailerLength", convertArraytoList("2,4,6,6,6,6,6,6,6,12,12,12,96", ","));

        // The header line is printed without a credit transaction, so its CreditTransactionTO
        // columns come out blank. Only the export list and the first entry's debit supply values.
        FOMAT_MAP.put("UnpaidGlobalFixedFieldsHeader", convertArraytoList("Recordtype::UB,DebitTransactionTO::CustomerId,"
                + "DebitTransactionTO::CustomerName,TransactionExportListTO:DateFormat:FromDate,"
                + "TransactionExportListTO:DateFormat:ToDate,TransactionExportListTO::ServiceLevel," + "CreditTransactionTO::InstrumentTransactionType,"
                + "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler", ","));

        FOMAT_MAP.put("UnpaidGlobalFixedFieldsHeaderLength", convertArraytoList("2,20,70,8,8,20,184,20,20,20", ","));

        // TransactionAccNumRet is cleared on returned transactions (return type U) before each of
        // these lines is written, so for those transactions that column is blank.
        FOMAT_MAP.put("UnpaidGlobalFixedFieldsDetail", convertArraytoList("Recordtype::UD,CreditTransactionTO::InstructionKey,"
                + "CreditTransactionTO::TransactionId,CreditTransactionTO::BusinessDate,CreditTransactionTO::ValueDate,"
                + "CreditTransactionTO::TransactionType,CreditTransactionTO:NumberFormat:TransactionAmountRet,"
                + "CreditTransactionTO::AccountNumber,CreditTransactionTO::SortCode,CreditTransactionTO::Bic,"
                + "CreditTransactionTO::AccountOwnerName,CreditTransactionTO::TransactionType," + "CreditTransactionTO::ReasonCode,CreditTransactionTO::ReasonDescription,"
                + "CreditTransactionTO::TransactionAccNumRet,CreditTransactionTO::RedirectedSortCode,"
                + "CreditTransactionTO::RedirectedBicSwift,CreditTransactionTO::StatementReference,"
                + "CreditTransactionTO::ReturnType,::TRCIndicator,CreditTransactionTO::InstrumentTransactionType,"
                + "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler", ","));

        FOMAT_MAP.put("UnpaidGlobalFixedFieldsDetailLength", convertArraytoList("2,9,9,8,8,1,16,34,15,11,35,1,5,42,34,15,11,35,1,1,0,50,50,50", ","));

        // Used as the per-bank consolidated line for global unpaid exports. CreditTransactionTO
        // columns come from that bank's first credit, and TotalTransactionsReturned has already
        // been set by the time these lines print.
        FOMAT_MAP.put("UnpaidGlobalFixedFieldsContra", convertArraytoList("Recordtype::UC,Recordtype::D,DebitTransactionTO::AccountNumber,"
                + "DebitTransactionTO::SortCode,DebitTransactionTO::Bic,::OriginalCustomerNominatedAccountNumber,"
                + "::OriginalCustomerNominatedSortCode,::OriginalCustomerNominatedBic,::OriginalCustomerNominatedAccountName,"
                + "CreditTransactionTO::InstructionKey,CreditTransactionTO::BankName,CreditTransactionTO::ValueDate,"
                + "TransactionExportListTO::TotalTransactionsReturned,CreditTransactionTO::InstrumentTransactionType,"
                + "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler", ","));

        FOMAT_MAP.put("UnpaidGlobalFixedFieldsContraLength", convertArraytoList("2,2,34,15,11,34,15,11,35,9,35,8,6,81,50,50,50", ","));

        FOMAT_MAP.put("UnpaidGlobalFixedFieldsTrailer", convertArraytoList("Recordtype::UT,::Filler,TransactionExportListTO::NumberOfCreditTransactionsUnpaid,"
                + "TransactionExportListTO:NumberFormat:TotalCreditValue,TransactionExportListTO::NumberOfDebitTransactions,"
                + "TransactionExportListTO:NumberFormat:TotalDebitValue,TransactionExportListTO::TotalTransactionsReturned,TransactionExportListTO::TotalTransactionsRedirected,"
                + "TransactionExportListTO:NumberFormat:TotalAmountRedirects," + "::Filler", ","));

        FOMAT_MAP.put("UnpaidGlobalFixedFieldsTrailerLength", convertArraytoList("2,8,6,16,6,16,6,6,16,216", ","));

        // The ACB vet header is chosen when the report type is VET. Its key puts Vet after the
        // format, giving ACBFixedFieldsVetHeader.
        FOMAT_MAP.put("ACBFixedFieldsVetHeader", convertArraytoList("Recordtype::VH,::Filler,TransactionExportListTO:DateFormat:FromDate,"
                + "TransactionExportListTO:DateFormat:ToDate,DebitTransactionTO::CustomerId,::EFTCode,TransactionExportListTO::ServiceLevel,::Filler", ","));
        FOMAT_MAP.put("ACBFixedFieldsVetHeaderLength", convertArraytoList("2,8,8,8,5,4,4,169", ","));

        // ActionDate has no format, and the credit branch turns it into yyyyMMdd, giving 8
        // characters for its width of 8. TransactionAmount with NumberFormat11 fills its
        // 11-character column.
        FOMAT_MAP.put("ACBFixedFieldsVetDetail", convertArraytoList("Recordtype::VD,CreditTransactionTO::SortCode,::CustomerNominatedAccountNumber,::EFTCode,"
                + "::SequenceNumber,CreditTransactionTO::SortCode,CreditTransactionTO::AccountNumber,"
                + "CreditTransactionTO::AccountType,CreditTransactionTO:NumberFormat11:TransactionAmount,"
                + "CreditTransactionTO::ActionDate,::Filler,::Filler,::Filler,::Filler,::StatementReference,"
                + "CreditTransactionTO::AccountName,CreditTransactionTO::ReasonDescription,::Filler,"
                + "CreditTransactionTO::BankName,::Filler,::NonStandardAccountNumber,::Filler", ","));
        FOMAT_MAP.put("ACBFixedFieldsVetDetailLength", convertArraytoList("2,6,11,4,6,6,11,1,11,8,2,1,2,1,30,30,30,6,2,12,20,8", ","));

        // TotalValueTransactions and TotalNonValueTransactions have no source, so they print as
        // spaces. NumberOfCreditTransactions is the credit count that the report exportData sets
        // before the trailer.
        FOMAT_MAP.put("ACBFixedFieldsVetTrailer",
                convertArraytoList("Recordtype::VT,::Filler," + "TransactionExportListTO::NumberOfCreditTransactions," + "::TotalValueTransactions,::TotalNonValueTransactions,::Filler", ","));
        FOMAT_MAP.put("ACBFixedFieldsVetTrailerLength", convertArraytoList("2,8,15,15,15,153", ","));


        // The Global vet header and trailer keys start with Vet, while the Global vet detail key
        // ends with it (GlobalFixedFieldsVetDetail), which matches how the report exportData
        // builds each key.
        FOMAT_MAP.put("VetGlobalFixedFieldsHeader", convertArraytoList("Recordtype::VH,DebitTransactionTO::CustomerId,"
                + "DebitTransactionTO::CustomerName,TransactionExportListTO:DateFormat:FromDate,"
                + "TransactionExportListTO:DateFormat:ToDate,TransactionExportListTO::ServiceLevel,"
                + "CreditTransactionTO::InstrumentTransactionType," + "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler", ","));

        FOMAT_MAP.put("VetGlobalFixedFieldsHeaderLength", convertArraytoList("2,20,70,8,8,4,180,20,20,20", ","));


        // ActionDate is turned into yyyyMMdd by the credit branch of the report resolver.
        // TransactionAmount uses NumberFormat, which in that resolver keeps the point and gives 16
        // characters.
        FOMAT_MAP.put("GlobalFixedFieldsVetDetail", convertArraytoList("Recordtype::VD,CreditTransactionTO::InstructionKey,"
                + "CreditTransactionTO::TransactionId,::ReturnDate,CreditTransactionTO::ActionDate,"
                + "CreditTransactionTO::TransactionType," + "CreditTransactionTO:NumberFormat:TransactionAmount,"
                + "TransactionExport::AccountName,CreditTransactionTO::AccountOwnerName,"
                + "CreditTransactionTO::SortCode,CreditTransactionTO::Bic,CreditTransactionTO::ReasonCode,"
                + "CreditTransactionTO::ReasonDescription,CreditTransactionTO::InstrumentTransactionType,"
                + "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler", ","));

        FOMAT_MAP.put("GlobalFixedFieldsVetDetailLength", convertArraytoList("2,11,9,8,8,1,16,35,34,15,11,2,30,113,50,50,50", ","));

        FOMAT_MAP.put("VetGlobalFixedFieldsTrailer",
                convertArraytoList("Recordtype::VT,TransactionExportListTO::NumberOfCreditTransactions,"
                        + "::TotalValueTransactions," + "::TotalNonValueTransactions,::Filler", ","));
        FOMAT_MAP.put("VetGlobalFixedFieldsTrailerLength", convertArraytoList("2,6,15,15,254", ","));

        // Collection amounts use NumberFormatWithoutZeros, which neither getDataFromObject
        // overload handles, so those amounts print as the value's own toString text, cut or padded
        // to width.
        COL_FORMAT_MAP
                .put("DatedFixedFieldsFinalCollectionHeader",
                        convertArraytoList(
                                "Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,Instruction::ServiceLevel,Instruction::InstructionId,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler",
                                ","));
        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionHeaderLength", convertArraytoList("2,20,70,20,10,8,30,73", ","));
        COL_FORMAT_MAP
                .put("DatedFixedFieldsFinalCollectionContra",
                        convertArraytoList(
                                "Recordtype::SC,Instruction::InstructionId,Transaction::TransactionId,Transaction::TransactionType,Transaction::AccountNumber,Transaction::BranchSortCode,Transaction::BicCode,Transaction::AccountName,Transaction::AccountCurrency,Instruction:NumberFormatWithoutZeros:BatchTotal,::CustomerStatementReference,::Filler",
                                ","));
        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionContraLength", convertArraytoList("2,10,9,1,34,15,11,35,3,15,35,123", ","));

        COL_FORMAT_MAP
                .put("DatedFixedFieldsFinalCollectionDetail",
                        convertArraytoList(
                                "Recordtype::SD,Transaction::TransactionId,Transaction::AccountNumber,Transaction::BicCode,Transaction::BranchSortCode,Transaction::AccountOwnerName,Transaction::CustomerId,Transaction::Description,Transaction:NumberFormatWithoutZeros:Amount,Transaction::Currency,Transaction::TrackingPeriod,Transaction::ResponseDate,Transaction::ReconReference,Transaction::StatusCode,Transaction::StatusDesc,::Filler",
                                ","));
        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionDetailLength", convertArraytoList("2,9,34,11,15,35,16,35,15,3,52,52,63,3,52,63", ","));
        // Collection trailers read their counts from getSuccessfullTransaction and
        // getTotalErrorRecords on the instruction, not from the running counters used by the
        // instruction export.
        COL_FORMAT_MAP
                .put("DatedFixedFieldsFinalCollectionTrailer",
                        convertArraytoList(
                                "Recordtype::ST,Instruction::SuccessfullTransaction,Instruction::TotalErrorRecords,::Filler",
                                ","));
        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionTrailerLength", convertArraytoList("2,6,6,278", ","));
        // The CSV collection layouts repeat the fixed ones. exportCollectionData keeps Csv in the
        // key, so each CSV layout needs its own entry in this map.
        COL_FORMAT_MAP
                .put("DatedCsvFieldsFinalCollectionHeader",
                        convertArraytoList(
                                "Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,Instruction::ServiceLevel,Instruction::InstructionId,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler",
                                ","));
        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionHeaderLength", convertArraytoList("2,20,70,20,10,8,30,73", ","));
        COL_FORMAT_MAP
                .put("DatedCsvFieldsFinalCollectionContra",
                        convertArraytoList(
                                "Recordtype::SC,Instruction::InstructionId,Transaction::TransactionId,Transaction::TransactionType,Transaction::AccountNumber,Transaction::BranchSortCode,Transaction::BicCode,Transaction::AccountName,Transaction::AccountCurrency,Instruction:NumberFormatWithoutZeros:BatchTotal,::CustomerStatementReference,::Filler",
                                ","));
        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionContraLength", convertArraytoList("2,10,9,1,34,15,11,35,3,15,35,123", ","));

        COL_FORMAT_MAP
                .put("DatedCsvFieldsFinalCollectionDetail",
                        convertArraytoList(
                                "Recordtype::SD,Transaction::TransactionId,Transaction::AccountNumber,Transaction::BicCode,Transaction::BranchSortCode,Transaction::AccountOwnerName,Transaction::CustomerId,Transaction::Description,Transaction:NumberFormatWithoutZeros:Amount,Transaction::Currency,Transaction::TrackingPeriod,Transaction::ResponseDate,Transaction::ReconReference,Transaction::StatusCode,Transaction::StatusDesc,::Filler",
                                ","));
        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionDetailLength", convertArraytoList("2,9,34,11,15,35,16,35,15,3,52,52,63,3,52,63", ","));
        COL_FORMAT_MAP
                .put("DatedCsvFieldsFinalCollectionTrailer",
                        convertArraytoList(
                                "Recordtype::ST,Instruction::SuccessfullTransaction,Instruction::TotalErrorRecords,::Filler",
                                ","));
        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionTrailerLength", convertArraytoList("2,6,6,278", ","));
    }

    /**
     * Data provider for the file export
     */
    private ExportUtilsDataProvider provider;

    /**
     * Status codes of rejected transactions
     */
    private static final Set<String> FAILED_CODES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("TFC", "TFN", "TFA",
            "TFP", "TFS", "TFI", "TFB", "TFBC", "TFF", "TCD", "TFT", "TCF", "TFU", "TFD", "TFX", "TFR", "EQ")));
    /**
     * Total number of transaction in the instruction
     */
    private int maxTransCount = 0;
    /**
     * Total number of rejected transaction in the instruction
     */
    private int totalRejected = 0;

    /** holds the selected file format */
    private String fileFormat;

    /**
     * Instantiates a new export utils.
     *
     * @param provider
     *            the data provider
     */
    public ExportUtils(final ExportUtilsDataProvider provider) {
        // The provider supplies configured format keys and permission checks. exportData calls it
        // without a null check, so instruction exports need a non-null provider.
        this.provider = provider;
    }

    /**
     * manages the writing to the file and export
     *
     * @param writer
     *            the writer to write the data
     * @param selectedFormatKey
     *            the format type
     * @param isFinalReportExport
     *            is the file a final report
     * @param instructionCRUDTO
     *            the instruction with transactions
     * @throws Exception
     *             if any error occurs during the export process
     */
    public void exportData(final Writer writer, final String selectedFormatKey, final boolean isFinalReportExport,
            final InstructionCRUDTO instructionCRUDTO) throws Exception {

        List<String> recordTwoList = null;

        List<String> recordTwoLengthList = null;

        List<String> recordThreeList = null;

        List<String> recordThreeLengthList = null;

        // fileFormat keeps the key exactly as selected, before any Nbol mapping or Csv
        // replacement, because the EscapedCsv check in getDataFromObject looks for CSV in this
        // value.
        this.fileFormat = selectedFormatKey;
        String formatKey = selectedFormatKey;

        // map the configured nbol file formats onto the nbol format keys
        if (formatKey.equalsIgnoreCase(provider.retrieveValue("PAY_INInbolCsvFormat"))) {
            // equalsIgnoreCase returns false for a null argument, so when a configured key is not
            // set the selected format passes through unchanged.
            formatKey = "NbolCsvFields";
        } else if (formatKey.equalsIgnoreCase(provider.retrieveValue("PAY_INInbolFixedFormat"))) {
            formatKey = "NbolFixedFields";
        }
        // if the if final report export
        if (isFinalReportExport) {
            // Final is added before Csv is replaced. For example, NbolCsvFields becomes
            // NbolCsvFieldsFinal and then NbolFixedFieldsFinal, whose header key is
            // NbolFixedFieldsFinalHeader.
            formatKey = formatKey + "Final";
        }
        // is the delimiter required
        boolean delimiterRequired = isDelimiterRequired(formatKey);
        // The delimiter decision is made while Csv is still in the key. This replacement then
        // folds CSV keys onto the Fixed layouts, so both forms share specs and widths, and CSV
        // output is still cut and padded to those widths.
        formatKey = formatKey.replace("Csv", "Fixed");
        // A key missing from the map gives null, and the print helpers write no line at all for a
        // null layout. Dated formats have no Contra layout, so they produce no credit lines.
        List<String> headerFieldsList = FOMAT_MAP.get(formatKey + "Header");
        List<String> headerFieldsLengthList = FOMAT_MAP.get(formatKey + "Header" + "Length");
        // Trailer layouts are looked up here but printed last, after the transaction lines have
        // raised the counters.
        List<String> trailerFieldsList = FOMAT_MAP.get(formatKey + "Trailer");
        List<String> trailerFieldsLengthList = FOMAT_MAP.get(formatKey + "Trailer" + "Length");

        // nbol report will have a different format than the other export
        // reports
        if (formatKey.contains("Nbol")) {
            // For Nbol, the Contra layout becomes record two (debit lines) and Detail becomes
            // record three (credit lines). The other formats do the opposite, writing debits as
            // Detail and credits as Contra.
            recordTwoList = FOMAT_MAP.get(formatKey + "Contra");
            recordTwoLengthList = FOMAT_MAP.get(formatKey + "Contra" + "Length");
            recordThreeList = FOMAT_MAP.get(formatKey + "Detail");
            recordThreeLengthList = FOMAT_MAP.get(formatKey + "Detail" + "Length");
        } else {
            recordTwoList = FOMAT_MAP.get(formatKey + "Detail");
            recordTwoLengthList = FOMAT_MAP.get(formatKey + "Detail" + "Length");
            recordThreeList = FOMAT_MAP.get(formatKey + "Contra");
            recordThreeLengthList = FOMAT_MAP.get(formatKey + "Contra" + "Length");
        }

        // getDataFromObject reads element 0 of both lists for every field, so an instruction with
        // no debit or no credit transactions fails at the first header field.
        List<TransactionCRUDTO> creditTxns = instructionCRUDTO.getCreditTransactions();
        List<TransactionCRUDTO> debitTxns = instructionCRUDTO.getDebitTransactions();

        // For non-BVA calls, the Instruction::CustomerStatusDescription field is left out of the
        // header, and its width with it.
        if (!instructionCRUDTO.isBvaCall()) {

            // the customer status description is only exported for BVA calls
            Iterator<String> iterator = headerFieldsList.iterator();
            // The header specs are copied into a new list rather than edited in place. Lists from
            // convertArraytoList are fixed-size and the map is static, so a removal would throw or
            // would change later exports. This path needs the header layout to exist, since it
            // iterates it.
            List<String> headervalues = new ArrayList<String>();
            while (iterator.hasNext()) {
                String headervalue = iterator.next();
                // The match is case-insensitive, so any casing of the spec is dropped.
                if (!headervalue.equalsIgnoreCase("Instruction::CustomerStatusDescription")) {
                    headervalues.add(headervalue);
                }
            }

            headerFieldsList = headervalues;

            // The widths are copied for the same reason, so that one width can be removed without
            // touching the shared map.
            Iterator<String> lengthIterator = headerFieldsLengthList.iterator();
            List<String> headerLengthList = new ArrayList<String>();
            while (lengthIterator.hasNext()) {
                String headerLength = lengthIterator.next();
                headerLengthList.add(headerLength);
            }
            // The width to drop is found at the spec's position in the stored header list. For
            // NbolFixedFieldsFinalHeader that is index 3, which removes width 50; layouts without
            // the spec give -1, so no width is removed.
            int droppedPosition = FOMAT_MAP.get(formatKey + "Header").indexOf("Instruction::CustomerStatusDescription");
            if (droppedPosition >= 0) {
                headerLengthList.remove(droppedPosition);
            }

            headerFieldsLengthList = headerLengthList;

            appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, headerFieldsList, headerFieldsLengthList);

        } else {
            // BVA calls keep the stored header unchanged, including CustomerStatusDescription and
            // its width.
            appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, headerFieldsList, headerFieldsLengthList);
        }

        // Debit lines come before credit lines, and all transaction lines come before the trailer,
        // because the trailer's counts are the totals gathered while these lines were resolved.
        for (TransactionCRUDTO debitTransCRUDTO : debitTxns) {
            appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, debitTransCRUDTO, recordTwoList, recordTwoLengthList);
        }

        for (TransactionCRUDTO creditTransCRUDTO : creditTxns) {
            // The indicators are overwritten on the caller's credit objects, so credit lines show
            // N in whichever of these columns the layout reads, and the objects still hold N after
            // the export.
            creditTransCRUDTO.setIsnNumber("N");
            creditTransCRUDTO.setRtgsIndicator("N");
            creditTransCRUDTO.setRtcIndicator("N");
            creditTransCRUDTO.setRtgsRtcIndicator("N");
            appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, creditTransCRUDTO, recordThreeList, recordThreeLengthList);
        }
        appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, trailerFieldsList, trailerFieldsLengthList);
        // The counters are reset only after the trailer has read them, so the next instruction
        // export on this instance starts from zero. If a write or lookup throws before this point,
        // the counts stay and carry into the next call.
        totalRejected = 0;
        maxTransCount = 0;
    }

    /**
     * Is delimiter required for the file format
     *
     * @param formatKey
     *            the format key
     * @return true if the format is CSV
     */
    protected boolean isDelimiterRequired(final String formatKey) {
        // String.contains is case-sensitive, so only the exact text Csv turns delimiters on. For
        // example, DatedCsvFields gives true and DatedFixedFields gives false.
        return formatKey.contains("Csv");
    }

    /**
     * Count rejected.
     *
     * @param statusCode
     *            the status code
     * @return 1 if the status code is a failed code, otherwise 0
     */
    public static int countRejected(String statusCode) {
        // The code is upper-cased before the lookup, so tfc counts like TFC. A null code, or any
        // code not in FAILED_CODES, gives 0. getDataFromObject adds the result to totalRejected
        // each time a Transaction StatusCode column is read.
        return (statusCode != null && FAILED_CODES.contains(statusCode.toUpperCase())) ? 1 : 0;
    }

    /**
     * Is collection not empty
     *
     * @param collection
     *            the collection to check
     * @return true if is not null and not empty
     */
    protected static boolean isNotEmpty(final Collection<?> collection) {
        // Used by the report export to decide whether the SA unpaid detail layout applies.
        return collection != null && !collection.isEmpty();
    }

    /**
     * manages the export of transaction report files
     *
     * @param writer
     *            the writer to write the file to
     * @param selectedFormat
     *            the export format
     * @param formatType
     *            the format type
     * @param transactionExportListTO
     *            the transaction to export
     * @throws Exception
     *             throws if an error occurs in the export process
     */
    public void exportData(final Writer writer, final String selectedFormat, final String formatType,
            final TransactionExportListTO transactionExportListTO) throws Exception {

        String formatKey = selectedFormat;
        List<String> headerFieldsList = null;
        List<String> headerFieldsLengthList = null;
        List<String> detailsFieldsList = null;
        List<String> detailsFieldsLengthList = null;
        List<String> consolidateDetailsFieldsList = null;
        List<String> consolidateDetailsFieldsLengthList = null;
        List<String> trailerFieldsList = null;
        List<String> trailerFieldsLengthList = null;

        // The key joins the selected format and the type. ACB plus CsvFields gives ACBCsvFields,
        // which sets delimiterRequired to true and becomes ACBFixedFields, whose header key is
        // ACBFixedFieldsHeader.
        formatKey = formatKey + formatType;
        boolean creditDebitFlag = false;
        boolean delimiterRequired = isDelimiterRequired(formatKey);
        formatKey = formatKey.replace("Csv", "Fixed");
        // The branch tests compare the format case-insensitively, but map lookups are
        // case-sensitive, so a format has to be spelled as in the keys (for example Global) to
        // find a layout. A null report type throws here.
        if (transactionExportListTO.getReportType().equalsIgnoreCase("VET") && selectedFormat.equalsIgnoreCase("ACB")) {
            // VET with ACB puts Vet after the format (ACBFixedFieldsVetHeader). VET or UNPAID with
            // GLOBAL put the report type first (VetGlobalFixedFieldsHeader,
            // UnpaidGlobalFixedFieldsHeader). Every other pair uses the plain key, such as
            // SAFixedFieldsHeader.
            headerFieldsList = FOMAT_MAP.get(formatKey + "Vet" + "Header");
            headerFieldsLengthList = FOMAT_MAP.get(formatKey + "Vet" + "Header" + "Length");

        } else if (transactionExportListTO.getReportType().equalsIgnoreCase("VET") && selectedFormat.equalsIgnoreCase("GLOBAL")) {
            headerFieldsList = FOMAT_MAP.get("Vet" + formatKey + "Header");
            headerFieldsLengthList = FOMAT_MAP.get("Vet" + formatKey + "Header" + "Length");

        } else if (transactionExportListTO.getReportType().equalsIgnoreCase("UNPAID") && selectedFormat.equalsIgnoreCase("GLOBAL")) {
            headerFieldsList = FOMAT_MAP.get("Unpaid" + formatKey + "Header");
            headerFieldsLengthList = FOMAT_MAP.get("Unpaid" + formatKey + "Header" + "Length");

        } else {
            headerFieldsList = FOMAT_MAP.get(formatKey + "Header");
            headerFieldsLengthList = FOMAT_MAP.get(formatKey + "Header" + "Length");
        }
        // The header uses the first export entry's debit and no credit, so CreditTransactionTO
        // header columns print blank. get(0) runs before any emptiness check, so the export list
        // must hold at least one entry. The totals set further down are not yet on the list when
        // the header is written.
        appendFillersAndPrint(writer, delimiterRequired, transactionExportListTO, null,
                transactionExportListTO.getExportTOList().get(0).getDebitTransaction(), null, null, headerFieldsList, headerFieldsLengthList);

        int totalNumberOfTransactions = 0;
        int totalNumberOfcreditTransactions = 0;
        int totalNumberOfDebitTransactions = 0;
        int totalNumberOfRedirectedTransactions = 0;
        int totalTransactionsReturned = 0;
        // BigDecimal keeps the cent sums exact, and the amounts below are added only when they are
        // non-null.
        BigDecimal totalamountOfDebitTransactionsRet = new BigDecimal(0);
        BigDecimal totalamountOfCreditTransactionsRet = new BigDecimal(0);
        BigDecimal totalAmountRedirects = new BigDecimal(0);
        BigDecimal totalTransactionAmountUnpaids = new BigDecimal(0);



        // Only SA unpaid and the two VET pairs set creditDebitFlag. ACB and Global unpaid, and any
        // pair not listed, take the other path; there, a missing detail layout means the totals
        // are still computed but no detail lines are written.
        if (isNotEmpty(transactionExportListTO.getExportTOList()) && transactionExportListTO.getReportType().equalsIgnoreCase("UNPAID")
                && "SA".equals(selectedFormat)) {

            detailsFieldsList = FOMAT_MAP.get(formatKey + "Detail");
            detailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Detail" + "Length");
            creditDebitFlag = true;
        } else if (transactionExportListTO.getReportType().equalsIgnoreCase("UNPAID") && "ACB".equals(selectedFormat)) {
            // ACB unpaid writes one Transaction detail line per credit, then one Consolidated line
            // per bank key.
            detailsFieldsList = FOMAT_MAP.get(formatKey + "Transaction" + "Detail");
            detailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Transaction" + "Detail" + "Length");
            consolidateDetailsFieldsList = FOMAT_MAP.get(formatKey + "Consolidated" + "Detail");
            consolidateDetailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Consolidated" + "Detail" + "Length");
        }
        else if (transactionExportListTO.getReportType().equalsIgnoreCase("UNPAID") && selectedFormat.equalsIgnoreCase("GLOBAL")) {
            detailsFieldsList = FOMAT_MAP.get("Unpaid" + formatKey + "Detail");
            detailsFieldsLengthList = FOMAT_MAP.get("Unpaid" + formatKey + "Detail" + "Length");
            // For Global unpaid, the Contra layout plays the consolidated role and is printed once
            // per bank after the details.
            consolidateDetailsFieldsList = FOMAT_MAP.get("Unpaid" + formatKey + "Contra");
            consolidateDetailsFieldsLengthList = FOMAT_MAP.get("Unpaid" + formatKey + "Contra" + "Length");

        } else if (transactionExportListTO.getReportType().equalsIgnoreCase("VET") && selectedFormat.equalsIgnoreCase("ACB")) {
            detailsFieldsList = FOMAT_MAP.get(formatKey + "Vet" + "Detail");
            detailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Vet" + "Detail" + "Length");
            creditDebitFlag = true;

        } else if (transactionExportListTO.getReportType().equalsIgnoreCase("VET") && selectedFormat.equalsIgnoreCase("GLOBAL")) {
            // The Global vet detail key puts Vet after the format and resolves to
            // GlobalFixedFieldsVetDetail, unlike the header and trailer keys, which start with
            // Vet.
            detailsFieldsList = FOMAT_MAP.get(formatKey + "Vet" + "Detail");
            detailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Vet" + "Detail" + "Length");
            creditDebitFlag = true;
        }

        /* SA and VET file export */
        if (creditDebitFlag) {
            // On this path, lines follow the export entries, and each credit is printed with its
            // own entry's debit. All of them are written before the totals loop below clears
            // TransactionAccNumRet, so these lines still show that value.
            for (TransactionExportTO transactionExportTO : transactionExportListTO.getExportTOList()) {
            // This count of all credit transactions in the export entries becomes
            // NumberOfCreditTransactions. On the ACB and Global unpaid path it counts the detail
            // lines written.
            totalNumberOfTransactions += transactionExportTO.getCreditTransactions().size();

                for (CreditTransactionTO creditTransaction : transactionExportTO.getCreditTransactions()) {
                    appendFillersAndPrint(writer, delimiterRequired, null, creditTransaction, transactionExportTO.getDebitTransaction(), null, null,
                            detailsFieldsList, detailsFieldsLengthList);
                }
            }

            //Summary totals
            for (String bankName : transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap().keySet()) {
                // Totals come from the per-bank map, a separate structure from the export entries
                // printed above. The trailer figures therefore reflect the map's contents rather
                // than the lines just written.
                for (CreditTransactionTO creditTransaction : transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap()
                        .get(bankName).getCreditTransactions()) {
                    // getClassification and getReturnType are dereferenced, so both must be
                    // non-null. For Collection items, a returned (U) item of type D adds its
                    // return amount to the debit total, and any other return type counts as a
                    // redirect. A Collection item of type C adds to the credit count whatever its
                    // return type.
                    if (creditTransaction.getClassification().equalsIgnoreCase("Collection")) {
                        if (creditTransaction.getReturnType().equalsIgnoreCase("U")) {
                            if ("D".equalsIgnoreCase(creditTransaction.getTransactionType())) {
                                // A null return amount still counts the item but adds nothing to
                                // the sum.
                                if (creditTransaction.getTransactionAmountRet() != null) {
                                    totalamountOfDebitTransactionsRet = totalamountOfDebitTransactionsRet
                                            .add(creditTransaction.getTransactionAmountRet());
                                }
                                totalNumberOfDebitTransactions++;
                            }
                            totalTransactionsReturned++;
                            // Returned items lose their TransactionAccNumRet on the caller's
                            // object.
                            creditTransaction.setTransactionAccNumRet(null);
                        } else {
                            if (creditTransaction.getTransactionAmountRet() != null) {
                                totalAmountRedirects = totalAmountRedirects.add(creditTransaction.getTransactionAmountRet());
                            }
                            totalNumberOfRedirectedTransactions++;
                        }
                        if ("C".equalsIgnoreCase(creditTransaction.getTransactionType())) {
                            totalNumberOfcreditTransactions++;
                        }
                    } else {
                        // Non-collection items mirror this with the roles swapped. A type C item
                        // with return type U and amount 100 adds 100 to the credit total, 1 to the
                        // credit count and 1 to returned. With return type R and amount 50, it
                        // adds 50 to redirects and 1 to redirected.
                        if (creditTransaction.getReturnType().equalsIgnoreCase("U")) {
                            if ("C".equalsIgnoreCase(creditTransaction.getTransactionType())) {
                                if (creditTransaction.getTransactionAmountRet() != null) {
                                    totalamountOfCreditTransactionsRet = totalamountOfCreditTransactionsRet.add(creditTransaction
                                            .getTransactionAmountRet());
                                }
                                totalNumberOfcreditTransactions++;
                            }
                            totalTransactionsReturned++;
                            creditTransaction.setTransactionAccNumRet(null);
                        } else {
                            if (creditTransaction.getTransactionAmountRet() != null) {
                                totalAmountRedirects = totalAmountRedirects.add(creditTransaction.getTransactionAmountRet());
                            }
                            totalNumberOfRedirectedTransactions++;
                        }

                        // A type D item among non-collection items adds to the debit count whether
                        // it was returned or redirected.
                        if ("D".equalsIgnoreCase(creditTransaction.getTransactionType())) {
                            totalNumberOfDebitTransactions++;
                        }
                    }

                }
            }
        } else {

            /* ACB and global unpaid file export */
            for (String bankName : transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap().keySet()) {
                // On this path the map drives both the totals and the lines. Each credit is
                // classified, given its ACB code and cleared of TransactionAccNumRet before it is
                // printed, so returned items show a blank in that column and the code column holds
                // the value just set.
                for (CreditTransactionTO creditTransaction : transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap()
                        .get(bankName).getCreditTransactions()) {
                    if (creditTransaction.getClassification().equalsIgnoreCase("Collection")) {
                        if (creditTransaction.getReturnType().equalsIgnoreCase("U")) {
                            if ("D".equalsIgnoreCase(creditTransaction.getTransactionType())) {
                                if (creditTransaction.getTransactionAmountRet() != null) {
                                    totalamountOfDebitTransactionsRet = totalamountOfDebitTransactionsRet
                                            .add(creditTransaction.getTransactionAmountRet());
                                }
                                totalNumberOfDebitTransactions++;
                                // Code 61 is set for returned collection debits, 64 for collection
                                // redirects, 21 for returned non-collection credits and 24 for
                                // non-collection redirects. Other items keep whatever
                                // AcbTransactionCode they already carried.
                                creditTransaction.setAcbTransactionCode(61);
                            }
                            totalTransactionsReturned++;
                            creditTransaction.setTransactionAccNumRet(null);

                        } else {
                            if (creditTransaction.getTransactionAmountRet() != null) {
                                totalAmountRedirects = totalAmountRedirects.add(creditTransaction.getTransactionAmountRet());
                            }
                            creditTransaction.setAcbTransactionCode(64);
                            totalNumberOfRedirectedTransactions++;
                        }
                        if ("C".equalsIgnoreCase(creditTransaction.getTransactionType())) {
                            totalNumberOfcreditTransactions++;
                        }
                    } else {
                        if (creditTransaction.getReturnType().equalsIgnoreCase("U")) {
                            if ("C".equalsIgnoreCase(creditTransaction.getTransactionType())) {
                                if (creditTransaction.getTransactionAmountRet() != null) {
                                    totalamountOfCreditTransactionsRet = totalamountOfCreditTransactionsRet.add(creditTransaction
                                            .getTransactionAmountRet());
                                }
                                creditTransaction.setAcbTransactionCode(21);
                                totalNumberOfcreditTransactions++;
                            }
                            totalTransactionsReturned++;
                            creditTransaction.setTransactionAccNumRet(null);
                        } else {
                            if (creditTransaction.getTransactionAmountRet() != null) {
                                totalAmountRedirects = totalAmountRedirects.add(creditTransaction.getTransactionAmountRet());
                            }
                            creditTransaction.setAcbTransactionCode(24);
                            totalNumberOfRedirectedTransactions++;
                        }

                        if ("D".equalsIgnoreCase(creditTransaction.getTransactionType())) {
                            totalNumberOfDebitTransactions++;
                        }
                    }

                    // Counted per printed line, so NumberOfCreditTransactions equals the number of
                    // detail lines. Every line uses the first export entry's debit, not a debit
                    // per bank.
                    totalNumberOfTransactions++;
                    appendFillersAndPrint(writer, delimiterRequired, null, creditTransaction,
                            transactionExportListTO.getExportTOList().get(0).getDebitTransaction(), null, null, detailsFieldsList,
                            detailsFieldsLengthList);
                }
            }

        }

        // The totals are written back onto the export list because the trailer reads them through
        // TransactionExportListTO specs and the consolidated lines read TotalTransactionsReturned.
        transactionExportListTO.setTotalCreditValue(BigDecimal.ZERO);
        // NumberOfCreditTransactions gets the entry or line count, while
        // NumberOfCreditTransactionsUnpaid gets the classified credit count.
        transactionExportListTO.setNumberOfCreditTransactions(totalNumberOfTransactions);
        transactionExportListTO.setNumberOfDebitTransactions(totalNumberOfDebitTransactions);
        transactionExportListTO.setNumberOfCreditTransactionsUnpaid(totalNumberOfcreditTransactions);
        transactionExportListTO.setTotalCreditValue(totalamountOfCreditTransactionsRet);
        transactionExportListTO.setTotalTransactionsReturned(totalTransactionsReturned);
        transactionExportListTO.setTotalTransactionsRedirected(totalNumberOfRedirectedTransactions);
        transactionExportListTO.setTotalDebitValue(totalamountOfDebitTransactionsRet);
        transactionExportListTO.setTotalAmountRedirects(totalAmountRedirects);
        totalTransactionAmountUnpaids = totalamountOfCreditTransactionsRet.add(totalamountOfDebitTransactionsRet);
        // The unpaid total is the credit plus the debit return totals; returns of 100 and 40 give
        // 140.
        transactionExportListTO.setTotalTransactionAmountUnpaids(totalTransactionAmountUnpaids);

        //consolidated section
        if (!creditDebitFlag) {
            // Writes one consolidated line per bank key, using the bank's first credit, the first
            // entry's debit and the bank's CreditTransactionListTO, so each bank list needs at
            // least one credit. Nothing prints when no consolidated layout was chosen.
            for (String bankName : transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap().keySet()) {
                appendFillersAndPrint(writer, delimiterRequired, transactionExportListTO, transactionExportListTO.getTransactionsExportMapTO()
                        .getCreditTransactionMap().get(bankName).getCreditTransactions().get(0), transactionExportListTO.getExportTOList().get(0).getDebitTransaction(),
                        transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap().get(bankName), null,
                        consolidateDetailsFieldsList, consolidateDetailsFieldsLengthList);
            }
        }

        // The trailer key follows the same pattern as the header key for each report type and
        // format pair.
        if (transactionExportListTO.getReportType().equalsIgnoreCase("VET") && selectedFormat.equalsIgnoreCase("ACB")) {
            trailerFieldsList = FOMAT_MAP.get(formatKey + "Vet" + "Trailer");
            trailerFieldsLengthList = FOMAT_MAP.get(formatKey + "Vet" + "Trailer" + "Length");
        } else if (transactionExportListTO.getReportType().equalsIgnoreCase("VET") && selectedFormat.equalsIgnoreCase("GLOBAL")) {
            trailerFieldsList = FOMAT_MAP.get("Vet" + formatKey + "Trailer");
            trailerFieldsLengthList = FOMAT_MAP.get("Vet" + formatKey + "Trailer" + "Length");
        } else if (transactionExportListTO.getReportType().equalsIgnoreCase("UNPAID") && selectedFormat.equalsIgnoreCase("GLOBAL")) {
            trailerFieldsList = FOMAT_MAP.get("Unpaid" + formatKey + "Trailer");
            trailerFieldsLengthList = FOMAT_MAP.get("Unpaid" + formatKey + "Trailer" + "Length");
        } else {
            trailerFieldsList = FOMAT_MAP.get(formatKey + "Trailer");
            trailerFieldsLengthList = FOMAT_MAP.get(formatKey + "Trailer" + "Length");
        }

        // The trailer gets the export list and the bank map but no transactions, so
        // CreditTransactionTO and DebitTransactionTO columns are blank and the totals come from
        // the values just set.
        appendFillersAndPrint(writer, delimiterRequired, transactionExportListTO, null, null, null,
                transactionExportListTO.getTransactionsExportMapTO(), trailerFieldsList, trailerFieldsLengthList);

    }

    /**
     * Convert a array to a list
     *
     * @param propertyCsvValue
     *            the array to convert
     * @param delimeter
     *            the delimiter of the array
     * @return the converted list array
     */
    public static List<String> convertArraytoList(final String propertyCsvValue, final String delimeter) {
        // String.split treats the delimiter as a regular expression and drops trailing empty
        // strings. Arrays.asList returns a fixed-size list backed by the array, which is why
        // exportData copies header lists before removing entries.
        return Arrays.asList(propertyCsvValue.split(delimeter));
    }

    /**
     * appends and print the data line
     *
     * @param outStream
     *            the writer to write the data change
     * @param delimiterRequired
     *            is the file with a comma or CSV
     * @param instructionCRUDTO
     *            the instruction to export
     * @param trxCRUDTO
     *            the transaction to export
     * @param recordList
     *            the columns
     * @param recordLengthList
     *            the column length list
     */
    private void appendFillersAndPrint(final Writer outStream, final boolean delimiterRequired, final InstructionCRUDTO instructionCRUDTO,
            final TransactionCRUDTO trxCRUDTO, final List<String> recordList, final List<String> recordLengthList) throws Exception {

        // A missing spec or width list writes nothing, not even a line break. Widths are read by
        // field index and parsed with Integer.parseInt, so a short or non-numeric width list
        // throws partway through a line, after the earlier fields have been written.
        if (recordList != null && recordLengthList != null) {

            for (int loopVar = 0; loopVar < recordList.size(); loopVar++) {
                String field = recordList.get(loopVar);
                String fieldVal = getDataFromObject(field, instructionCRUDTO, trxCRUDTO);
                int lenValue = Integer.parseInt(recordLengthList.get(loopVar));

                // Each value is cut or right-padded to its width even in comma output, so ABC in a
                // width-5 column becomes ABC followed by two spaces.
                outStream.write(toLength(fieldVal, lenValue));

                // if delimiter is required skip the last iteration
                if (delimiterRequired && loopVar != recordList.size() - 1) {
                    outStream.write(",");
                }
            }
            // Lines end with CR LF in both fixed and delimited output.
            outStream.write("\r\n");
        }
    }

    /**
     * appends and print the data line
     *
     * @param outStream
     *            the writer to write the data change
     * @param delimiterRequired
     *            is the file with a semicolon delimiter
     * @param transactionExportListTO
     *            the export details
     * @param creditTransactionTO
     *            the credit transaction to export
     * @param debitTransactionTO
     *            the debit transaction to export
     * @param credTransactionListTO
     *            the credit transactions of one bank
     * @param transactionsExportMapTO
     *            the transactions grouped per bank
     * @param recordList
     *            the columns
     * @param recordLengthList
     *            the column length list
     */
    private void appendFillersAndPrint(final Writer outStream, final boolean delimiterRequired,
            final TransactionExportListTO transactionExportListTO, final CreditTransactionTO creditTransactionTO,
            final DebitTransactionTO debitTransactionTO, final CreditTransactionListTO credTransactionListTO,
            final TransactionsExportMapTO transactionsExportMapTO, final List<String> recordList, final List<String> recordLengthList)
                    throws Exception {

        if (recordList != null && recordLengthList != null) {

            for (int loopVar = 0; loopVar < recordList.size(); loopVar++) {
                String field = recordList.get(loopVar);
                // The report resolver receives every object the line may draw on; any object
                // passed as null leaves the columns of its source blank.
                String fieldVal = getDataFromObject(field, transactionExportListTO, creditTransactionTO, debitTransactionTO, credTransactionListTO,
                        transactionsExportMapTO);
                int lenValue = Integer.parseInt(recordLengthList.get(loopVar));

                outStream.write(toLength(fieldVal, lenValue));

                // if delimiter is required skip the last iteration
                if (delimiterRequired && loopVar != recordList.size() - 1) {

                    // Report lines separate fields with a semicolon, unlike the comma used in
                    // instruction lines.
                    outStream.write(";");
                }
            }
            outStream.write("\r\n");
        }
    }

    /**
     * Reads a field value from the instruction, the transaction or the audit
     * entries and formats it.
     *
     * @param propValue
     *            the field definition (source:format:property)
     * @param instructionCRUDTO
     *            the instruction to export
     * @param transactionCRUDTO
     *            the transaction to export
     * @return the formatted field value
     */
    private String getDataFromObject(final String propValue, final InstructionCRUDTO instructionCRUDTO,
            final TransactionCRUDTO transactionCRUDTO) throws Exception {

        // Sources map to classArr by position: Instruction to InstructionCRUDTO; Transaction and
        // both DebitTransaction branches to TransactionCRUDTO; History, AuditList and HistoryArray
        // to InstructionAuditTO; and HistoryList to InstructionAuditListTO.
        Class<?>[] classArr = { InstructionCRUDTO.class, TransactionCRUDTO.class, InstructionAuditTO.class, InstructionAuditListTO.class };
        // Instruction:DateFormat:ExecutionDate splits into Instruction, DateFormat and
        // ExecutionDate, and the getter called is get plus the third part, with no arguments. A
        // spec with fewer than three parts throws ArrayIndexOutOfBoundsException further down.
        String[] propValueArr = propValue.split(":");

        Method method = null;
        Object[] param = new Object[] {};
        Class<?>[] paramClass = new Class[] {};
        Object rawValue = null;
        TransactionCRUDTO debitTransactionCRUDTO = null;
        // With more than one debit, DebitTransaction fields come from the transaction being
        // printed. With exactly one, they come from that debit on every line. Both lists are read
        // for every field, so get(0) throws when either is empty.
        if (instructionCRUDTO.getDebitTransactions().size() > 1) {
            debitTransactionCRUDTO = transactionCRUDTO;
        } else {

            debitTransactionCRUDTO = instructionCRUDTO.getDebitTransactions().get(0);
        }
        TransactionCRUDTO creditTransactionCRUDTO = instructionCRUDTO.getCreditTransactions().get(0);

        // The audit list and its two entries are fetched for every field, and the list has to be
        // non-null because its getters are called before any branch checks it.
        InstructionAuditListTO instructionAuditListTO = instructionCRUDTO.getInstructionAuditListTO();
        InstructionAuditTO instructionAuditTOFinalAuthoriser = instructionAuditListTO.getLastAuthorisedAuditTO();
        InstructionAuditTO instructionAuditTOCapturer = instructionAuditListTO.getInstructionCreateAuditTO();

        if (propValueArr[0].equalsIgnoreCase("Instruction") && instructionCRUDTO != null && classArr[0] != null) {
            method = classArr[0].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(instructionCRUDTO, param);
        } else if (propValueArr[0].equalsIgnoreCase("Transaction") && transactionCRUDTO != null && classArr[1] != null) {
            method = classArr[1].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(transactionCRUDTO, param);
            // A fourth spec part names a fallback getter, which is used only when the first getter
            // returns null.
            if (rawValue == null && propValueArr.length > 3) {
                method = classArr[1].getMethod("get" + propValueArr[3], paramClass);
                rawValue = method.invoke(transactionCRUDTO, param);
            }
            // Counting is keyed on the getter name, so each read of a StatusCode column through
            // the Transaction source adds one to maxTransCount and the countRejected result to
            // totalRejected.
            if (method.getName().equalsIgnoreCase("getStatusCode")) {
                totalRejected += countRejected(transactionCRUDTO.getStatusCode());
                maxTransCount++;
            }
            // This pay-alert rewrite runs on every Transaction column read, not only PayAlert, and
            // it changes the caller's object. For non-debit transactions the provider must grant
            // at least one of the two permissions; then Not available and Not requested are kept,
            // a status description containing fail or Fail gives Not delivered for processing, and
            // status DPFO, PNO or PNF gives the no-feedback text.
            if (!("D".equalsIgnoreCase(transactionCRUDTO.getTransactionType()))
                    && (provider.hasPermission("SelfPaymentsThirdPartyPaymentPayAlerts") || provider
                            .hasPermission("PaymentsManageOrderPayAlerts"))) {

                transactionCRUDTO.setPayAlert(transactionCRUDTO.getPayAlert());
                if (transactionCRUDTO.getPayAlert() != null
                        && (transactionCRUDTO.getPayAlert().equalsIgnoreCase("Not available") || transactionCRUDTO.getPayAlert()
                                .equalsIgnoreCase("Not requested"))) {
                    // the pay alert is kept as it is
                } else if (transactionCRUDTO.getStatusDesc() != null
                        && (transactionCRUDTO.getStatusDesc().contains("fail") || transactionCRUDTO.getStatusDesc().contains("Fail"))) {
                    transactionCRUDTO.setPayAlert("Not delivered for processing");
                } else if ("DPFO".equalsIgnoreCase(transactionCRUDTO.getStatusCode())
                        || "PNO".equalsIgnoreCase(transactionCRUDTO.getStatusCode())
                        || "PNF".equalsIgnoreCase(transactionCRUDTO.getStatusCode())) {
                    transactionCRUDTO.setPayAlert("No transaction status feedback available");
                }
            } else {
                // Debit transactions, and transactions for which the provider grants neither
                // permission, get an empty pay alert.
                transactionCRUDTO.setPayAlert("");
            }
        } else if (propValueArr[0].equalsIgnoreCase("History") && instructionAuditTOFinalAuthoriser != null
                && classArr[2] != null) {
            // History reads the entry from getLastAuthorisedAuditTO, and AuditList reads the one
            // from getInstructionCreateAuditTO. When an entry is null, no branch matches and the
            // column is left blank instead of failing.
            method = classArr[2].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(instructionAuditTOFinalAuthoriser, param);
        } else if (propValueArr[0].equalsIgnoreCase("AuditList") && instructionAuditTOCapturer != null
                && classArr[2] != null) {
            method = classArr[2].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(instructionAuditTOCapturer, param);
        } else if (propValueArr[0].equalsIgnoreCase("HistoryList") && instructionAuditListTO != null
                && classArr[3] != null) {
            method = classArr[3].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(instructionAuditListTO, param);
        } else if (propValueArr[0].equalsIgnoreCase("DebitTransaction") && debitTransactionCRUDTO != null && classArr[1] != null) {
            method = classArr[1].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(debitTransactionCRUDTO, param);
        } else if (propValueArr[0].equalsIgnoreCase("DebitTransaction") && creditTransactionCRUDTO != null && classArr[1] != null) {
            // Reached for DebitTransaction specs only when no debit object was chosen above. That
            // happens when there are several debits and the line has no transaction (the header or
            // trailer), and the values then come from the first credit transaction.
            method = classArr[1].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(creditTransactionCRUDTO, param);
        } else if (propValueArr[0].equalsIgnoreCase("HistoryArray") && instructionAuditTOFinalAuthoriser != null
                && classArr[2] != null) {
            method = classArr[2].getMethod("get" + propValueArr[2], paramClass);
            // HistoryArray takes element 0 of the String array returned by the getter, so an empty
            // or null array makes this line throw.
            rawValue = ((String[]) method.invoke(instructionAuditTOFinalAuthoriser, param))[0];
        }

        // converts the raw value to string
        String fieldVal = toString(rawValue);
        // Recordtype specs print their third part as fixed text. No source branch matches them, so
        // rawValue is null before this point.
        if (propValueArr[0].equalsIgnoreCase("Recordtype")) {
            fieldVal = propValueArr[2];
        }
        // Formatting applies only to non-empty values, so a null field stays blank and is padded
        // with spaces rather than zeros. NumberFormatWithoutZeros, and any format name not tested
        // below, leave the text unchanged.
        if (!fieldVal.isEmpty()) {
            if (propValueArr[1].equalsIgnoreCase("NumberFormat")) {
                // Formatted with 13 integer and 2 decimal digits and the point removed, giving 15
                // implied-cent digits. For example, 12.5 becomes "000000000001250".
                fieldVal = new DecimalFormat("0000000000000.00").format(new BigDecimal(fieldVal)).replace(".", "");
            }
            // if the field format DateFormat
            if (propValueArr[1].equalsIgnoreCase("DateFormat")) {
                // The raw value must be a millisecond count, since its text is parsed with
                // Long.valueOf, and it is formatted in the JVM's default time zone.
                fieldVal = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.valueOf(fieldVal)));
            }
            // if the field format NumberFormat19
            if (propValueArr[1].equalsIgnoreCase("NumberFormat19")) {
                // Fractions are rounded to whole units, half-even, and 42 gives
                // 0000000000000000042, filling the 19-wide Nbol columns.
                fieldVal = new DecimalFormat("0000000000000000000").format(new BigDecimal(fieldVal));
            }
            // if the field format NumberFormat5
            if (propValueArr[1].equalsIgnoreCase("NumberFormat5")) {
                // Transaction id 7 gives 00007. An id above 99999 keeps all its digits, and
                // toLength then keeps only the leftmost ones, so 123456 at width 5 prints 12345.
                fieldVal = new DecimalFormat("00000").format(new BigDecimal(fieldVal));
            }
            // if the field format EscapedCsv
            if (propValueArr[1].equalsIgnoreCase("EscapedCsv") && this.fileFormat.contains("CSV")) {
                // fileFormat is assigned only in exportData, so this check sees the key of the
                // latest instruction export on this instance.
                fieldVal = "\"" + fieldVal + "\"";
            }

        }
        // These property names override any source or format, so the trailer's count columns print
        // the counters as plain integers; 3 in a width-7 column becomes 3 followed by six spaces.
        if (propValueArr[2].equalsIgnoreCase("TotalNoOfRecordsRejected")) {
            fieldVal = Integer.toString(totalRejected);
        }
        if (propValueArr[2].equalsIgnoreCase("TotalNoOfRecordsAccepted")) {

            fieldVal = Integer.toString(maxTransCount);
        }
        return fieldVal;

    }

    /**
     * Maps a batch transaction's stored pay alert to display text, matching case-insensitively and
     * returning the standard spelling, so requested gives Requested. The no-feedback value is
     * shown as it is only when finalAudit is true, and as Requested otherwise. Unrecognised values
     * give an empty string, and a null pay alert throws NullPointerException.
     */
    public String fetchPayAlertDescriptionForBatch(IARBatchInstrTxnDetailsTO trans, boolean finalAudit) {
        String payAlert = trans.getPayAlert();

        if (payAlert.equalsIgnoreCase("Not requested")) {

            return "Not requested";
        } else if (payAlert.equalsIgnoreCase("Requested")) {
            return "Requested";
        } else if (payAlert.equalsIgnoreCase("Delivered for processing")) {
            return "Delivered for processing";
        } else if (payAlert.equalsIgnoreCase("Not delivered for processing")) {
            return "Not delivered for processing";
        } else if (payAlert.equalsIgnoreCase("Not available")) {
            return "Not available";
        } else if (payAlert.equalsIgnoreCase("No transaction status feedback available")) {
            if (finalAudit) {
                return "No transaction status feedback available";
            } else {
                return "Requested";
            }
        } else {
            return "";

        }

    }

    /**
     * Reads a field value from the transaction report objects and formats it.
     *
     * @param propValue
     *            the field definition (source:format:property)
     * @param transactionExportListTO
     *            the export details
     * @param creditTransactionTO
     *            the credit transaction
     * @param debitTransactionTO
     *            the debit transaction
     * @param creditTransactionListTO
     *            the credit transactions of one bank
     * @param transactionsExportMapTO
     *            the transactions grouped per bank
     * @return the formatted field value
     * @throws Exception
     *             if the value can not be read
     */
    private String getDataFromObject(final String propValue, final TransactionExportListTO transactionExportListTO,
            final CreditTransactionTO creditTransactionTO, final DebitTransactionTO debitTransactionTO,
            final CreditTransactionListTO creditTransactionListTO, final TransactionsExportMapTO transactionsExportMapTO) throws Exception {

        // Sources map to classArr by position: TransactionExportListTO 0, CreditTransactionTO 1,
        // DebitTransactionTO 2, CreditTransactionListTO 3 and TransactionsExportMapTO 4. Any other
        // source, or a matched source whose object is null, leaves the column blank.
        Class<?>[] classArr = { TransactionExportListTO.class, CreditTransactionTO.class, DebitTransactionTO.class,
                CreditTransactionListTO.class, TransactionsExportMapTO.class };
        String[] propValueArr = propValue.split(":");

        Method method = null;
        Object[] param = new Object[] {};
        Class<?>[] paramClass = new Class[] {};
        Object rawValue = null;
        if (propValueArr[0].equalsIgnoreCase("TransactionExportListTO") && transactionExportListTO != null && classArr[0] != null) {
            method = classArr[0].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(transactionExportListTO, param);
            // DateFormat6 casts the getter's result to Long and yields six characters, yyMMdd with
            // a two-digit year. A null date skips this and ends up blank.
            if (propValueArr[1] != null && propValueArr[1].equals("DateFormat6") && rawValue != null) {
                rawValue = new SimpleDateFormat("yyMMdd").format(new Date(((Long) rawValue).longValue()));
            }
        } else if (propValueArr[0].equalsIgnoreCase("CreditTransactionTO") && creditTransactionTO != null && classArr[1] != null) {
            String methodName = "get" + propValueArr[2];
            method = classArr[1].getMethod(methodName, paramClass);
            rawValue = method.invoke(creditTransactionTO, param);
            // For credit transactions DateFormat6 takes priority. Without it, ActionDate,
            // BusinessDate and ValueDate are still turned into yyyyMMdd by toDateString, so
            // ValueDate takes eight characters in the SA detail and six in the ACB detail.
            if (propValueArr[1] != null && propValueArr[1].equals("DateFormat6")) {
                if (rawValue != null) {
                    rawValue = new SimpleDateFormat("yyMMdd").format(new Date(((Long) rawValue).longValue()));
                }
            } else {
                if ("getActionDate".equals(methodName) || "getBusinessDate".equals(methodName) || "getValueDate".equals(methodName)) {
                    rawValue = toDateString(rawValue);
                }
            }

        } else if (propValueArr[0].equalsIgnoreCase("DebitTransactionTO") && debitTransactionTO != null && classArr[1] != null) {
            // Debit fields are read from the DebitTransactionTO passed for the line, which the
            // report exportData takes from the first export entry or from the line's own entry.
            method = classArr[2].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(debitTransactionTO, param);
        } else if (propValueArr[0].equalsIgnoreCase("CreditTransactionListTO") && creditTransactionListTO != null && classArr[1] != null) {
            method = classArr[3].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(creditTransactionListTO, param);
        } else if (propValueArr[0].equalsIgnoreCase("TransactionsExportMapTO") && transactionsExportMapTO != null && classArr[1] != null) {
            // Only the trailer passes the bank map, so TransactionsExportMapTO specs resolve only
            // there.
            method = classArr[4].getMethod("get" + propValueArr[2], paramClass);
            rawValue = method.invoke(transactionsExportMapTO, param);
        }
        // converts the raw value to string
        String fieldVal = toString(rawValue);
        if (propValueArr[0].equalsIgnoreCase("Recordtype")) {
            fieldVal = propValueArr[2];
        }
        // if the object is not empty
        if (!fieldVal.isEmpty()) {
            // if the field format NumberFormat
            if (propValueArr[1].equalsIgnoreCase("NumberFormat")) {
                // The pattern gives 16 characters. For example, 12.5 becomes "0000000000012.50".
                fieldVal = new DecimalFormat("0000000000000.00").format(new BigDecimal(fieldVal));
            }
            // if the field format DateFormat
            if (propValueArr[1].equalsIgnoreCase("DateFormat")) {
                // The getter's value is parsed back from its text as milliseconds and formatted as
                // yyyyMMdd in the JVM's default time zone.
                fieldVal = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.valueOf(fieldVal)));
            }

            if (propValueArr[1].equalsIgnoreCase("NumberFormat11")) {
                // Nine integer digits and two decimals with the point removed give 11 characters,
                // so 1234.5 becomes 00000123450.
                fieldVal = new DecimalFormat("000000000.00").format(new BigDecimal(fieldVal)).replace(".", "");
            }
            if (propValueArr[1].equalsIgnoreCase("NumberFormat12")) {
                // Ten integer digits and two decimals without the point give 12 characters, so
                // 1234.5 becomes 000000123450.
                fieldVal = new DecimalFormat("0000000000.00").format(new BigDecimal(fieldVal)).replace(".", "");
            }

            if (propValueArr[1].equalsIgnoreCase("NumberFormat19")) {
                fieldVal = new DecimalFormat("0000000000000000000").format(new BigDecimal(fieldVal));
            }

            // NumberFormat5 pads to five digits, so 7 becomes 00007; longer values keep every
            // digit.
            if (propValueArr[1].equalsIgnoreCase("NumberFormat5")) {
                fieldVal = new DecimalFormat("00000").format(new BigDecimal(fieldVal));
            }
        }
        return fieldVal;

    }

    /**
     * Formats a millisecond timestamp as yyyyMMdd
     *
     * @param rawValue
     *            the timestamp as Long, may be null
     * @return the formatted date or null
     */
    protected Object toDateString(final Object rawValue) {
        // Null stays null, so toString later yields a blank column; any value that is not a Long
        // throws ClassCastException.
        if (rawValue == null) {
            return null;
        }
        return new SimpleDateFormat("yyyyMMdd").format(new Date(((Long) rawValue).longValue()));
    }

    /**
     * Converts Object to String
     *
     * @param result
     *            the object to convert
     * @return the string value or an empty string for null
     */
    protected String toString(final Object result) {
        // The empty string for null is what both getDataFromObject methods test to skip
        // formatting.
        return result == null ? "" : result.toString();
    }

    /**
     * exportCollectionData
     *
     * @writer Stream writer to which the generated file is written
     * @fileFormat selected file format
     */
    public void exportCollectionData(final Writer writer, final String selectedFormatKey, final boolean isFinalReportExport,
            final InstructionCRUDTO instructionCRUDTO) throws Exception {

        List<String> recordTwoList = null;

        List<String> recordTwoLengthList = null;

        List<String> recordThreeList = null;

        List<String> recordThreeLengthList = null;
        boolean datedFormat = false;

        String formatKey = selectedFormatKey;
        if (isFinalReportExport) {
            formatKey = formatKey + "Final";
        }
        // DatedCsvFields with isFinalReportExport set gives DatedCsvFieldsFinalCollection and the
        // header key DatedCsvFieldsFinalCollectionHeader. Without Final, no key in COL_FORMAT_MAP
        // matches and the export writes nothing.
        formatKey = formatKey + "Collection";
        List<String> headerFieldsList = COL_FORMAT_MAP.get(formatKey + "Header");
        List<String> headerFieldsLengthList = COL_FORMAT_MAP.get(formatKey + "Header" + "Length");
        List<String> trailerFieldsList = COL_FORMAT_MAP.get(formatKey + "Trailer");
        List<String> trailerFieldsLengthList = COL_FORMAT_MAP.get(formatKey + "Trailer" + "Length");

        // Transaction lines are written only for keys containing Dated; other keys get just the
        // header and trailer.
        if (formatKey.contains("Dated")) {
            datedFormat = true;
            recordTwoList = COL_FORMAT_MAP.get(formatKey + "Contra");
            recordTwoLengthList = COL_FORMAT_MAP.get(formatKey + "Contra" + "Length");
            recordThreeList = COL_FORMAT_MAP.get(formatKey + "Detail");
            recordThreeLengthList = COL_FORMAT_MAP.get(formatKey + "Detail" + "Length");
        }
        // The check runs on a key that still contains Csv, because collection keys are not folded
        // onto Fixed ones.
        boolean delimiterRequired = isDelimiterRequired(formatKey);
        List<TransactionCRUDTO> creditTxns = instructionCRUDTO.getCreditTransactions();
        List<TransactionCRUDTO> debitTxns = instructionCRUDTO.getDebitTransactions();

        // The header is resolved with no transaction, so Transaction columns are blank, and
        // getDataFromObject still needs both transaction lists to be non-empty.
        exportAppendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, headerFieldsList, headerFieldsLengthList);


        if (datedFormat) {
            // When a Detail layout exists, credit lines written with the Contra layout come before
            // debit lines written with the Detail layout.
            appendTransactionList(writer, instructionCRUDTO, recordTwoList, recordTwoLengthList, delimiterRequired, creditTxns);
            if (recordThreeList != null && recordThreeLengthList != null) {
                appendDebitTransaction(writer, instructionCRUDTO, recordThreeList, recordThreeLengthList, delimiterRequired, debitTxns);
            } else {
                appendDebitTransaction(writer, instructionCRUDTO, recordThreeList, recordThreeLengthList, delimiterRequired, debitTxns);
                appendTransactionList(writer, instructionCRUDTO, recordTwoList, recordTwoLengthList, delimiterRequired, creditTxns);
            }
        }
        // The trailer comes last and reads its counts from the instruction itself.
        exportAppendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, trailerFieldsList, trailerFieldsLengthList);

    }

    /**
     * Writes one line per debit transaction with the given layout, in list order; a null layout
     * writes nothing.
     */
    protected void appendDebitTransaction(final Writer writer, final InstructionCRUDTO instructionCRUDTO,
            final List<String> recordThreeList, final List<String> recordThreeLengthList, final boolean delimiterRequired,
            final List<TransactionCRUDTO> debitTxns) throws Exception {
        for (TransactionCRUDTO debitTransCRUDTO : debitTxns) {
            exportAppendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, debitTransCRUDTO, recordThreeList, recordThreeLengthList);
        }
    }

    /**
     * Writes one line per credit transaction after setting its Isn, Rtgs, Rtc and RtgsRtc
     * indicators to N on the caller's objects, as exportData does for instruction exports.
     */
    protected void appendTransactionList(final Writer writer, final InstructionCRUDTO instructionCRUDTO,
            final List<String> recordTwoList, final List<String> recordTwoLengthList, final boolean delimiterRequired,
            final List<TransactionCRUDTO> creditTxns) throws Exception {
        for (TransactionCRUDTO creditTransCRUDTO : creditTxns) {
            creditTransCRUDTO.setIsnNumber("N");
            creditTransCRUDTO.setRtgsIndicator("N");
            creditTransCRUDTO.setRtcIndicator("N");
            creditTransCRUDTO.setRtgsRtcIndicator("N");
            exportAppendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, creditTransCRUDTO, recordTwoList, recordTwoLengthList);
        }
    }

    /**
     * appends and print the data line of a collection export
     *
     * @param outStream
     *            the writer to write the data to
     * @param delimiterRequired
     *            is the file a CSV file
     * @param instructionCRUDTO
     *            the instruction to export
     * @param trxCRUDTO
     *            the transaction to export
     * @param recordList
     *            the columns
     * @param recordLengthList
     *            the column length list
     */
    private void exportAppendFillersAndPrint(final Writer outStream, final boolean delimiterRequired, final InstructionCRUDTO instructionCRUDTO,
            final TransactionCRUDTO trxCRUDTO, final List<String> recordList, final List<String> recordLengthList) throws Exception {

        // Uses the same field resolver as the instruction export, so reading a Transaction
        // StatusCode column here also raises totalRejected and maxTransCount on this instance.
        if (recordList != null && recordLengthList != null) {

            for (int loopVar = 0; loopVar < recordList.size(); loopVar++) {
                String field = recordList.get(loopVar);
                String fieldVal = getDataFromObject(field, instructionCRUDTO, trxCRUDTO);
                int lenValue = Integer.parseInt(recordLengthList.get(loopVar));

                // Values are cut or padded to their layout width here too, whether or not the key
                // contains Csv.
                outStream.write(toLength(fieldVal, lenValue));

                // a delimiter is written after every field
                outStream.write(((delimiterRequired && (loopVar != (recordList.size() - 1))) ? "," : ","));

            }
            // Each collection line ends with CR LF.
            outStream.write("\r\n");
        }
    }

    /**
     * Cuts or right pads the value to the defined length
     *
     * @param value
     *            the value
     * @param length
     *            the required length
     * @return the value with the required length
     */
    protected static String toLength(final String value, final int length) {
        // Values longer than the width keep their leftmost characters, and shorter ones get
        // trailing spaces from StringUtils.rightPad, so ABCDEFG at width 5 gives ABCDE. A width of
        // 0 gives an empty string, and a null value throws NullPointerException.
        int sLength = value.length();
        return ((sLength == length) ? value : (sLength > length) ? value.substring(0, length) : StringUtils.rightPad(value, length));
    }
}
