/*
 * Writes payment instructions and transaction reports as text records, either fixed-width or
 * delimited, driven by static layout tables. For each record type, a table lists which getter to
 * read and how wide each column is. The instruction exportData and exportCollectionData pick
 * layouts by format key, then print a header, one record per debit or credit transaction, and a
 * trailer. Each record goes through a row printer that resolves every field reflectively in
 * getDataFromObject and fits it to its width with toLength. The report exportData does the same
 * for TransactionExportListTO data, and also tallies returned and redirected amounts, storing them
 * on that TO before its consolidated and trailer records read them back. The rejected and row
 * counters and the raw format key are instance fields filled during a run and read when the
 * trailer prints, so calls on one instance share them.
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
 * Layout tables are static and shared by all instances; the counters and fileFormat are per
 * instance and change during each instruction export.
 */
public class ExportUtils2 implements ExportConstants {

	/**
	 * Layouts for the instruction and report exports. A key such as SsvsFixedFieldsDetail maps to
	 * field specs of the form source:modifier:property, and the same key plus Length maps to
	 * column widths at matching positions. The source picks the object getDataFromObject reads,
	 * and an empty source matches nothing and prints blanks. The modifier picks a formatting such
	 * as NumberFormat or DateFormat. The property is the getter name without get, or for
	 * Recordtype the literal text. Every key here contains Fixed; Csv requests are rewritten onto
	 * these keys.
	 */
	private static final Map<String, List<String>> FOMAT_MAP = new HashMap<String, List<String>>();
	/**
	 * Layouts for exportCollectionData, using the same spec grammar. Every key here contains
	 * FinalCollection, and the Csv and Fixed variants are stored separately with identical
	 * contents because exportCollectionData does not rewrite Csv to Fixed.
	 */
	private static final Map<String, List<String>> COL_FORMAT_MAP = new HashMap<String, List<String>>();
	/**
	 * Status codes that countRejected treats as failed; membership is tested on the upper-cased
	 * code, and the set cannot be modified after class load.
	 */
	private static final Set<String> FAILED_CODES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("TFC",
	        "TFN", "TFA", "TFP", "TFS", "TFI", "TFB", "TFBC", "TFF", "TCD", "TFT", "TCF", "TFU", "TFD", "TFX", "TFR",
	        "EQ")));

	/**
	 * Counts printed rows whose record has a Transaction::StatusCode field, rejected ones
	 * included; getDataFromObject advances it and writes it as TotalNoOfRecordsAccepted. The
	 * instruction exportData resets it after its trailer, while exportCollectionData can advance
	 * it through StatusCode fields without resetting it.
	 */
	private int maxTransCount = 0;
	/**
	 * Counts those rows whose own status code is in FAILED_CODES, written as
	 * TotalNoOfRecordsRejected; it follows the same reset rule as maxTransCount.
	 */
	private int totalRejected = 0;

	/**
	 * Supplies the configured format key strings through retrieveValue and the user's pay-alert
	 * permissions through hasPermission.
	 */
	private ExportUtilsDataProvider provider;
	/**
	 * Raw selected key of the last instruction exportData call, kept for the EscapedCsv check,
	 * which quotes a value only when this string contains upper-case CSV.
	 */
	private String fileFormat;

	static {

	        // Header widths add up to 292: 2 + 8 + 30 + 252. ExecutionDate passes through
	        // DateFormat, so its getter must yield epoch milliseconds, which print as yyyyMMdd.
	        FOMAT_MAP.put("DatedFixedFieldsHeader",
	                convertArraytoList(
	                        "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler", ","));
	        FOMAT_MAP.put("DatedFixedFieldsHeaderLength", convertArraytoList("2,8,30,252", ","));
	        // In exportData the non-Nbol Detail record prints once per debit transaction. No Dated
	        // Contra key exists, so credit rows of this family produce no output at all.
	        FOMAT_MAP.put("DatedFixedFieldsDetail", convertArraytoList(
	                "Recordtype::SD,Transaction::AccountNumber,Transaction::BranchSortCode,"
	                        + "Transaction::AccountOwnerName,Transaction::TransactionType,"
	                        + "Transaction:NumberFormat:Amount,Transaction::StatusCode,"
	                        + "Transaction::StatusDesc,DebitTransaction::AccountNumber,"
	                        + "DebitTransaction::BranchSortCode,::CompanyCode,"
	                        + "Transaction::TransactionId,::InternalRefNumber,::Filler", ","));
	        // Fourteen widths for fourteen fields, again summing to 292; the 15-wide Amount column
	        // takes the 15 digits that NumberFormat produces.
	        FOMAT_MAP.put("DatedFixedFieldsDetailLength", convertArraytoList("2,13,6,20,1,15,2,20,13,6,4,7,10,173", ","));
	        FOMAT_MAP.put("DatedFixedFieldsTrailer",
	                convertArraytoList(
	                        "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
	        // TotalNoOfRecordsRejected and TotalNoOfRecordsAccepted are filled from the instance
	        // counters, so this record has to print after every row; 2 + 7 + 7 + 276 = 292.
	        FOMAT_MAP.put("DatedFixedFieldsTrailerLength", convertArraytoList("2,7,7,276", ","));

	        // The Final Dated layouts repeat the non-final ones field for field; exportData picks
	        // them when isFinalReportExport is true.
	        FOMAT_MAP.put("DatedFixedFieldsFinalHeader", convertArraytoList(
	                "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler", ","));
	        FOMAT_MAP.put("DatedFixedFieldsFinalHeaderLength", convertArraytoList("2,8,30,252", ","));
	        FOMAT_MAP.put("DatedFixedFieldsFinalDetail", convertArraytoList(
	                "Recordtype::SD,Transaction::AccountNumber,Transaction::BranchSortCode,"
	                        + "Transaction::AccountOwnerName,Transaction::TransactionType,"
	                        + "Transaction:NumberFormat:Amount,Transaction::StatusCode,"
	                        + "Transaction::StatusDesc,DebitTransaction::AccountNumber,"
	                        + "DebitTransaction::BranchSortCode,::CompanyCode,"
	                        + "Transaction::TransactionId,::InternalRefNumber,::Filler", ","));
	        FOMAT_MAP.put("DatedFixedFieldsFinalDetailLength",
	                convertArraytoList("2,13,6,20,1,15,2,20,13,6,4,7,10,173", ","));
	        FOMAT_MAP.put("DatedFixedFieldsFinalTrailer", convertArraytoList(
	                "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
	        FOMAT_MAP.put("DatedFixedFieldsFinalTrailerLength", convertArraytoList("2,7,7,276", ","));

	        // The Ssvs header shares the Dated header layout and its 292-character width.
	        FOMAT_MAP.put("SsvsFixedFieldsHeader",
	                convertArraytoList(
	                        "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler",
	                        ","));
	        FOMAT_MAP.put("SsvsFixedFieldsHeaderLength", convertArraytoList("2,8,30,252", ","));

	        // Source-less specs such as ::RejectionCode match no branch in getDataFromObject and
	        // print as blanks of their width.
	        FOMAT_MAP.put("SsvsFixedFieldsDetail", convertArraytoList(
	                "Recordtype::SD,Transaction::CustomerId,Transaction::AccountNumber,"
	                        + "Transaction::BranchSortCode,Transaction::AccountType,"
	                        + "Transaction::AccountOwnerName,Transaction::TransactionType,"
	                        + "Transaction:NumberFormat:Amount,Transaction::TransactionReference,"
	                        + "::RejectionCode,::RejectionCodeDesc,Transaction::Description,"
	                        + "DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,"
	                        + "Instruction::InstructionId,Transaction::TransactionId,"
	                        + "::InternalRefNumber,::Description,Transaction::RtgsIndicator," + "::Filler", ","));
	        // Twenty widths for twenty fields, summing to 292.
	        FOMAT_MAP.put("SsvsFixedFieldsDetailLength",
	                convertArraytoList("2,16,13,6,3,30,1,15,10,2,25,30,13,6,3,5,10,30,1,71", ","));
	        // For Ssvs the Contra record prints once per credit transaction, after all debit
	        // Detail records.
	        FOMAT_MAP.put("SsvsFixedFieldsContra",
	                convertArraytoList("Recordtype::SC,Instruction::InstructionId,"
	                        + "Transaction::TransactionId,Transaction::TransactionType,"
	                        + "DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,"
	                        + "Transaction::AccountType,DebitTransaction::AccountName,"
	                        + "Transaction:NumberFormat:Amount,"
	                        + "Transaction::TransactionReference,::RejectionCode,"
	                        + "::RejectionCodeDesc,::Filler", ","));
	        // Thirteen widths summing to 292; the Amount column is 15 wide to take the 15 digits
	        // NumberFormat produces.
	        FOMAT_MAP.put("SsvsFixedFieldsContraLength", convertArraytoList("2,3,5,1,13,6,3,30,15,30,2,25,157", ","));
	        FOMAT_MAP.put("SsvsFixedFieldsTrailer", convertArraytoList(
	                "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
	        FOMAT_MAP.put("SsvsFixedFieldsTrailerLength", convertArraytoList("2,7,7,276", ","));

	        // HistoryList fields are read from the instruction's InstructionAuditListTO itself,
	        // not from one of its audit entries.
	        FOMAT_MAP.put("SsvsFixedFieldsFinalHeader", convertArraytoList(
	                "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,"
	                        + "HistoryList::ReleaseDate,HistoryList::ReleaseTime,"
	                        + "HistoryList::ReleaseOperator,::Filler", ","));
	        // The 72, 54 and 45 columns for the HistoryList fields keep the total at 292.
	        FOMAT_MAP.put("SsvsFixedFieldsFinalHeaderLength", convertArraytoList("2,8,30,72,54,45,81", ","));

	        // Adds StatusCode, StatusDesc, RtcIndicator and IsnNumber to the Ssvs detail; reading
	        // StatusCode here is what advances the trailer counters.
	        FOMAT_MAP.put("SsvsFixedFieldsFinalDetail", convertArraytoList(
	                "Recordtype::SD,Transaction::CustomerId,Transaction::AccountNumber,"
	                        + "Transaction::BranchSortCode,Transaction::AccountType,"
	                        + "Transaction::AccountOwnerName,Transaction::TransactionType,"
	                        + "Transaction:NumberFormat:Amount,Transaction::TransactionReference,"
	                        + "Transaction::StatusCode,Transaction::StatusDesc,"
	                        + "Transaction::Description,DebitTransaction::AccountNumber,"
	                        + "DebitTransaction::BranchSortCode,Instruction::InstructionId,"
	                        + "Transaction::TransactionId,::InternalRefNumber,Instruction::Description,"
	                        + "Transaction::RtcIndicator,Transaction::IsnNumber,::Filler", ","));
	        // Twenty-one widths, summing to 292.
	        FOMAT_MAP.put("SsvsFixedFieldsFinalDetailLength",
	                convertArraytoList("2,16,13,6,3,30,1,15,10,2,25,30,13,6," + "3,5,10,30,1,10,61", ","));
	        // Same widths as the non-final contra; AccountName comes from the row's transaction
	        // here instead of the DebitTransaction source.
	        FOMAT_MAP.put("SsvsFixedFieldsFinalContra",
	                convertArraytoList("Recordtype::SC,Instruction::InstructionId,"
	                        + "Transaction::TransactionId,Transaction::TransactionType,"
	                        + "DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,"
	                        + "Transaction::AccountType,Transaction::AccountName,"
	                        + "Transaction:NumberFormat:Amount,Transaction::TransactionReference,"
	                        + "::RejectionCode,::RejectionCodeDesc,::Filler", ","));
	        FOMAT_MAP.put("SsvsFixedFieldsFinalContraLength", convertArraytoList("2,3,5,1,13,6,3,30,15,30,2,25,157", ","));
	        FOMAT_MAP.put("SsvsFixedFieldsFinalTrailer", convertArraytoList(
	                "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
	        FOMAT_MAP.put("SsvsFixedFieldsFinalTrailerLength", convertArraytoList("2,7,7,276", ","));

	        // NumberFormat19 pads InstructionGroupKey and InstructionId to 19 digits, filling
	        // their 19-wide columns exactly. CustomerUserName is read from the entry returned by
	        // getInstructionCreateAuditTO.
	        FOMAT_MAP.put("NbolFixedFieldsHeader", convertArraytoList(
	                "Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,"
	                        + "AuditList::CustomerUserName,Instruction:NumberFormat19:InstructionGroupKey,"
	                        + "Instruction:NumberFormat19:InstructionId,Instruction:DateFormat:ExecutionDate,"
	                        + "Instruction::Description,Instruction::ServiceLevel,::Filler", ","));
	        // These widths sum to 321, so Nbol headers are wider than the 292-character Dated and
	        // Ssvs records.
	        FOMAT_MAP.put("NbolFixedFieldsHeaderLength", convertArraytoList("2,20,70,30,19,19,8,30,20,103", ","));
	        // For Nbol, exportData swaps roles: this Contra record prints once per debit
	        // transaction and the Detail record once per credit. BatchTotal uses NumberFormat's 15
	        // implied-cent digits for its 15-wide column.
	        FOMAT_MAP.put("NbolFixedFieldsContra",
	                convertArraytoList("Recordtype::SC,Transaction::TransactionType,"
	                        + "DebitTransaction::AccountNumber,DebitTransaction::AccountName,"
	                        + "DebitTransaction::BranchSortCode,DebitTransaction::BicCode,"
	                        + "Instruction::CustomerPaymentProfileName,"
	                        + "DebitTransaction::AccountCurrency,Instruction:NumberFormat:BatchTotal,::Filler", ","));
	        FOMAT_MAP.put("NbolFixedFieldsContraLength", convertArraytoList("2,1,34,35,15,11,35,3,15,162", ","));
	        // NumberFormat5 zero-pads TransactionId to five digits, so 7 becomes 00007, while
	        // 123456 keeps six digits and toLength cuts it to 12345. RtgsRtcIndicator is set to N
	        // on each credit just before its row prints.
	        FOMAT_MAP.put("NbolFixedFieldsDetail",
	                convertArraytoList("Recordtype::SD,Transaction:NumberFormat5:TransactionId,"
	                        + "Transaction::AccountNumber,Transaction::BicCode,"
	                        + "Transaction::BranchSortCode,Transaction::AccountOwnerName,"
	                        + "::BeneficiaryOrDebtorType,Transaction::CustomerId,::Filler,"
	                        + "Transaction:NumberFormat:Amount,Transaction::Currency,"
	                        + "Transaction::StatusCode,Transaction::StatusDesc,Transaction::RtgsRtcIndicator,"
	                        + "::Filler", ","));
	        // Fifteen widths summing to 287.
	        FOMAT_MAP.put("NbolFixedFieldsDetailLength",
	                convertArraytoList("2,5,34,11,15,35,1,16,35,15,3,2,52,1,60", ","));
	        FOMAT_MAP.put("NbolFixedFieldsTrailer", convertArraytoList(
	                "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler", ","));
	        // Nbol trailer counts get 6 columns instead of 7, so toLength would cut a count of
	        // 1234567 to 123456.
	        FOMAT_MAP.put("NbolFixedFieldsTrailerLength", convertArraytoList("2,6,6,278", ","));

	        // Outside BVA calls, exportData drops CustomerStatusDescription and its width from
	        // this header. HistoryArray::AuditEventParameters prints element 0 of the array on the
	        // entry returned by getLastAuthorisedAuditTO.
	        FOMAT_MAP.put("NbolFixedFieldsFinalHeader",
	                convertArraytoList(
	                        "Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,"
	                                + "Instruction::CustomerStatusDescription,AuditList::CustomerUserName,"
	                                + "AuditList::CustomerUserName,HistoryArray::AuditEventParameters,Instruction::InstructionGroupKey,"
	                                + "Instruction::BatchStatus,Instruction:DateFormat:ExecutionDate,Instruction::Description,"
	                                + "::Filler", ","));
	        // Twelve widths summing to 612; removing the 50-wide fourth entry for non-BVA calls
	        // leaves 562.
	        FOMAT_MAP.put("NbolFixedFieldsFinalHeaderLength", convertArraytoList("2,20,70,50,30,"
	                + "30,30,19," + "50,8,30,273", ","));
	        // ConcatenatedInstructionPayCodes is wrapped in double quotes when the raw format key
	        // contains CSV, and the quotes count toward its 100-column width.
	        FOMAT_MAP.put("NbolFixedFieldsFinalContra",
	                convertArraytoList("Recordtype::SC,Instruction::InstructionId,"
	                        + "Transaction::TransactionId,DebitTransaction::TransactionType,"
	                        + "DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,"
	                        + "DebitTransaction::BicCode,DebitTransaction::AccountName,"
	                        + "DebitTransaction::AccountCurrency,DebitTransaction::Amount,::CustomerStatementReference,"
	                        + "Transaction::Description,Instruction::FundingOptions,"
	                        + "Instruction:EscapedCsv:ConcatenatedInstructionPayCodes,::Filler", ","));
	        // Fifteen widths summing to 467.
	        FOMAT_MAP.put("NbolFixedFieldsFinalContraLength",
	                convertArraytoList("2,13,5,1," + "34,15,11,35,3,15,35,35,30,100,133", ","));
	        // CustomerId:BeneficiaryCode has a fourth part, so getBeneficiaryCode is read when
	        // getCustomerId returns null. PayAlert is read after the earlier Transaction fields in
	        // this row have already adjusted the pay alert.
	        FOMAT_MAP.put("NbolFixedFieldsFinalDetail",
	                convertArraytoList(
	                        "Recordtype::SD," + "Transaction::TransactionId,Transaction::AccountNumber,"
	                                + "DebitTransaction::BicCode,Transaction::BranchSortCode,"
	                                + "Transaction::AccountOwnerName,Transaction::CustomerId:" + "BeneficiaryCode,"
	                                + "Transaction::Description,Transaction::Amount,DebitTransaction" + "::Currency,"
	                                + "Transaction::StatusCode,Transaction::StatusDesc,Transaction"
	                                + "::PayAlert,Transaction:EscapedCsv:ConcatenatedTransactionPayCodes"
	                                + ", ::Filler",
	                        ","));
	        // Fifteen widths summing to 482.
	        FOMAT_MAP.put("NbolFixedFieldsFinalDetailLength", convertArraytoList("2,9,34,11,15,"
	                + "35,16,35,15,3,2,52,40,150,63", ","));
	        FOMAT_MAP.put("NbolFixedFieldsFinalTrailer", convertArraytoList(
	                "Recordtype::ST,::TotalNoOfRecordsRejected" + ",::TotalNoOfRecordsAccepted,::Filler", ","));
	        FOMAT_MAP.put("NbolFixedFieldsFinalTrailerLength", convertArraytoList("2,6,6,278", ","));

	        // In the report export the header gets the list TO and the debit of the first export
	        // entry. FromDate and ToDate therefore become yyyyMMdd, and CustomerId comes from that
	        // debit; ::companyCode has no source and stays blank.
	        FOMAT_MAP.put("SAFixedFieldsHeader", convertArraytoList(
	                "Recordtype::SH,::Filler,TransactionExportListTO:DateFormat:FromDate,"
	                        + "TransactionExportListTO:DateFormat:ToDate,DebitTransactionTO::CustomerId,"
	                        + "::companyCode,::Filler", ","));
	        FOMAT_MAP.put("SAFixedFieldsHeaderLength", convertArraytoList("2,8,8,8,5,4,235", ","));
	        // ValueDate and BusinessDate carry no modifier, so the CreditTransactionTO branch
	        // turns their millisecond values into yyyyMMdd for the 8-wide columns. Amounts use the
	        // report NumberFormat, which keeps the decimal point.
	        FOMAT_MAP.put("SAFixedFieldsDetail", convertArraytoList(
	                "Recordtype::SD,CreditTransactionTO::ValueDate," + "CreditTransactionTO::BeneficiaryCode,"
	                        + "CreditTransactionTO::AccountNumber," + "CreditTransactionTO::SortCode,"
	                        + "CreditTransactionTO::AccountType," + "CreditTransactionTO::AccountName,"
	                        + "CreditTransactionTO::TransactionType," + "CreditTransactionTO:NumberFormat:"
	                        + "TransactionAmountRet,CreditTransactionTO::StatementReference,"
	                        + "CreditTransactionTO::ReasonCode," + "CreditTransactionTO::ReasonDescription,"
	                        + "::RedirectAccountNumber,::RedirectSortCode,::RedirectAccountType,"
	                        + "CreditTransactionTO::StatementReference," + "DebitTransactionTO::AccountNumber,"
	                        + "DebitTransactionTO::SortCode," + "CreditTransactionTO::InstructionKey,"
	                        + "CreditTransactionTO::TransactionId," + "::InternalReferenceNumber,"
	                        + "::PaymentDescription," + "CreditTransactionTO::BusinessDate,"
	                        + "CreditTransactionTO::ServiceLevel," + "CreditTransactionTO::ReturnType,"
	                        + "::ACBTraceNumber,::Filler", ","));
	        // Twenty-seven widths for twenty-seven fields; TransactionAmountRet is 16 wide because
	        // 12.5 prints as 0000000000012.50.
	        FOMAT_MAP.put("SAFixedFieldsDetailLength",
	                convertArraytoList("2,8,16,13,6,3,30,1,16,10,2,25,13,"
	                        + "6,3,30,13,6,3,5,10,30,8,4," + "1,6,1", ","));
	        // The counts and sums here are read from the list TO after exportData has stored its
	        // totals, so this trailer has to print last.
	        FOMAT_MAP.put("SAFixedFieldsTrailer",
	                convertArraytoList("Recordtype::ST,::Filler,TransactionExportListTO"
	                        + "::NumberOfCreditTransactions,TransactionExportListTO:NumberFormat:TotalTransactionAmountUnpaids,"
	                        + "TransactionExportListTO::TotalTransactionsReturned,TransactionExportListTO:NumberFormat:"
	                        + "TotalAmountRedirects,TransactionExportListTO::" + "TotalTransactionsRedirected,::Filler",
	                        ","));
	        FOMAT_MAP.put("SAFixedFieldsTrailerLength", convertArraytoList("2,8,6,16,6,16,6" + ",212", ","));
	        // DateFormat6 turns FromDate and ToDate into yyMMdd inside the TransactionExportListTO
	        // branch, and a null date stays blank. Recordtype specs print their third part
	        // literally, so 000000 fills a 6-wide column.
	        FOMAT_MAP.put("ACBFixedFieldsHeader", convertArraytoList(
	                "Recordtype::04,::UserCode,Recordtype::000000," + "Recordtype::000000,"
	                        + "TransactionExportListTO:DateFormat6:FromDate,"
	                        + "TransactionExportListTO:DateFormat6:" + "ToDate,Recordtype::000000,"
	                        + "Recordtype::0000,TransactionExportListTO::ServiceLevel,::Filler", ","));
	        FOMAT_MAP.put("ACBFixedFieldsHeaderLength", convertArraytoList("2,4,6,6,6,6,6,4,10,130", ","));
	        // AcbTransactionCode is set on each credit by the unconsolidated ACB pass just before
	        // its row prints. NumberFormat11 gives eleven digits with implied cents, and
	        // DateFormat6 turns ValueDate into yyMMdd.
	        FOMAT_MAP.put("ACBFixedFieldsTransactionDetail",
	                convertArraytoList(
	                        "CreditTransactionTO::AcbTransactionCode," + "DebitTransactionTO::SortCode,"
	                                + "DebitTransactionTO::AccountNumber," + "::UserCode,::SequenceNumber,"
	                                + "CreditTransactionTO::BankBranchName," + "CreditTransactionTO::AccountNumber,"
	                                + "CreditTransactionTO::AccountType,CreditTransactionTO:NumberFormat11:"
	                                + "TransactionAmountRet,CreditTransactionTO:DateFormat6:ValueDate,"
	                                + "::OriginalEntryClass,CreditTransactionTO::OriginalTaxCode,"
	                                + "CreditTransactionTO::ReasonCode,::Filler," + "::OriginalUserReference,"
	                                + "CreditTransactionTO::AccountName,::Filler," + "::NewBranchNumber,"
	                                + "::NewAccountNumber," + "::NewAccountType,"
	                                + "::NewSequenceNumber,::NumberOfTimesRedirected," + "::NewActionDate,::Filler,"
	                                + "CreditTransactionTO::BankName,CreditTransactionTO::DisputeReference,"
	                                + "::Filler",
	                        ","));
	        // Twenty-seven widths, one per field.
	        FOMAT_MAP.put("ACBFixedFieldsTransactionDetailLength",
	                convertArraytoList("2,6,11,4,6,6,11,1,11,6,2,1,5,1,30,30,1,6,13" + ",1,6,2,6,1,11,10,12", ","));
	        // Printed once per bank key of the credit map, with that bank's
	        // CreditTransactionListTO supplying ConsolidationAmount and NumberOfTransactions. The
	        // Recordtype test ignores case, so RecordType::0000 prints its literal as well.
	        FOMAT_MAP.put("ACBFixedFieldsConsolidatedDetail",
	                convertArraytoList("Recordtype::20,::SortCode,::AccountNumber," + "DebitTransactionTO::CustomerId,"
	                        + "Recordtype::000000,::SortCode," + "::AccountNumber,Recordtype::1,"
	                        + "CreditTransactionListTO:NumberFormat11:ConsolidationAmount,TransactionExportListTO:DateFormat6:FromDate,"
	                        + "::EntryClass,RecordType::0000," + "::BatchReferenceInputCentre,RecordType::00,"
	                        + "RecordType::0000,TransactionExportListTO:DateFormat6:ToDate,"
	                        + "CreditTransactionListTO::NumberOfTransactions," + "::Filler,::NominatedAccount,::Filler,"
	                        + "RecordType::21,::Filler", ","));
	        // Twenty-two widths, one per field.
	        FOMAT_MAP.put("ACBFixedFieldsConsolidatedDetailLength", convertArraytoList("2,6,11," + "4,6,6,11,1,11,6,"
	                + "2,4,3,2,4,6,6,9,30,36," + "2,12", ","));
	        // ConsolodationTransactionsSize is read from the TransactionsExportMapTO, which only
	        // the trailer call passes. NumberFormat12 writes twelve digits with the point removed,
	        // so 12.5 becomes 000000001250.
	        FOMAT_MAP.put("ACBFixedFieldsTrailer",
	                convertArraytoList(
	                        "Recordtype::92,::UserCode,RecordType::000000," + "RecordType::000000,"
	                                + "TransactionExportListTO:DateFormat6:FromDate,"
	                                + "TransactionExportListTO:DateFormat6:ToDate,"
	                                + "TransactionExportListTO::NumberOfDebitTransactions,"
	                                + "TransactionExportListTO::NumberOfCreditTransactions,"
	                                + "RecordType::000000," + "TransactionsExportMapTO:NumberFormat12:ConsolodationTransactionsSize,"
	                                + "TransactionExportListTO:NumberFormat12:TotalCreditValue,RecordType::000000000000,::Filler","," ));
	        FOMAT_MAP.put("ACBFixedFieldsTrailerLength", convertArraytoList("2,4,6,6,6,6,6,6,6,12,12,12,96", ","));
	        // The report header call passes no credit transaction, so the CreditTransactionTO
	        // fields in this header print as blanks.
	        FOMAT_MAP.put("UnpaidGlobalFixedFieldsHeader",
	                convertArraytoList("Recordtype::UB,DebitTransactionTO::CustomerId,"
	                        + "DebitTransactionTO::CustomerName,TransactionExportListTO:DateFormat:FromDate,"
	                        + "TransactionExportListTO:DateFormat:ToDate,"
	                        + "TransactionExportListTO::ServiceLevel,"
	                        + "CreditTransactionTO::InstrumentTransactionType,"
	                        + "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler",
	                        ","));
	        FOMAT_MAP.put("UnpaidGlobalFixedFieldsHeaderLength", convertArraytoList("2,20,70," + "8,8,20,"
	                + "184,20,20,20", ","));
	        FOMAT_MAP.put("UnpaidGlobalFixedFieldsDetail",
	                convertArraytoList("Recordtype::UD,CreditTransactionTO::InstructionKey,"
	                        + "CreditTransactionTO::TransactionId,CreditTransactionTO::BusinessDate,"
	                        + "CreditTransactionTO::ValueDate,CreditTransactionTO::TransactionType,"
	                        + "CreditTransactionTO:NumberFormat:TransactionAmountRet,"
	                        + "CreditTransactionTO::AccountNumber,CreditTransactionTO::SortCode,"
	                        + "CreditTransactionTO::Bic,CreditTransactionTO::AccountOwnerName,"
	                        + "CreditTransactionTO::TransactionType,CreditTransactionTO::ReasonCode,"
	                        + "CreditTransactionTO::ReasonDescription,"
	                        + "CreditTransactionTO::TransactionAccNumRet,"
	                        + "CreditTransactionTO::RedirectedSortCode," + "CreditTransactionTO::RedirectedBicSwift,"
	                        + "CreditTransactionTO::StatementReference,CreditTransactionTO::ReturnType,::TRCIndicator,"
	                        + "CreditTransactionTO::InstrumentTransactionType,CreditTransactionTO::SubmissionCode,"
	                        + "CreditTransactionTO::ReportType,::Filler", ","));
	        // The 0 at the InstrumentTransactionType position makes toLength return an empty
	        // string, so that field adds nothing to the line.
	        FOMAT_MAP.put("UnpaidGlobalFixedFieldsDetailLength", convertArraytoList("2,9,9,8,8,1,16,"
	                + "34,15,11,35,1,5,42,34," + "15,11,35,1,1," + "0,50,50,50", ","));
	        // Used as the consolidated record of the unpaid GLOBAL report, printed once per bank
	        // with that bank's first credit; Recordtype::D prints a literal D.
	        FOMAT_MAP.put("UnpaidGlobalFixedFieldsContra",
	                convertArraytoList("Recordtype::UC,Recordtype::D,"
	                        + "DebitTransactionTO::AccountNumber,DebitTransactionTO::SortCode,"
	                        + "DebitTransactionTO::Bic,"
	                        + "::OriginalCustomerNominatedAccountNumber,"
	                        + "::OriginalCustomerNominatedSortCode,"
	                        + "::OriginalCustomerNominatedBic,"
	                        + "::OriginalCustomerNominatedAccountName,"
	                        + "CreditTransactionTO::InstructionKey,"
	                        + "CreditTransactionTO::BankName,"
	                        + "CreditTransactionTO::ValueDate,TransactionExportListTO::TotalTransactionsReturned,"
	                        + "CreditTransactionTO::InstrumentTransactionType,"
	                        + "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler", ","));
	        FOMAT_MAP.put("UnpaidGlobalFixedFieldsContraLength",
	                convertArraytoList("2,2,34,15,11,34,15,11" + ",35,9,35,8,6,81,50,50,50", ","));
	        // Every total here is stored on the list TO by exportData from its tally pass before
	        // this trailer prints.
	        FOMAT_MAP.put("UnpaidGlobalFixedFieldsTrailer",
	                convertArraytoList(
	                        "Recordtype::UT,::Filler,"
	                                + "TransactionExportListTO::NumberOfCreditTransactionsUnpaid,"
	                                + "TransactionExportListTO:NumberFormat:TotalCreditValue,"
	                                + "TransactionExportListTO::NumberOfDebitTransactions,"
	                                + "TransactionExportListTO:NumberFormat:TotalDebitValue,"
	                                + "TransactionExportListTO::TotalTransactionsReturned,"
	                                + "TransactionExportListTO::TotalTransactionsRedirected,"
	                                + "TransactionExportListTO:NumberFormat:TotalAmountRedirects,::Filler",
	                        ","));
	        FOMAT_MAP.put("UnpaidGlobalFixedFieldsTrailerLength",
	                convertArraytoList("2,8,6,16,6,16,6,6,16," + "216", ","));
	        // Chosen when the report type is VET and the selected format is ACB; its key is
	        // formatKey followed by Vet and Header.
	        FOMAT_MAP.put("ACBFixedFieldsVetHeader",
	                convertArraytoList("Recordtype::VH,::Filler,TransactionExportListTO:DateFormat:FromDate,"
	                        + "TransactionExportListTO:DateFormat:ToDate," + "DebitTransactionTO::CustomerId,::EFTCode,"
	                        + "TransactionExportListTO::ServiceLevel,::Filler", ","));
	        FOMAT_MAP.put("ACBFixedFieldsVetHeaderLength", convertArraytoList("2,8,8,8,5,4,4,169", ","));
	        // ActionDate has no modifier and is converted to yyyyMMdd by the CreditTransactionTO
	        // branch, matching its 8-wide column.
	        FOMAT_MAP.put("ACBFixedFieldsVetDetail", convertArraytoList(
	                "Recordtype::VD," + "CreditTransactionTO::SortCode," + "::CustomerNominatedAccountNumber,"
	                        + "::EFTCode,::SequenceNumber," + "CreditTransactionTO::SortCode,"
	                        + "CreditTransactionTO::AccountNumber,CreditTransactionTO::AccountType,"
	                        + "CreditTransactionTO:NumberFormat11:TransactionAmount,"
	                        + "CreditTransactionTO::ActionDate,::Filler,"
	                        + "::Filler,::Filler,::Filler,::StatementReference," + "CreditTransactionTO::AccountName,"
	                        + "CreditTransactionTO::ReasonDescription,::Filler,CreditTransactionTO::BankName,"
	                        + "::Filler,::NonStandardAccountNumber,::Filler", ","));
	        FOMAT_MAP.put("ACBFixedFieldsVetDetailLength", convertArraytoList("2,6,11," + "4,6,6,"
	                + "11,1,11,8,2,1,2,1,30,30," + "30,6,2,12,20,8", ","));
	        FOMAT_MAP.put("ACBFixedFieldsVetTrailer",
	                convertArraytoList("Recordtype::VT,::Filler,TransactionExportListTO::"
	                        + "NumberOfCreditTransactions,::TotalValueTransactions,"
	                        + "::TotalNonValueTransactions,::Filler", ","));
	        FOMAT_MAP.put("ACBFixedFieldsVetTrailerLength", convertArraytoList("2,8,15," + "15,15,153", ","));
	        // For GLOBAL VET reports the key is built as Vet followed by formatKey and Header, the
	        // reverse order of the ACB VET key.
	        FOMAT_MAP.put("VetGlobalFixedFieldsHeader",
	                convertArraytoList("Recordtype::VH,DebitTransactionTO::CustomerId,"
	                        + "DebitTransactionTO::CustomerName," + "TransactionExportListTO:DateFormat:FromDate,"
	                        + "TransactionExportListTO:DateFormat:ToDate," + "TransactionExportListTO::ServiceLevel,"
	                        + "CreditTransactionTO::InstrumentTransactionType,"
	                        + "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler", ","));
	        FOMAT_MAP.put("VetGlobalFixedFieldsHeaderLength", convertArraytoList("2,20,70,"
	                + "8,8,4,180,20,20,20", ","));
	        // The detail key puts Vet after formatKey, giving GlobalFixedFieldsVetDetail, while
	        // the header and trailer keys start with Vet. A spec whose source no branch knows,
	        // such as TransactionExport, prints blanks.
	        FOMAT_MAP.put("GlobalFixedFieldsVetDetail",
	                convertArraytoList("Recordtype::VD,CreditTransactionTO::InstructionKey,"
	                        + "CreditTransactionTO::TransactionId,::ReturnDate,"
	                        + "CreditTransactionTO::ActionDate,CreditTransactionTO::TransactionType,"
	                        + "CreditTransactionTO:NumberFormat:TransactionAmount,"
	                        + "TransactionExport::AccountName," + "CreditTransactionTO::AccountOwnerName,"
	                        + "CreditTransactionTO::SortCode," + "CreditTransactionTO::Bic,"
	                        + "CreditTransactionTO::ReasonCode,CreditTransactionTO::ReasonDescription,"
	                        + "CreditTransactionTO::InstrumentTransactionType,"
	                        + "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler", ","));
	        FOMAT_MAP.put("GlobalFixedFieldsVetDetailLength", convertArraytoList("2,11,9," + "8,8,1,16,35,34,15,11,2,30,113,50,50,50", ","));
	        FOMAT_MAP.put("VetGlobalFixedFieldsTrailer",
	                convertArraytoList(
	                        "Recordtype::VT,"
	                                + "TransactionExportListTO::NumberOfCreditTransactions,"
	                                + "::TotalValueTransactions," + "::TotalNonValueTransactions,::Filler",
	                        ","));
	        FOMAT_MAP.put("VetGlobalFixedFieldsTrailerLength", convertArraytoList("2,6,15,15,254", ","));

	        // exportCollectionData appends Final and Collection to the selected key, so only final
	        // exports find these entries.
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionHeader",
	                convertArraytoList("Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,"
	                        + "Instruction::ServiceLevel,Instruction::InstructionId,"
	                        + "Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler", ","));
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionHeaderLength",
	                convertArraytoList("2,20,70,20,10,8,30,73", ","));
	        // NumberFormatWithoutZeros prints BatchTotal as plain two-decimal text, so 1250
	        // becomes 1250.00, left-aligned in its 15 columns.
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionContra",
	                convertArraytoList("Recordtype::SC,Instruction::InstructionId,"
	                        + "Transaction::TransactionId,Transaction::TransactionType,"
	                        + "Transaction::AccountNumber,Transaction::BranchSortCode,"
	                        + "Transaction::BicCode,Transaction::AccountName,"
	                        + "Transaction::AccountCurrency,"
	                        + "Instruction:NumberFormatWithoutZeros:BatchTotal,"
	                        + "::CustomerStatementReference,::Filler", ","));
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionContraLength",
	                convertArraytoList("2,10,9," + "1,34,15,11,35,3," + "15,35,123", ","));
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionDetail",
	                convertArraytoList("Recordtype::SD,Transaction::TransactionId," 
	                        + "Transaction::AccountNumber,Transaction::BicCode,"
	                        + "Transaction::BranchSortCode,Transaction::AccountOwnerName,"
	                        + "Transaction::CustomerId,Transaction::Description,"
	                        + "Transaction:NumberFormatWithoutZeros:Amount,Transaction::Currency,"
	                        + "Transaction::TrackingPeriod,Transaction::ResponseDate,Transaction::ReconReference,"
	                        + "Transaction::StatusCode,Transaction::StatusDesc,"
	                        + "::Filler", ","));
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionDetailLength",
	                convertArraytoList("2,9,34,11,15," + "35,16,35,15,3," + "52,52,63,3,52,63", ","));
	        // Picked in place of the plain detail when the instruction's getNibVisible is true.
	        // TrackingPeriod, ResponseDate and ResponseDescription come from the instruction here,
	        // not from the row.
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionMozDetail",
	                convertArraytoList("Recordtype::SD,Transaction::TransactionId," 
	                        + "Transaction::Nib,Transaction::Nuit,Transaction::MandateID," 
	                        + "Transaction::AccountOwnerName," + "Transaction::CustomerId,Transaction::Description,"
	                        + "Transaction:NumberFormatWithoutZeros:Amount,Transaction::Currency,"
	                        + "Instruction::TrackingPeriod,Instruction::ResponseDate,Instruction::ResponseDescription,"
	                        + "Transaction::StatusCode,Transaction::StatusDesc,"
	                        + "::Filler", ","));
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionMozDetailLength",
	                convertArraytoList("2,9,24,11,25," + "35,16,35,15,3," + "52,52,63,3,52,63", ","));
	        // The collection trailer reads its counts from Instruction getters, not from the
	        // instance counters used by the instruction export trailer.
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionTrailer", 
	                convertArraytoList("Recordtype::ST," 
	                + "Instruction::SuccessfullTransaction,Instruction::TotalErrorRecords"
	                        + ",::Filler", ","));
	        COL_FORMAT_MAP.put("DatedFixedFieldsFinalCollectionTrailerLength",
	                convertArraytoList("2,6,6,278", ","));
	        
	        // Same specs and widths as the Fixed collection layouts.
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionHeader",
	                convertArraytoList("Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,"
	                        + "Instruction::ServiceLevel,Instruction::InstructionId,"
	                        + "Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler", ","));
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionHeaderLength",
	                convertArraytoList("2,20,70,20,10,8,30,73", ","));
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionContra",
	                convertArraytoList("Recordtype::SC,Instruction::InstructionId,"
	                        + "Transaction::TransactionId,Transaction::TransactionType,"
	                        + "Transaction::AccountNumber,Transaction::BranchSortCode,"
	                        + "Transaction::BicCode,Transaction::AccountName,"
	                        + "Transaction::AccountCurrency,"
	                        + "Instruction:NumberFormatWithoutZeros:BatchTotal,"
	                        + "::CustomerStatementReference,::Filler", ","));
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionContraLength",
	                convertArraytoList("2,10,9," + "1,34,15,11,35,3," + "15,35,123", ","));
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionDetail",
	                convertArraytoList("Recordtype::SD,Transaction::TransactionId," 
	                        + "Transaction::AccountNumber,Transaction::BicCode,"
	                        + "Transaction::BranchSortCode,Transaction::AccountOwnerName,"
	                        + "Transaction::CustomerId,Transaction::Description,"
	                        + "Transaction:NumberFormatWithoutZeros:Amount,Transaction::Currency,"
	                        + "Transaction::TrackingPeriod,Transaction::ResponseDate,Transaction::ReconReference,"
	                        + "Transaction::StatusCode,Transaction::StatusDesc,"
	                        + "::Filler", ","));
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionDetailLength",
	                convertArraytoList("2,9,34,11,15," + "35,16,35,15,3," + "52,52,63,3,52,63", ","));
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionMozDetail",
	                convertArraytoList("Recordtype::SD,Transaction::TransactionId," 
	                        + "Transaction::Nib,Transaction::Nuit,Transaction::MandateID," 
	                        + "Transaction::AccountOwnerName," + "Transaction::CustomerId,Transaction::Description,"
	                        + "Transaction:NumberFormatWithoutZeros:Amount,Transaction::Currency,"
	                        + "Instruction::TrackingPeriod,Instruction::ResponseDate,Instruction::ResponseDescription,"
	                        + "Transaction::StatusCode,Transaction::StatusDesc,"
	                        + "::Filler", ","));
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionMozDetailLength",
	                convertArraytoList("2,9,24,11,25," + "35,16,35,15,3," + "52,52,63,3,52,63", ","));
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionTrailer", 
	                convertArraytoList("Recordtype::ST," 
	                + "Instruction::SuccessfullTransaction,Instruction::TotalErrorRecords"
	                        + ",::Filler", ","));
	        COL_FORMAT_MAP.put("DatedCsvFieldsFinalCollectionTrailerLength",
	                convertArraytoList("2,6,6,278", ","));
	}

	/**
	 * Keeps the provider for format-key lookups and permission checks; the layout tables are
	 * static and shared by every instance.
	 */
	public ExportUtils2(ExportUtilsDataProvider provider) {
		this.provider = provider;
	}

	/**
	 * Writes one instruction as header, rows and trailer, resolving formatKey in steps. Configured
	 * Nbol keys become NbolCsvFields or NbolFixedFields, Final is added for final reports,
	 * delimiting is decided from Csv, and Csv is then rewritten to Fixed. For example, the
	 * configured Nbol CSV key on a final report becomes NbolCsvFieldsFinal, gets commas, and reads
	 * NbolFixedFieldsFinalHeader. Missing Detail, Contra or Trailer layouts are skipped by the row
	 * printer; a non-BVA call needs its header layout to exist.
	 */
	public void exportData(final Writer writer, String selectedFormatKey, final boolean isFinalReportExport,
	        final InstructionCRUDTO instructionCRUDTO) throws Exception {

		List<String> recordTwoList = null;
		List<String> recordTwoLengthList = null;
		List<String> recordThreeList = null;
		List<String> recordThreeLengthList = null;

		fileFormat = selectedFormatKey;
		String formatKey = selectedFormatKey;
		// retrieveValue supplies the configured key strings; equalsIgnoreCase returns false for
		// null, so an unconfigured value leaves formatKey as given.
		if (formatKey.equalsIgnoreCase(provider.retrieveValue("PAY_INInbolCsvFormat"))) {
			formatKey = "NbolCsvFields";
		} else if (formatKey.equalsIgnoreCase(provider.retrieveValue("PAY_INInbolFixedFormat"))) {
			formatKey = "NbolFixedFields";
		}

		if (isFinalReportExport) {
			formatKey = formatKey + "Final";
		}

		// Decided before the Csv-to-Fixed rewrite below, which would otherwise erase the only sign
		// that commas are wanted.
		boolean delimiterRequired = isDelimiterRequired(formatKey);

		formatKey = formatKey.replace("Csv", "Fixed");

		List<String> headerFieldsList = FOMAT_MAP.get(formatKey + "Header");
		List<String> headerFieldsLengthList = FOMAT_MAP.get(formatKey + "Header" + "Length");

		List<String> trailerFieldsList = FOMAT_MAP.get(formatKey + "Trailer");
		List<String> trailerFieldsLengthList = FOMAT_MAP.get(formatKey + "Trailer" + "Length");

		// Nbol layouts print Contra per debit and Detail per credit; every other family prints
		// Detail per debit and Contra per credit.
		if (formatKey.contains("Nbol")) {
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

		List<TransactionCRUDTO> creditTxns = instructionCRUDTO.getCreditTransactions();
		List<TransactionCRUDTO> debitTxns = instructionCRUDTO.getDebitTransactions();

		// Outside BVA calls, the CustomerStatusDescription field is dropped from the header, and
		// its width with it.
		if (!instructionCRUDTO.isBvaCall()) {
			// Filters into a new list, leaving the stored layout untouched for later exports.
			Iterator<String> iterator = headerFieldsList.iterator();
			List<String> headervalues = new ArrayList<String>();
			while (iterator.hasNext()) {
				String headervalue = iterator.next();
				if (!headervalue.equalsIgnoreCase("Instruction::CustomerStatusDescription"))
					headervalues.add(headervalue);
			}
			headerFieldsList = headervalues;

			// The width list is copied too: the stored one comes from Arrays.asList, is fixed-size
			// so remove would throw, and is shared with every later export.
			Iterator<String> lengthIterator = headerFieldsLengthList.iterator();
			List<String> headerLengthList = new ArrayList<String>();
			while (lengthIterator.hasNext()) {
				String headerLength = lengthIterator.next();
				headerLengthList.add(headerLength);
			}
			// The position is looked up in the unfiltered stored list so it lines up with the
			// width list. In NbolFixedFieldsFinalHeader it is 3, which drops the 50-wide column;
			// headers without the field give -1 and keep all widths.
			int droppedPosition = FOMAT_MAP.get(formatKey + "Header").indexOf("Instruction::CustomerStatusDescription");
			if (droppedPosition >= 0) {
				headerLengthList.remove(droppedPosition);
			}
			headerFieldsLengthList = headerLengthList;

			appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, headerFieldsList,
			        headerFieldsLengthList);
		} else {
			// BVA calls print the header with every field as stored.
			appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, headerFieldsList,
			        headerFieldsLengthList);
		}
		// Debit rows come before credit rows, and both before the trailer, so the StatusCode
		// counters are complete when the trailer reads them.
		for (TransactionCRUDTO debitTransCRUDTO : debitTxns) {
			appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, debitTransCRUDTO, recordTwoList,
			        recordTwoLengthList);
		}

		// The four indicators are overwritten to N on the caller's credit objects before each
		// credit row is formatted, so those columns read N for credit rows.
		for (TransactionCRUDTO creditTransCRUDTO : creditTxns) {
			creditTransCRUDTO.setIsnNumber("N");
			creditTransCRUDTO.setRtgsIndicator("N");
			creditTransCRUDTO.setRtcIndicator("N");
			creditTransCRUDTO.setRtgsRtcIndicator("N");
			appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, creditTransCRUDTO, recordThreeList,
			        recordThreeLengthList);
		}

		// TotalNoOfRecordsRejected and TotalNoOfRecordsAccepted are read from the counters at this
		// point.
		appendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, trailerFieldsList,
		        trailerFieldsLengthList);
		// Resets the counters for the next call on this instance; if an earlier write throws, this
		// is not reached and the counts carry over.
		totalRejected = 0;
		maxTransCount = 0;

	}

	/**
	 * Case-sensitive test, so a key containing lower-case csv gets an undelimited record;
	 * subclasses can override it.
	 */
	protected boolean isDelimiterRequired(String formatKey) {
		return formatKey.contains("Csv");
	}

	/**
	 * Returns 1 when the upper-cased code is in FAILED_CODES and 0 otherwise, including for null;
	 * tfc and TFC both count 1, while a code not in the set counts 0.
	 */
	public static int countRejected(String statusCode) {
		return statusCode != null && FAILED_CODES.contains(statusCode.toUpperCase()) ? 1 : 0;
	}

	/**
	 * True only for a non-null collection with at least one element.
	 */
	protected static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	/**
	 * Writes a transaction report: header, detail rows, optional per-bank consolidated records,
	 * and trailer, separated by semicolons when the key contains Csv. Besides printing, it tallies
	 * returned and redirected counts and amounts over the bank credit map and stores them on
	 * transactionExportListTO, which the trailer then reads. The export list must be non-empty,
	 * because its first entry supplies the debit for the header and the unconsolidated rows.
	 */
	public void exportData(Writer writer, String selectedFormat, String formatType,
	        TransactionExportListTO transactionExportListTO) throws Exception {

		String formatKey = selectedFormat;
		List<String> headerFieldsList = null;
		List<String> headerFieldsLengthList = null;
		List<String> detailsFieldsList = null;
		List<String> detailsFieldsLengthList = null;
		List<String> consolidateDetailsFieldsList = null;
		List<String> consolidateDetailsFieldsLengthList = null;
		List<String> trailerFieldsList = null;
		List<String> trailerFieldsLengthList = null;

		// ACB with FixedFields gives ACBFixedFields; ACB with CsvFields gives ACBCsvFields, which
		// gets semicolons and then becomes ACBFixedFields below.
		formatKey = formatKey + formatType;

		boolean creditDebitFlag = false;
		boolean delimiterRequired = isDelimiterRequired(formatKey);

		// Map keys are case-sensitive even though the branch tests below ignore case, so GLOBAL
		// reports need selectedFormat spelled Global to find keys such as
		// VetGlobalFixedFieldsHeader.
		formatKey = formatKey.replace("Csv", "Fixed");

		// ACB VET, GLOBAL VET and GLOBAL UNPAID have their own header keys; every other
		// combination uses formatKey followed by Header, such as ACBFixedFieldsHeader for ACB
		// UNPAID.
		if (transactionExportListTO.getReportType().equalsIgnoreCase("VET") && selectedFormat.equalsIgnoreCase("ACB")) {
			headerFieldsList = FOMAT_MAP.get(formatKey + "Vet" + "Header");
			headerFieldsLengthList = FOMAT_MAP.get(formatKey + "Vet" + "Header" + "Length");
		} else if (transactionExportListTO.getReportType().equalsIgnoreCase("VET")
		        && selectedFormat.equalsIgnoreCase("GLOBAL")) {
			headerFieldsList = FOMAT_MAP.get("Vet" + formatKey + "Header");
			headerFieldsLengthList = FOMAT_MAP.get("Vet" + formatKey + "Header" + "Length");
		} else if (transactionExportListTO.getReportType().equalsIgnoreCase("UNPAID")
		        && selectedFormat.equalsIgnoreCase("GLOBAL")) {
			headerFieldsList = FOMAT_MAP.get("Unpaid" + formatKey + "Header");
			headerFieldsLengthList = FOMAT_MAP.get("Unpaid" + formatKey + "Header" + "Length");
		} else {
			headerFieldsList = FOMAT_MAP.get(formatKey + "Header");
			headerFieldsLengthList = FOMAT_MAP.get(formatKey + "Header" + "Length");
		}

		// The header gets the list TO and the first export entry's debit but no credit, bank list
		// or map TO, so only TransactionExportListTO, DebitTransactionTO and Recordtype fields
		// fill in. get(0) throws on an empty export list.
		appendFillersAndPrint(writer, delimiterRequired, transactionExportListTO, null,
		        transactionExportListTO.getExportTOList().get(0).getDebitTransaction(), null, null, headerFieldsList,
		        headerFieldsLengthList);

		// Tallies for the trailer, filled by the bank-map pass below.
		int totalNumberOfTransactions = 0;
		int totalNumberOfcreditTransactions = 0;
		int totalNumberOfDebitTransactions = 0;
		int totalNumberOfRedirectedTransactions = 0;
		int totalTransactionsReturned = 0;
		BigDecimal totalamountOfDebitTransactionsRet = new BigDecimal(0);
		BigDecimal totalamountOfCreditTransactionsRet = new BigDecimal(0);
		BigDecimal totalAmountRedirects = new BigDecimal(0);
		BigDecimal totalTransactionAmountUnpaids = new BigDecimal(0);

		// SA UNPAID, ACB VET and GLOBAL VET set creditDebitFlag and print rows per export entry.
		// ACB UNPAID and GLOBAL UNPAID print rows from the bank map and add consolidated records.
		// Any other combination leaves the detail lists null and prints no rows.
		if (isNotEmpty(transactionExportListTO.getExportTOList()) && transactionExportListTO.getReportType()
		        .equalsIgnoreCase("UNPAID") && "SA".equals(selectedFormat)) {
			detailsFieldsList = FOMAT_MAP.get(formatKey + "Detail");
			detailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Detail" + "Length");
			creditDebitFlag = true;
		} else if (transactionExportListTO.getReportType().equalsIgnoreCase("UNPAID") && "ACB".equals(selectedFormat)) {
			detailsFieldsList = FOMAT_MAP.get(formatKey + "Transaction" + "Detail");
			detailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Transaction" + "Detail" + "Length");
			consolidateDetailsFieldsList = FOMAT_MAP.get(formatKey + "Consolidated" + "Detail");
			consolidateDetailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Consolidated" + "Detail" + "Length");

		} else if (transactionExportListTO.getReportType().equalsIgnoreCase("UNPAID")
		        && selectedFormat.equalsIgnoreCase("GLOBAL")) {
			detailsFieldsList = FOMAT_MAP.get("Unpaid" + formatKey + "Detail");
			detailsFieldsLengthList = FOMAT_MAP.get("Unpaid" + formatKey + "Detail" + "Length");
			consolidateDetailsFieldsList = FOMAT_MAP.get("Unpaid" + formatKey + "Contra");
			consolidateDetailsFieldsLengthList = FOMAT_MAP.get("Unpaid" + formatKey + "Contra" + "Length");
		} else if (transactionExportListTO.getReportType().equalsIgnoreCase("VET")
		        && selectedFormat.equalsIgnoreCase("ACB")) {
			detailsFieldsList = FOMAT_MAP.get(formatKey + "Vet" + "Detail");
			detailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Vet" + "Detail" + "Length");
			creditDebitFlag = true;
		} else if (transactionExportListTO.getReportType().equalsIgnoreCase("VET")
		        && selectedFormat.equalsIgnoreCase("GLOBAL")) {
			detailsFieldsList = FOMAT_MAP.get(formatKey + "Vet" + "Detail");
			detailsFieldsLengthList = FOMAT_MAP.get(formatKey + "Vet" + "Detail" + "Length");
			creditDebitFlag = true;
		}

		// Rows come from each export entry's credits, paired with that entry's own debit; the bank
		// map is then walked only to tally, so no ACB codes are set in this branch.
		if (creditDebitFlag) {
			for (TransactionExportTO transactionExportTO : transactionExportListTO.getExportTOList()) {

				// The credit-transaction count written to the report is the number of rows printed,
				// in this branch and in the other.
				totalNumberOfTransactions = totalNumberOfTransactions + transactionExportTO.getCreditTransactions()
				        .size();
				for (CreditTransactionTO creditTransaction : transactionExportTO.getCreditTransactions()) {
					appendFillersAndPrint(writer, delimiterRequired, null, creditTransaction,
					        transactionExportTO.getDebitTransaction(), null, null, detailsFieldsList,
					        detailsFieldsLengthList);
				}
			}

			// The tally pass counts Collection items as returned debits or redirects, and other
			// items as returned credits or redirects, each item landing in exactly one of returned
			// or redirected.
			for (String bankName : transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap()
			        .keySet()) {
				for (CreditTransactionTO creditTransaction : transactionExportListTO.getTransactionsExportMapTO()
				        .getCreditTransactionMap().get(bankName).getCreditTransactions())
					if (creditTransaction.getClassification().equalsIgnoreCase("Collection")) {

						// Return type U counts as returned: a D item adds its amount to the debit
						// total, and the returned account number is cleared so that column prints
						// blank.
						if (creditTransaction.getReturnType().equalsIgnoreCase("U")) {

							if ("D".equalsIgnoreCase(creditTransaction.getTransactionType())) {
								if (creditTransaction.getTransactionAmountRet() != null) {
									totalamountOfDebitTransactionsRet = totalamountOfDebitTransactionsRet
									        .add(creditTransaction.getTransactionAmountRet());
								}
								totalNumberOfDebitTransactions = totalNumberOfDebitTransactions + 1;
							}
							totalTransactionsReturned = totalTransactionsReturned + 1;
							creditTransaction.setTransactionAccNumRet(null);
						} else {

							if (creditTransaction.getTransactionAmountRet() != null) {
								totalAmountRedirects = totalAmountRedirects
								        .add(creditTransaction.getTransactionAmountRet());
							}
							totalNumberOfRedirectedTransactions = totalNumberOfRedirectedTransactions + 1;
						}

						// A Collection item of type C adds to the unpaid credit count whether
						// returned or redirected, but its amount reaches a total only when
						// redirected.
						if ("C".equalsIgnoreCase(creditTransaction.getTransactionType())) {
							totalNumberOfcreditTransactions = totalNumberOfcreditTransactions + 1;
						}

					} else {

						// For non-Collection items a returned C adds to the credit total. A
						// returned C of 100.00 adds 100.00 to TotalCreditValue, 1 to the unpaid
						// credit count and 1 to returned.
						if (creditTransaction.getReturnType().equalsIgnoreCase("U")) {

							if ("C".equalsIgnoreCase(creditTransaction.getTransactionType())) {
								if (creditTransaction.getTransactionAmountRet() != null) {
									totalamountOfCreditTransactionsRet = totalamountOfCreditTransactionsRet
									        .add(creditTransaction.getTransactionAmountRet());
								}

								totalNumberOfcreditTransactions = totalNumberOfcreditTransactions + 1;
							}
							totalTransactionsReturned = totalTransactionsReturned + 1;
							creditTransaction.setTransactionAccNumRet(null);
						} else {

							if (creditTransaction.getTransactionAmountRet() != null) {
								totalAmountRedirects = totalAmountRedirects
								        .add(creditTransaction.getTransactionAmountRet());
							}
							totalNumberOfRedirectedTransactions = totalNumberOfRedirectedTransactions + 1;
						}

						// A non-Collection D item counts as a debit whether returned or
						// redirected, without adding its amount to any total.
						if ("D".equalsIgnoreCase(creditTransaction.getTransactionType())) {
							totalNumberOfDebitTransactions = totalNumberOfDebitTransactions + 1;
						}
					}
			}
		} else {
			// Unconsolidated pass for ACB and GLOBAL UNPAID. It keeps the same tallies as above,
			// also assigns an ACB transaction code, then prints one row per item with the first
			// export entry's debit.
			for (String bankName : transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap()
			        .keySet()) {
				for (CreditTransactionTO creditTransaction : transactionExportListTO.getTransactionsExportMapTO()
				        .getCreditTransactionMap().get(bankName).getCreditTransactions()) {
					if (creditTransaction.getClassification().equalsIgnoreCase("Collection")) {

						if (creditTransaction.getReturnType().equalsIgnoreCase("U")) {

							if ("D".equalsIgnoreCase(creditTransaction.getTransactionType())) {
								if (creditTransaction.getTransactionAmountRet() != null) {
									totalamountOfDebitTransactionsRet = totalamountOfDebitTransactionsRet
									        .add(creditTransaction.getTransactionAmountRet());
								}
								totalNumberOfDebitTransactions = totalNumberOfDebitTransactions + 1;
								// Codes by case: returned Collection D gets 61, redirected
								// Collection gets 64, returned non-Collection C gets 21, and
								// redirected non-Collection gets 24. Returned Collection C and
								// returned non-Collection D keep whatever code they already had.
								creditTransaction.setAcbTransactionCode(61);
							}
							totalTransactionsReturned = totalTransactionsReturned + 1;
							creditTransaction.setTransactionAccNumRet(null);
						} else {

							if (creditTransaction.getTransactionAmountRet() != null) {
								totalAmountRedirects = totalAmountRedirects
								        .add(creditTransaction.getTransactionAmountRet());
							}
							creditTransaction.setAcbTransactionCode(64);
							totalNumberOfRedirectedTransactions = totalNumberOfRedirectedTransactions + 1;
						}
						if ("C".equalsIgnoreCase(creditTransaction.getTransactionType())) {
							totalNumberOfcreditTransactions = totalNumberOfcreditTransactions + 1;
						}
					} else {

						if (creditTransaction.getReturnType().equalsIgnoreCase("U")) {
							if ("C".equalsIgnoreCase(creditTransaction.getTransactionType())) {
								if (creditTransaction.getTransactionAmountRet() != null) {
									totalamountOfCreditTransactionsRet = totalamountOfCreditTransactionsRet
									        .add(creditTransaction.getTransactionAmountRet());
								}
								creditTransaction.setAcbTransactionCode(21);
								totalNumberOfcreditTransactions = totalNumberOfcreditTransactions + 1;

							}
							totalTransactionsReturned = totalTransactionsReturned + 1;
							creditTransaction.setTransactionAccNumRet(null);
						} else {

							if (creditTransaction.getTransactionAmountRet() != null) {
								totalAmountRedirects = totalAmountRedirects
								        .add(creditTransaction.getTransactionAmountRet());
							}
							creditTransaction.setAcbTransactionCode(24);
							totalNumberOfRedirectedTransactions = totalNumberOfRedirectedTransactions + 1;
						}

						if ("D".equalsIgnoreCase(creditTransaction.getTransactionType())) {
							totalNumberOfDebitTransactions = totalNumberOfDebitTransactions + 1;
						}
					}
					// Counted per printed row and stored below as NumberOfCreditTransactions.
					totalNumberOfTransactions = totalNumberOfTransactions + 1;
					appendFillersAndPrint(writer, delimiterRequired, null, creditTransaction,
					        transactionExportListTO.getExportTOList().get(0).getDebitTransaction(), null, null,
					        detailsFieldsList, detailsFieldsLengthList);
				}
			}
		}

		// Totals are stored before the consolidated and trailer records print, since those records
		// read them back through the list TO's getters.
		transactionExportListTO.setTotalCreditValue(BigDecimal.ZERO);
		transactionExportListTO.setNumberOfCreditTransactions(totalNumberOfTransactions);
		transactionExportListTO.setNumberOfDebitTransactions(totalNumberOfDebitTransactions);
		transactionExportListTO.setNumberOfCreditTransactionsUnpaid(totalNumberOfcreditTransactions);
		transactionExportListTO.setTotalCreditValue(totalamountOfCreditTransactionsRet);

		transactionExportListTO.setTotalTransactionsReturned(totalTransactionsReturned);
		transactionExportListTO.setTotalTransactionsRedirected(totalNumberOfRedirectedTransactions);

		transactionExportListTO.setTotalDebitValue(totalamountOfDebitTransactionsRet);
		transactionExportListTO.setTotalAmountRedirects(totalAmountRedirects);

		// The unpaid total is credit plus debit returns, e.g. 100.00 + 40.00 = 140.00; redirect
		// amounts stay separate in TotalAmountRedirects.
		totalTransactionAmountUnpaids = totalamountOfCreditTransactionsRet.add(totalamountOfDebitTransactionsRet);
		transactionExportListTO.setTotalTransactionAmountUnpaids(totalTransactionAmountUnpaids);
		// Consolidated records belong to the unconsolidated branch only. ACB UNPAID uses
		// ACBFixedFieldsConsolidatedDetail and GLOBAL UNPAID uses UnpaidGlobalFixedFieldsContra;
		// other cases have null lists and print nothing.
		if (!creditDebitFlag) {
			// One consolidated record per bank of the credit map, from that bank's first credit. Each
			// needs at least one export entry for the debit.
			for (String bankName : transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap()
			        .keySet()) {
				// The map TO is passed as null here, so TransactionsExportMapTO fields stay blank
				// in these records.
				appendFillersAndPrint(writer, delimiterRequired, transactionExportListTO, transactionExportListTO
				        .getTransactionsExportMapTO().getCreditTransactionMap().get(bankName).getCreditTransactions().get(0),
				        transactionExportListTO.getExportTOList().get(0).getDebitTransaction(),
				        transactionExportListTO.getTransactionsExportMapTO().getCreditTransactionMap().get(bankName),
				        null, consolidateDetailsFieldsList, consolidateDetailsFieldsLengthList);
			}
		}

		// Trailer keys follow the same choice as the header keys.
		if (transactionExportListTO.getReportType().equalsIgnoreCase("VET") && selectedFormat.equalsIgnoreCase("ACB")) {
			trailerFieldsList = FOMAT_MAP.get(formatKey + "Vet" + "Trailer");
			trailerFieldsLengthList = FOMAT_MAP.get(formatKey + "Vet" + "Trailer" + "Length");
		} else if (transactionExportListTO.getReportType().equalsIgnoreCase("VET")
		        && selectedFormat.equalsIgnoreCase("GLOBAL")) {
			trailerFieldsList = FOMAT_MAP.get("Vet" + formatKey + "Trailer");
			trailerFieldsLengthList = FOMAT_MAP.get("Vet" + formatKey + "Trailer" + "Length");
		} else if (transactionExportListTO.getReportType().equalsIgnoreCase("UNPAID")
		        && selectedFormat.equalsIgnoreCase("GLOBAL")) {
			trailerFieldsList = FOMAT_MAP.get("Unpaid" + formatKey + "Trailer");
			trailerFieldsLengthList = FOMAT_MAP.get("Unpaid" + formatKey + "Trailer" + "Length");
		} else {
			trailerFieldsList = FOMAT_MAP.get(formatKey + "Trailer");
			trailerFieldsLengthList = FOMAT_MAP.get(formatKey + "Trailer" + "Length");

		}
		// Only the trailer receives the TransactionsExportMapTO, and it gets no credit or debit,
		// so CreditTransactionTO and DebitTransactionTO fields in a trailer print blank.
		appendFillersAndPrint(writer, delimiterRequired, transactionExportListTO, null, null, null,
		        transactionExportListTO.getTransactionsExportMapTO(), trailerFieldsList, trailerFieldsLengthList);
	}

	/**
	 * String.split takes a regular expression, and trailing empty items are dropped, so a,b,
	 * yields two entries; Arrays.asList returns a fixed-size list.
	 */
	public static List<String> convertArraytoList(String propertyCsvValue, String delimeter) {

		return Arrays.asList(propertyCsvValue.split(delimeter));
	}

	/**
	 * Prints one instruction-export record. Each spec is resolved by getDataFromObject, fitted to
	 * its width by toLength, and followed by a comma except after the last field when delimited; a
	 * CRLF ends the line.
	 */
	private void appendFillersAndPrint(final Writer writer, boolean delimiterRequired,
	        final InstructionCRUDTO instructionCRUDTO, final TransactionCRUDTO trxCRUDTO, final List<String> recordList,
	        final List<String> recordLengthList) throws Exception {
		// Absent layouts are skipped without writing even the line break, which is how a family
		// lacking a record type, such as Dated without Contra, prints nothing for it.
		if (recordList == null || recordLengthList == null) {
			return;
		}
		String field;
		String fieldVal;
		for (int loopVar = 0; loopVar < recordList.size(); loopVar++) {
			field = recordList.get(loopVar);
			fieldVal = getDataFromObject(field, instructionCRUDTO, trxCRUDTO);
			// Widths are parsed per field on every row; the width list needs at least as many
			// entries as the spec list, or get throws.
			int lenValue = Integer.parseInt(recordLengthList.get(loopVar));
			writer.write(toLength(fieldVal, lenValue));

			if (delimiterRequired && loopVar != recordList.size() - 1) {
				writer.write(",");
			}
		}

		writer.write("\r\n");
	}

	/**
	 * Works like the instruction printer, but fields come from the report TOs and are separated by
	 * semicolons.
	 */
	private void appendFillersAndPrint(Writer writer, boolean delimiterRequired,
	        TransactionExportListTO transactionExportListTO, CreditTransactionTO creditTransactionTO,
	        DebitTransactionTO debitTransactionTO, CreditTransactionListTO credTransactionListTO,
	        TransactionsExportMapTO transactionsExportMapTO, List<String> recordList, List<String> recordLengthList)
	        throws Exception {
		if (recordList == null || recordLengthList == null) {
			return;
		}
		String field;
		String fieldVal;
		for (int loopVar = 0; loopVar < recordList.size(); loopVar++) {
			field = recordList.get(loopVar);
			fieldVal = getDataFromObject(field, transactionExportListTO, creditTransactionTO, debitTransactionTO,
			        credTransactionListTO, transactionsExportMapTO);
			int lenValue = Integer.parseInt(recordLengthList.get(loopVar));
			writer.write(toLength(fieldVal, lenValue));

			if (delimiterRequired && loopVar != recordList.size() - 1) {
				writer.write(";");
			}
		}

		writer.write("\r\n");
	}

	/**
	 * Resolves one spec against the instruction, the row transaction and the instruction's audit
	 * entries by calling a public no-argument getter named get plus the property through
	 * reflection. A getter spelled differently from the spec, including in case, makes getMethod
	 * throw NoSuchMethodException and aborts the export. As side effects it advances the instance
	 * counters and adjusts the row's pay alert.
	 */
	private String getDataFromObject(final String propValue, final InstructionCRUDTO instructionCRUDTO,
	        final TransactionCRUDTO transactionCRUDTO) throws Exception {
		Class<?>[] classArr = new Class[] { InstructionCRUDTO.class, TransactionCRUDTO.class,
		        InstructionAuditTO.class, InstructionAuditListTO.class };

		// Instruction:DateFormat:ExecutionDate splits into source, modifier and property, while
		// ::Filler gives two empty parts followed by Filler.
		String[] propValueArr = propValue.split(":");
		Method method = null;
		Object[] param = {};
		Class<?>[] paramClass = {};
		Object rawValue = null;

		// With several debits, DebitTransaction fields read the row being printed, which for a
		// credit row is the credit itself; with one debit they read that debit.
		TransactionCRUDTO debitTransactionCRUDTO = null;
		if (instructionCRUDTO.getDebitTransactions().size() > 1) {
			debitTransactionCRUDTO = transactionCRUDTO;
		} else {
			debitTransactionCRUDTO = instructionCRUDTO.getDebitTransactions().get(0);
		}

		// Evaluated for every field, so an instruction export needs at least one debit, one credit
		// and a non-null audit list, or these lines throw.
		TransactionCRUDTO creditTransactionCRUDTO = instructionCRUDTO.getCreditTransactions().get(0);
		InstructionAuditListTO instructionAuditListTO = instructionCRUDTO.getInstructionAuditListTO();
		InstructionAuditTO instructionAuditTOFinalAuthoriser = instructionAuditListTO.getLastAuthorisedAuditTO();
		InstructionAuditTO instructionAuditTOCapturer = instructionAuditListTO.getInstructionCreateAuditTO();

		// Instruction fields are read from the instruction itself, so they fill in on header, row
		// and trailer records alike.
		if (propValueArr[0].equalsIgnoreCase("Instruction") && instructionCRUDTO != null && classArr[0] != null) {
			method = classArr[0].getMethod("get" + propValueArr[2], paramClass);

			rawValue = method.invoke(instructionCRUDTO, param);
		} else if (propValueArr[0].equalsIgnoreCase("Transaction") && transactionCRUDTO != null
		        && classArr[1] != null) {
			// Transaction fields need a row; on the header and trailer transactionCRUDTO is null,
			// so they print blank.
			method = classArr[1].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(transactionCRUDTO, param);

			// Fallback for specs with a fourth part: CustomerId:BeneficiaryCode reads
			// getBeneficiaryCode when getCustomerId returns null.
			if (rawValue == null && propValueArr.length > 3) {
				method = classArr[1].getMethod("get" + propValueArr[3], paramClass);

				rawValue = method.invoke(transactionCRUDTO, param);
			}

			// Only a StatusCode field advances the counters: one row per rendered row, and one
			// rejected mark when the row's own status is a failed code.
			if (method.getName().equalsIgnoreCase("getStatusCode")) {

				totalRejected = totalRejected + countRejected(transactionCRUDTO.getStatusCode());
				maxTransCount = maxTransCount + 1;
			}
			// The pay-alert adjustment runs on every Transaction field read, not only PayAlert, so
			// earlier Transaction columns have already set it by the time a record reaches its
			// PayAlert column. D rows and users without either permission get an empty alert.
			// Other rows keep Not available or Not requested, get Not delivered for processing
			// when StatusDesc mentions fail, or get the feedback message for DPFO, PNO and PNF.
			if (!"D".equalsIgnoreCase(transactionCRUDTO.getTransactionType())
			        && (provider.hasPermission("SelfPaymentsThirdPartyPaymentPayAlerts")
			                || provider.hasPermission("PaymentsManageOrderPayAlerts"))) {
				transactionCRUDTO.setPayAlert(transactionCRUDTO.getPayAlert());

				if ((transactionCRUDTO.getPayAlert() != null) && (transactionCRUDTO.getPayAlert()
				        .equalsIgnoreCase("Not available")
				        || transactionCRUDTO.getPayAlert().equalsIgnoreCase("Not requested"))) {
					// pay alert is kept as it is
				} else
					if ((transactionCRUDTO.getStatusDesc() != null)
					        && ((transactionCRUDTO.getStatusDesc().contains("fail")
					                || transactionCRUDTO.getStatusDesc().contains("Fail")))) {
					transactionCRUDTO.setPayAlert("Not delivered for processing");
				} else if ("DPFO".equalsIgnoreCase(transactionCRUDTO.getStatusCode())
				        || "PNO".equalsIgnoreCase(transactionCRUDTO.getStatusCode())
				        || "PNF".equalsIgnoreCase(transactionCRUDTO.getStatusCode())) {
					transactionCRUDTO.setPayAlert("No transaction status feedback available");
				}
			} else {
				// The alert is cleared on the caller's object, so a PayAlert column read later in
				// the same row prints empty.
				transactionCRUDTO.setPayAlert("");
			}
		} else if (propValueArr[0].equalsIgnoreCase("History")
		        && instructionAuditTOFinalAuthoriser != null && classArr[2] != null) {
			// History reads the entry returned by getLastAuthorisedAuditTO.
			method = classArr[2].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(instructionAuditTOFinalAuthoriser, param);

		} else if (propValueArr[0].equalsIgnoreCase("AuditList") && instructionAuditTOCapturer != null
		        && classArr[2] != null) {
			// AuditList reads the entry returned by getInstructionCreateAuditTO, e.g. its
			// CustomerUserName.
			method = classArr[2].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(instructionAuditTOCapturer, param);
		} else if (propValueArr[0].equalsIgnoreCase("HistoryList") && instructionAuditListTO != null
		        && classArr[3] != null) {
			// HistoryList reads the audit list TO itself.
			method = classArr[3].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(instructionAuditListTO, param);
		} else if (propValueArr[0].equalsIgnoreCase("DebitTransaction") && debitTransactionCRUDTO != null
		        && classArr[1] != null) {
			
		  	// Reads the DebitTransaction source chosen before the branches.
		  	method = classArr[1].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(debitTransactionCRUDTO, param);
		} else if (propValueArr[0].equalsIgnoreCase("DebitTransaction") && creditTransactionCRUDTO != null
		        && classArr[1] != null) {
			
		  	// When no debit was resolved, as on the header and trailer of an instruction with
		  	// several debits, DebitTransaction fields fall back to the first credit.
		  	method = classArr[1].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(creditTransactionCRUDTO, param);			
		} else if (propValueArr[0].equalsIgnoreCase("HistoryArray")
		        && instructionAuditTOFinalAuthoriser != null && classArr[2] != null) {
			method = classArr[2].getMethod("get" + propValueArr[2], paramClass);
			// Only element 0 of the returned array is used; an empty array throws.
			rawValue = ((String[]) method.invoke(instructionAuditTOFinalAuthoriser, param))[0];
		}

		// A null getter result or an unmatched source becomes an empty string, which then pads out
		// to blanks.
		String fieldVal = toString(rawValue);

		// Recordtype specs print their property literally, whatever any lookup returned.
		if (propValueArr[0].equalsIgnoreCase("Recordtype")) {
			fieldVal = propValueArr[2];
		}

		// Formatting is skipped for empty values, so a null amount or date prints blank rather
		// than zeros.
		if (!fieldVal.isEmpty()) {
			if (propValueArr[1].equalsIgnoreCase("NumberFormat")) {
				// The amount is parsed as a decimal, formatted with 13 integer and 2 decimal digits,
				// and the point is removed, giving 15 implied-cent digits. 12.5 becomes
				// "000000000001250", which matches the 15-wide amount columns.
				fieldVal = new DecimalFormat("0000000000000.00").format(new BigDecimal(fieldVal)).replace(".", "");
			}
			if (propValueArr[1].equalsIgnoreCase("NumberFormatWithoutZeros")) {
				// Plain two-decimal text: 1250 gives 1250.00 and 3.456 gives 3.46, using
				// DecimalFormat's default half-even rounding.
				fieldVal = new DecimalFormat("0.00").format(new BigDecimal(fieldVal));
			}

			if (propValueArr[1].equalsIgnoreCase("DateFormat")) {
				// The value must be epoch milliseconds as text, or Long.valueOf throws
				// NumberFormatException; the date is formatted in the JVM's default time zone.
				fieldVal = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.valueOf(fieldVal).longValue()));
			}

			if (propValueArr[1].equalsIgnoreCase("NumberFormat19")) {
				// Nineteen digits, the width of the Nbol header's key columns.
				fieldVal = new DecimalFormat("0000000000000000000").format(new BigDecimal(fieldVal));
			}
			if (propValueArr[1].equalsIgnoreCase("NumberFormat5")) {
				// Gives at least five digits; longer numbers keep every digit, and toLength then
				// cuts them to the column width.
				fieldVal = new DecimalFormat("00000").format(new BigDecimal(fieldVal));
			}

			// Quoting depends on the raw key kept in fileFormat, not on the resolved formatKey,
			// and the check is case-sensitive; COL_FORMAT_MAP has no EscapedCsv fields.
			if (propValueArr[1].equalsIgnoreCase("EscapedCsv") && fileFormat.contains("CSV")) {
				fieldVal = "\"" + fieldVal + "\"";
			}

		}

		// The trailer counts replace the empty lookup for these property names, whatever the
		// source part says.
		if (propValueArr[2].equalsIgnoreCase("TotalNoOfRecordsRejected")) {
			fieldVal = Integer.toString(totalRejected);
		}

		if (propValueArr[2].equalsIgnoreCase("TotalNoOfRecordsAccepted")) {
			fieldVal = Integer.toString(maxTransCount);
		}

		return fieldVal;
	}

	/**
	 * Returns the standard spelling of a known pay-alert value, matching without regard to case,
	 * so requested gives Requested. Unknown values give an empty string, and a null alert makes
	 * the first comparison throw.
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
			// The feedback message is shown only on final audits; otherwise it reports as
			// Requested.
			return finalAudit ? "No transaction status feedback available" : "Requested";
		}
		return "";
	}

	/**
	 * Report counterpart of the other getDataFromObject. Its sources are the list TO, a credit, a
	 * debit, a bank list TO and the map TO, and any of them may be null for a given record, in
	 * which case its fields print blank. Dates are converted on the raw value before toString, and
	 * the numeric modifiers apply afterwards.
	 */
	private String getDataFromObject(final String propValue, TransactionExportListTO transactionExportListTO,
	        CreditTransactionTO creditTransactionTO, DebitTransactionTO debitTransactionTO,
	        CreditTransactionListTO creditTransactionListTO, TransactionsExportMapTO transactionsExportMapTO)
	        throws Exception {
		Class<?>[] classArr = new Class[] { TransactionExportListTO.class, CreditTransactionTO.class,
		        DebitTransactionTO.class, CreditTransactionListTO.class, TransactionsExportMapTO.class };

		String[] propValueArr = propValue.split(":");
		Method method = null;
		Object[] param = {};
		Class<?>[] paramClass = {};
		Object rawValue = null;

		if (propValueArr[0].equalsIgnoreCase("TransactionExportListTO") && transactionExportListTO != null
		        && classArr[0] != null) {
			method = classArr[0].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(transactionExportListTO, param);

			if (propValueArr[1] != null) {
				// DateFormat6 requires a Long value; a null date is left null and prints blank.
				if (propValueArr[1].equals("DateFormat6") && rawValue != null) {
					rawValue = new SimpleDateFormat("yyMMdd").format(new Date(((Long) rawValue).longValue()));
				}
			}

		} else if (propValueArr[0].equalsIgnoreCase("CreditTransactionTO") && creditTransactionTO != null
		        && classArr[1] != null) {
			String methodName = "get" + propValueArr[2];
			method = classArr[1].getMethod(methodName, paramClass);
			rawValue = method.invoke(creditTransactionTO, param);

			if (propValueArr[1] != null) {
				// DateFormat6 on a credit field gives yyMMdd; without it, ActionDate, BusinessDate
				// and ValueDate still become yyyyMMdd through toDateString.
				if (propValueArr[1].equals("DateFormat6")) {
					if (rawValue != null) {
						rawValue = new SimpleDateFormat("yyMMdd").format(new Date(((Long) rawValue).longValue()));
					}
				} else if ("getActionDate".equals(methodName) || "getBusinessDate".equals(methodName) || "getValueDate"
				        .equals(methodName)) {
					rawValue = toDateString(rawValue);
				}
			}

		} else if (propValueArr[0].equalsIgnoreCase("DebitTransactionTO") && debitTransactionTO != null
		        && classArr[1] != null) {
			// Reads the debit passed for this record, which is either the first export entry's
			// debit or, in per-entry rows, that entry's own debit.
			method = classArr[2].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(debitTransactionTO, param);
		} else if (propValueArr[0].equalsIgnoreCase("CreditTransactionListTO") && creditTransactionListTO != null
		        && classArr[1] != null) {
			// Bank list fields fill in only on consolidated records, the one call that passes a
			// CreditTransactionListTO.
			method = classArr[3].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(creditTransactionListTO, param);
		} else if (propValueArr[0].equalsIgnoreCase("TransactionsExportMapTO") && transactionsExportMapTO != null
		        && classArr[1] != null) {
			// Map TO fields fill in only on the trailer.
			method = classArr[4].getMethod("get" + propValueArr[2], paramClass);
			rawValue = method.invoke(transactionsExportMapTO, param);
		}

		String fieldVal = toString(rawValue);

		if (propValueArr[0].equalsIgnoreCase("Recordtype")) {
			fieldVal = propValueArr[2];
		}

		if (!fieldVal.isEmpty()) {
			if (propValueArr[1].equalsIgnoreCase("NumberFormat")) {
				// Unlike the instruction export, the point is kept: 12.5 gives 0000000000012.50,
				// sixteen characters.
				fieldVal = new DecimalFormat("0000000000000.00").format(new BigDecimal(fieldVal));
			}

			if (propValueArr[1].equalsIgnoreCase("DateFormat")) {
				fieldVal = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.valueOf(fieldVal).longValue()));
			}

			if (propValueArr[1].equalsIgnoreCase("NumberFormat11")) {
				// Eleven digits with implied cents: 12.5 gives 00000001250.
				fieldVal = new DecimalFormat("000000000.00").format(new BigDecimal(fieldVal)).replace(".", "");
			}

			if (propValueArr[1].equalsIgnoreCase("NumberFormat12")) {
				// Twelve digits with implied cents: 12.5 gives 000000001250.
				fieldVal = new DecimalFormat("0000000000.00").format(new BigDecimal(fieldVal)).replace(".", "");
			}

			if (propValueArr[1].equalsIgnoreCase("NumberFormat19")) {
				fieldVal = new DecimalFormat("0000000000000000000").format(new BigDecimal(fieldVal));
			}

			if (propValueArr[1].equalsIgnoreCase("NumberFormat5")) {
				fieldVal = new DecimalFormat("00000").format(new BigDecimal(fieldVal));
			}
		}

		return fieldVal;
	}

	/**
	 * Turns a Long millisecond value into yyyyMMdd in the default time zone; null stays null, and
	 * a value that is not a Long throws ClassCastException.
	 */
	protected Object toDateString(Object rawValue) {
		if (rawValue == null) {
			return null;
		}
		return new SimpleDateFormat("yyyyMMdd").format(new Date(((Long) rawValue).longValue()));
	}

	/**
	 * Null becomes an empty string, so the padding step gets text and prints a blank column.
	 */
	protected String toString(Object rawValue) {
		return rawValue == null ? "" : rawValue.toString();
	}

	/**
	 * Writes a collection instruction from COL_FORMAT_MAP: the header, then for Dated keys a
	 * Contra record per credit and a Detail record per debit, then the trailer. The key is the
	 * selected key, plus Final for final reports, plus Collection, with Csv left as is. So
	 * DatedCsvFields on a final report reads DatedCsvFieldsFinalCollectionHeader, and non-final
	 * keys find no entries and write nothing.
	 */
	public void exportCollectionData(final Writer writer, String selectedFormatKey,
	        final boolean isFinalReportExport, final InstructionCRUDTO instructionCRUDTO) throws Exception {

		List<String> recordTwoList = null;
		List<String> recordTwoLengthList = null;
		List<String> recordThreeList = null;
		List<String> recordThreeLengthList = null;
		boolean datedFormat = false;
		
		String formatKey = selectedFormatKey;
		if (isFinalReportExport) {
			formatKey = formatKey + "Final";
		}
		formatKey = formatKey + "Collection";

		List<String> headerFieldsList = COL_FORMAT_MAP.get(formatKey + "Header");
		List<String> headerFieldsLengthList = COL_FORMAT_MAP.get(formatKey + "Header" + "Length");

		List<String> trailerFieldsList = COL_FORMAT_MAP.get(formatKey + "Trailer");
		List<String> trailerFieldsLengthList = COL_FORMAT_MAP.get(formatKey + "Trailer" + "Length");
		// Only "Dated" collection formats get contra and detail records, and only those have
		// datedFormat set. Other keys print just the header and trailer, if those exist.
		if (formatKey.contains("Dated")) {
			datedFormat = true;
			recordTwoList = COL_FORMAT_MAP.get(formatKey + "Contra");
			recordTwoLengthList = COL_FORMAT_MAP.get(formatKey + "Contra" + "Length");
			// The Moz detail layout replaces the plain one when getNibVisible is true; only the
			// Detail keys get the suffix, since header, trailer and Contra were fetched before it.
			formatKey = formatKey + (instructionCRUDTO.getNibVisible() ? "Moz" : "");
			recordThreeList = COL_FORMAT_MAP.get(formatKey + "Detail");
			recordThreeLengthList = COL_FORMAT_MAP.get(formatKey + "Detail" + "Length");
		}

		// The flag does not change the separator, since exportAppendFillersAndPrint writes a comma
		// either way.
		boolean delimiterRequired = isDelimiterRequired(formatKey);
	
		List<TransactionCRUDTO> creditTxns = instructionCRUDTO.getCreditTransactions();
		List<TransactionCRUDTO> debitTxns = instructionCRUDTO.getDebitTransactions();
		exportAppendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, headerFieldsList,
		        headerFieldsLengthList);

       // Credits are written as Contra records before the debits' Detail records.
       if (datedFormat) {
			appendTransactionList(writer, instructionCRUDTO, recordTwoList, recordTwoLengthList, delimiterRequired,
			        creditTxns);

			// In the current tables every key with a Contra entry also has Detail entries, so this
			// branch is reached only when both are missing, and then it writes nothing.
			if (recordThreeList == null || recordThreeLengthList == null) {
				appendDebitTransaction(writer, instructionCRUDTO, recordThreeList, recordThreeLengthList,
				        delimiterRequired, debitTxns);
				appendTransactionList(writer, instructionCRUDTO, recordTwoList, recordTwoLengthList, delimiterRequired,
				        creditTxns);
			} else {
				appendDebitTransaction(writer, instructionCRUDTO, recordThreeList, recordThreeLengthList,
				        delimiterRequired, debitTxns);
			}
		}
		// The trailer counts come from Instruction getters, so the rows above do not affect them.
		exportAppendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, null, trailerFieldsList,
		        trailerFieldsLengthList);
	}

	/**
	 * Prints one record per debit transaction with the given layout; a null layout prints nothing.
	 */
	protected void appendDebitTransaction(Writer writer, InstructionCRUDTO instructionCRUDTO,
	        List<String> recordThreeList, List<String> recordThreeLengthList, boolean delimiterRequired,
	        List<TransactionCRUDTO> debitTxns) throws Exception {
		for (TransactionCRUDTO debitTransCRUDTO : debitTxns) {
			exportAppendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, debitTransCRUDTO,
			        recordThreeList, recordThreeLengthList);
			
		}
	}

	/**
	 * Sets the four indicators of each credit to N on the caller's objects, then prints its
	 * record; the indicators change even when the layout is null.
	 */
	protected void appendTransactionList(Writer writer, InstructionCRUDTO instructionCRUDTO, List<String> recordTwoList,
	        List<String> recordTwoLengthList, boolean delimiterRequired, List<TransactionCRUDTO> creditTxns)
	        throws Exception {
		for (TransactionCRUDTO creditTransCRUDTO : creditTxns) {
			creditTransCRUDTO.setIsnNumber("N");
			creditTransCRUDTO.setRtgsIndicator("N");
			creditTransCRUDTO.setRtcIndicator("N");
			creditTransCRUDTO.setRtgsRtcIndicator("N");
			exportAppendFillersAndPrint(writer, delimiterRequired, instructionCRUDTO, creditTransCRUDTO, recordTwoList,
			        recordTwoLengthList);
		}
	}

	/**
	 * Collection record printer; unlike appendFillersAndPrint it writes a separator after every
	 * field.
	 */
	private void exportAppendFillersAndPrint(final Writer writer, boolean delimiterRequired,
	        final InstructionCRUDTO instructionCRUDTO, final TransactionCRUDTO trxCRUDTO, final List<String> recordList,
	        final List<String> recordLengthList) throws Exception {
		if (recordList == null || recordLengthList == null) {
			return;
		}
		String field;
		String fieldVal;
		for (int loopVar = 0; loopVar < recordList.size(); loopVar++) {
			field = recordList.get(loopVar);
			fieldVal = getDataFromObject(field, instructionCRUDTO, trxCRUDTO);
			int lenValue = Integer.parseInt(recordLengthList.get(loopVar));
			writer.write(toLength(fieldVal, lenValue));

			// Both branches and the outer else yield a comma, so every field, the last included,
			// is followed by one. The 4-field trailer gives 2 + 6 + 6 + 278 = 292 characters plus
			// 4 commas, 296 before the CRLF.
			writer.write(delimiterRequired ? (loopVar != recordList.size() - 1 ? "," : ",") : ",");
		}
		writer.write("\r\n");
	}

	/**
	 * Fits a value to a column: equal lengths pass through, longer values keep their first length
	 * characters, and shorter ones are right-padded with spaces. A count of 2 in a 7-wide column
	 * becomes 2 followed by six spaces, and a width of 0 yields an empty string.
	 */
	protected static String toLength(String value, int length) {
		int sLength = value.length();
		return sLength == length ? value
		        : (sLength > length ? value.substring(0, length) : StringUtils.rightPad(value, length));
	}

	/**
	 * Left-pads text by repeating filler stringLength minus its length times, so 42 with filler 0
	 * and length 5 gives 00042. Longer text is returned whole, and a multi-character filler
	 * repeats in full, so the result can exceed stringLength.
	 */
	public static String appendFillersBeforeString(String text, String filler, int stringLength) {
		if (text != null) {
			StringBuffer textToAppend = new StringBuffer("");
			int fillsize = stringLength - text.length();
			for (int i = 0; i < fillsize; i++) {

				textToAppend.append(filler);

			}
			textToAppend.append(text);
			return textToAppend.toString();
		} else {
			// Null text yields the filler repeated stringLength times.
			text = "";
			for (int i = 0; i < stringLength; i++)
				text = text + filler;
		}
		return text;
	}

	
}
