/*
 * Holds, as interface constants, the record layouts for fixed-width payment export files, along
 * with the delimiters and word tokens used around them. Each layout is a comma-separated list of
 * entries with three colon-separated parts: a source, an optional format tag, and a name or record
 * code. Each layout has a partner string of comma-separated widths, and the i-th width belongs to
 * the i-th entry. Layouts come in families (Global/NBOL, SSVS, Dated, SA, ACB, unpaid, vet and
 * dated collection), each with header, detail and trailer records, and some families add contra or
 * consolidation records. A further group of mixed-case strings names these layouts and width
 * lists; nothing here holds state or runs code.
 */
package za.co.sb.payments.common.utils.export;

/**
 * Every field is implicitly public, static and final. The String fields built only from literals
 * are compile-time constants, so classes that read them have the value inlined when compiled and
 * must be recompiled after a change here. The two arrays are ordinary static objects.
 */
public interface ExportConstants {
	/**
	 * Upper-case "VET" is a different value from the VET constant below ("Vet") under any
	 * case-sensitive comparison.
	 */
	String CLEARING_HOUSE_REPORT_TYPE = "VET";
	String ACB_FORMAT = "ACB";
	/**
	 * The value is "Global", not "NBOL", and the same word appears in the UnpaidGlobal and
	 * VetGlobal key strings further down.
	 */
	String NBOL_FORMAT = "Global";
	String SA_FORMAT = "SA";
	/**
	 * Parallel to EXPORTFILEFORMATKEYS by index: position 0 pairs the semicolon-delimited type
	 * with "CsvFields", and position 1 pairs the fixed-length type with "FixedFields". Both arrays
	 * must keep the same length and order.
	 */
	String[] EXPORTFILEFORMATTYPES = { "PAY_INIsemicolonDelimitedTxt", "PAY_INIfixedLengthTxt" };
	/**
	 * "CsvFields" and "FixedFields" also occur inside the key strings below, e.g.
	 * "DatedCsvFieldsFinalCollectionHeader" and "DatedFixedFieldsFinalCollectionHeader".
	 */
	String[] EXPORTFILEFORMATKEYS =  {"CsvFields","FixedFields"};
	/**
	 * Same value as DELIMETER below. The layout and width strings in this interface are all split
	 * on this character.
	 */
	String  COMMADELIMITER = ",";
	String  EMPTY_STRING = "";
	String  GETTER="get";
	String  SEMICOLONDELIMETER=";";
	/**
	 * A two-character CRLF line ending, not a bare newline.
	 */
	String CARRIAGERETURNEOL="\r\n";
	String ONESPACE=" ";
	/**
	 * Each of these words also occurs as a piece of the key strings further down. For example,
	 * Fixed, Final, Header and Length all occur in "SsvsFixedFieldsFinalHeaderLength".
	 */
	String UNPAID= "Unpaid";
	String VET= "Vet";
	String LENGTH= "Length";
	String HEADER= "Header";
	String TRAILER= "Trailer";
	String CONTRA="Contra";
	String FINAL="Final";
	String DETAIL="Detail";
	String MOZ="Moz";
	String DELIMETER=",";
	String CSV="Csv";
	String FIXED="Fixed";

	/**
	 * An entry such as "Instruction:NumberFormat19:InstructionId" has a source, a format tag and a
	 * name. "::Filler" leaves the first two parts empty, and "Recordtype::SB" carries a record
	 * code instead of a name.
	 */
	String NBOLFIXEDFIELDSHEADER = "Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,AuditList::CustomerUserName,"
			+ "Instruction:NumberFormat19:InstructionGroupKey,Instruction:NumberFormat19:InstructionId,Instruction:DateFormat:ExecutionDate,"
			+ "Instruction::Description,Instruction::ServiceLevel,::Filler";

	/**
	 * Ten widths for ten entries. For example, the third entry, CustomerName, gets 70 and the
	 * closing Filler gets 103. A digit suffix on a format tag matches its width here:
	 * NumberFormat19 for 19 and a plain DateFormat date for 8.
	 */
	String NBOLFIXEDFIELDSHEADERLENGTH = "2,20,70,30,19,19,8,30,20,103";

	/**
	 * TransactionType gets a single character (width 1), and BatchTotal, tagged NumberFormat, gets
	 * 15.
	 */
	String NBOLFIXEDFIELDSCONTRA = "Recordtype::SC,Transaction::TransactionType,DebitTransaction::AccountNumber,DebitTransaction::AccountName,"
			+ "DebitTransaction::BranchSortCode,DebitTransaction::BicCode,Instruction::CustomerPaymentProfileName,DebitTransaction::AccountCurrency,"
			+ "Instruction:NumberFormat:BatchTotal,::Filler";

	String NBOLFIXEDFIELDSCONTRALENGTH = "2,1,34,35,15,11,35,3,15,162";

	/**
	 * Fifteen entries, including two Filler slots of 35 and 60. TransactionId is tagged
	 * NumberFormat5, and its width in the list below is also 5.
	 */
	String NBOLFIXEDFIELDSDETAIL = "Recordtype::SD,Transaction:NumberFormat5:TransactionId,Transaction::AccountNumber,Transaction::BicCode,"
			+ "Transaction::BranchSortCode,Transaction::AccountOwnerName,::BeneficiaryOrDebtorType,Transaction::CustomerId,::Filler,Transaction:NumberFormat:Amount,"
			+ "Transaction::Currency,Transaction::StatusCode,Transaction::StatusDesc,Transaction::RtgsRtcIndicator,::Filler";

	String NBOLFIXEDFIELDSDETAILLENGTH = "2,5,34,11,15,35,1,16,35,15,3,2,52,1,60";

	/**
	 * Both counts have an empty source, and each gets 6 characters. The widths 2+6+6+278 add up to
	 * a 292-character record.
	 */
	String NBOLFIXEDFIELDSTRAILER = "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler";
	String NBOLFIXEDFIELDSTRAILERLENGTH = "2,6,6,278";

	/**
	 * The HistoryArray entry takes its value from a different source than the Instruction and
	 * AuditList entries around it, and gets 30 characters.
	 */
	String NBOLFIXEDFIELDSFINALHEADER = "Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,"
			+ "Instruction::CustomerStatusDescription,AuditList::CustomerUserName,AuditList::CustomerUserName,HistoryArray::AuditEventParameters,Instruction::InstructionGroupKey,"
			+ "Instruction::BatchStatus,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler";
	/**
	 * Twelve widths, one for each entry of NBOLFIXEDFIELDSFINALHEADER. The list and the
	 * widths must be kept in step when either changes.
	 */
	String NBOLFIXEDFIELDSFINALHEADERLENGTH = "2,20,70,50,30,30,30,19,50,8,30,273";

	/**
	 * Fifteen entries. The EscapedCsv entry for the instruction pay codes gets the widest data
	 * slot, 100, before a 133-character Filler.
	 */
	String NBOLFIXEDFIELDSFINALCONTRA = "Recordtype::SC,Instruction::InstructionId,Transaction::TransactionId,DebitTransaction::TransactionType,"
			+ "DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,DebitTransaction::BicCode,DebitTransaction::AccountName,"
			+ "DebitTransaction::AccountCurrency,DebitTransaction::Amount,::CustomerStatementReference,Transaction::Description,"
			+ "Instruction::FundingOptions,Instruction:EscapedCsv:ConcatenatedInstructionPayCodes,::Filler";

	String NBOLFIXEDFIELDSFINALCONTRALENGTH = "2,13,5,1,34,15,11,35,3,15,35,35,30,100,133";

	/**
	 * In this final detail layout TransactionId carries no NumberFormat5 tag and gets 9 characters
	 * instead of the 5 used in the draft detail. BicCode comes from DebitTransaction.
	 */
	String NBOLFIXEDFIELDSFINALDETAIL = "Recordtype::SD,Transaction::TransactionId,Transaction::AccountNumber,DebitTransaction::BicCode,Transaction::BranchSortCode,"
			+ "Transaction::AccountOwnerName,Transaction::CustomerId:BeneficiaryCode,Transaction::Description,Transaction::Amount,DebitTransaction::Currency,"
			+ "Transaction::StatusCode,Transaction::StatusDesc,Transaction::PayAlert,Transaction:EscapedCsv:ConcatenatedTransactionPayCodes, ::Filler";

	String NBOLFIXEDFIELDSFINALDETAILLENGTH="2,9,34,11,15,35,16,35,15,3,2,52,40,150,63";
	
	/**
	 * Same entries and widths as the draft NBOL trailer above, so both trailers are 292 characters
	 * long.
	 */
	String NBOLFIXEDFIELDSFINALTRAILER = "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler";
	String NBOLFIXEDFIELDSFINALTRAILERLENGTH = "2,6,6,278";
	
	/**
	 * Four entries totalling 2+8+30+252 = 292 characters. The Dated header layouts further down
	 * use the same text.
	 */
	String SSVSFIXEDFIELDSHEADER = "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler";
	String SSVSFIXEDFIELDSHEADERLENGTH = "2,8,30,252";

	/**
	 * Twenty entries. Description occurs twice: once from Transaction and once with an empty
	 * source.
	 */
	String SSVSFIXEDFIELDSDETAIL = "Recordtype::SD,Transaction::CustomerId,Transaction::AccountNumber,Transaction::BranchSortCode,"
			+ "Transaction::AccountType,Transaction::AccountOwnerName,Transaction::TransactionType,Transaction:NumberFormat:Amount,Transaction::TransactionReference,::RejectionCode,"
			+ "::RejectionCodeDesc,Transaction::Description,DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,Instruction::InstructionId,"
			+ "Transaction::TransactionId,::InternalRefNumber,::Description,Transaction::RtgsIndicator,::Filler";

	/**
	 * Twenty widths that sum to 292. For example, the slot of 15 is the NumberFormat amount, and
	 * the trailing Filler of 71 pads the record out to that total.
	 */
	String SSVSFIXEDFIELDSDETAILLENGTH = "2,16,13,6,3,30,1,15,10,2,25,30,13,6,3,5,10,30,1,71";

	/**
	 * Thirteen entries. The contra reuses the detail's amount, reference and rejection slots, with
	 * widths 15, 30, 2 and 25.
	 */
	String SSVSFIXEDFIELDSCONTRA = "Recordtype::SC,Instruction::InstructionId,Transaction::TransactionId,Transaction::TransactionType,"
			+ "DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,Transaction::AccountType,DebitTransaction::AccountName,"
			+ "Transaction:NumberFormat:Amount,Transaction::TransactionReference,::RejectionCode,::RejectionCodeDesc,::Filler";

	/**
	 * 2+3+5+1+13+6+3+30+15+30+2+25+157 = 292, the same record length as the SSVS header and
	 * detail.
	 */
	String SSVSFIXEDFIELDSCONTRALENGTH = "2,3,5,1,13,6,3,30,15,30,2,25,157";

	/**
	 * Unlike the NBOL trailer, the counts here get 7 characters each. The Filler shrinks to 276,
	 * so the total stays at 292.
	 */
	String SSVSFIXEDFIELDSTRAILER = "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler";
	String SSVSFIXEDFIELDSTRAILERLENGTH = "2,7,7,276";
	
	/**
	 * Seven entries: the draft header's three data fields plus three HistoryList release fields,
	 * then Filler.
	 */
	String SSVSFIXEDFIELDSFINALHEADER = "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,HistoryList::ReleaseDate,"
			+ "HistoryList::ReleaseTime,HistoryList::ReleaseOperator,::Filler";
	/**
	 * The release fields take 72, 54 and 45 characters, and the Filler of 81 brings the total to
	 * 2+8+30+72+54+45+81 = 292.
	 */
	String SSVSFIXEDFIELDSFINALHEADERLENGTH = "2,8,30,72,54,45,81";

	/**
	 * Twenty-one entries. Compared with the draft SSVS detail, this adds IsnNumber before Filler
	 * and takes StatusCode and StatusDesc from Transaction.
	 */
	String SSVSFIXEDFIELDSFINALDETAIL = "Recordtype::SD,Transaction::CustomerId,Transaction::AccountNumber,Transaction::BranchSortCode,"
			+ "Transaction::AccountType,Transaction::AccountOwnerName,Transaction::TransactionType,Transaction:NumberFormat:Amount,"
			+ "Transaction::TransactionReference,Transaction::StatusCode,"
			+ "Transaction::StatusDesc,Transaction::Description,DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,Instruction::InstructionId,"
			+ "Transaction::TransactionId,::InternalRefNumber,Instruction::Description,Transaction::RtcIndicator,Transaction::IsnNumber,::Filler";

	/**
	 * The added IsnNumber takes 10 characters and the Filler drops from 71 to 61, so the record
	 * stays at 292.
	 */
	String SSVSFIXEDFIELDSFINALDETAILLENGTH = "2,16,13,6,3,30,1,15,10,2,25,30,13,6,3,5,10,30,1,10,61";

	/**
	 * Same widths as the draft SSVS contra. AccountName here comes from Transaction rather than
	 * DebitTransaction.
	 */
	String SSVSFIXEDFIELDSFINALCONTRA = "Recordtype::SC,Instruction::InstructionId,Transaction::TransactionId,Transaction::TransactionType,"
			+ "DebitTransaction::AccountNumber,DebitTransaction::BranchSortCode,Transaction::AccountType,Transaction::AccountName,"
			+ "Transaction:NumberFormat:Amount,Transaction::TransactionReference,::RejectionCode,::RejectionCodeDesc,::Filler";

	String SSVSFIXEDFIELDSFINALCONTRALENGTH = "2,3,5,1,13,6,3,30,15,30,2,25,157";

	String SSVSFIXEDFIELDSFINALTRAILER = "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler";
	String SSVSFIXEDFIELDSFINALTRAILERLENGTH = "2,7,7,276";
	
	/**
	 * Upper-cased, each of these values equals the name of the matching SSVS final layout or width
	 * constant above. For example, "SsvsFixedFieldsFinalHeader" becomes
	 * SSVSFIXEDFIELDSFINALHEADER.
	 */
	String SSVSFINALHEADER= "SsvsFixedFieldsFinalHeader";
	String SSVSFINALHEADERLENGTH= "SsvsFixedFieldsFinalHeaderLength";
	String SSVSFINALDETAIL="SsvsFixedFieldsFinalDetail";
	String SSVSFINALDETAILLENGTH= "SsvsFixedFieldsFinalDetailLength";
	String SSVSFINALCONTRA="SsvsFixedFieldsFinalContra";
	String SSVSFINALCONTRALENGTH= "SsvsFixedFieldsFinalContraLength";
	String SSVSFINALTRAILER="SsvsFixedFieldsFinalTrailer";
	String SSVSFINALTRAILERLENGTH= "SsvsFixedFieldsFinalTrailerLength";
	
	
	/**
	 * The same spelling rule holds here: "DatedFixedFieldsDetailLength" upper-cased is
	 * DATEDFIXEDFIELDSDETAILLENGTH.
	 */
	String DATEDHEADER= "DatedFixedFieldsHeader";
	String DATEDHEADERLENGTH= "DatedFixedFieldsHeaderLength";
	String DATEDDETAIL="DatedFixedFieldsDetail";
	String DATEDDETAILLENGTH= "DatedFixedFieldsDetailLength";
	String DATEDTRAILER="DatedFixedFieldsTrailer";
	String DATEDTRAILERLENGTH= "DatedFixedFieldsTrailerLength";
	
	/**
	 * Upper-cased, these values name the DATEDFIXEDFIELDSFINAL constants, e.g.
	 * DATEDFIXEDFIELDSFINALTRAILER.
	 */
	String DATEDFINALHEADER= "DatedFixedFieldsFinalHeader";
	String DATEDFINALHEADERLENGTH= "DatedFixedFieldsFinalHeaderLength";
	String DATEDFINALDETAIL="DatedFixedFieldsFinalDetail";
	String DATEDFINALDETAILLENGTH= "DatedFixedFieldsFinalDetailLength";
	String DATEDFINALTRAILER="DatedFixedFieldsFinalTrailer";
	String DATEDFINALTRAILERLENGTH= "DatedFixedFieldsFinalTrailerLength";

	/**
	 * Identical text to the SSVS header layout, so the Dated header is also 292 characters.
	 */
	String DATEDFIXEDFIELDSHEADER = "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler";
	String DATEDFIXEDFIELDSHEADERLENGTH = "2,8,30,252";

	/**
	 * Fourteen entries. CompanyCode and InternalRefNumber have an empty source, unlike the
	 * Transaction and DebitTransaction entries around them.
	 */
	String DATEDFIXEDFIELDSDETAIL = "Recordtype::SD,Transaction::AccountNumber,Transaction::BranchSortCode,Transaction::AccountOwnerName,"
			+ "Transaction::TransactionType,Transaction:NumberFormat:Amount,Transaction::StatusCode,Transaction::StatusDesc,DebitTransaction::AccountNumber,"
			+ "DebitTransaction::BranchSortCode,::CompanyCode,Transaction::TransactionId,::InternalRefNumber,::Filler";

	/**
	 * The widths sum to 292: 2+13+6+20+1+15+2+20+13+6+4+7+10+173.
	 */
	String DATEDFIXEDFIELDSDETAILLENGTH = "2,13,6,20,1,15,2,20,13,6,4,7,10,173";

	String DATEDFIXEDFIELDSTRAILER = "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler";
	String DATEDFIXEDFIELDSTRAILERLENGTH = "2,7,7,276";
	
	
	/**
	 * The final header, detail and trailer layouts of the Dated family repeat the draft text and
	 * widths exactly.
	 */
	String DATEDFIXEDFIELDSFINALHEADER = "Recordtype::SB,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler";
	String DATEDFIXEDFIELDSFINALHEADERLENGTH = "2,8,30,252";

	String DATEDFIXEDFIELDSFINALDETAIL = "Recordtype::SD,Transaction::AccountNumber,Transaction::BranchSortCode,Transaction::AccountOwnerName,"
			+ "Transaction::TransactionType,Transaction:NumberFormat:Amount,Transaction::StatusCode,Transaction::StatusDesc,DebitTransaction::AccountNumber,"
			+ "DebitTransaction::BranchSortCode,::CompanyCode,Transaction::TransactionId,::InternalRefNumber,::Filler";

	String DATEDFIXEDFIELDSFINALDETAILLENGTH = "2,13,6,20,1,15,2,20,13,6,4,7,10,173";

	String DATEDFIXEDFIELDSFINALTRAILER = "Recordtype::ST,::TotalNoOfRecordsRejected,::TotalNoOfRecordsAccepted,::Filler";
	String DATEDFIXEDFIELDSFINALTRAILERLENGTH = "2,7,7,276";
	
	

	/**
	 * Upper-cased, these values name the draft SSVS constants, e.g. "SsvsFixedFieldsContraLength"
	 * becomes SSVSFIXEDFIELDSCONTRALENGTH.
	 */
	String SSVSHEADER= "SsvsFixedFieldsHeader";
	String SSVSHEADERLENGTH= "SsvsFixedFieldsHeaderLength";
	String SSVSDETAIL="SsvsFixedFieldsDetail";
	String SSVSDETAILLENGTH= "SsvsFixedFieldsDetailLength";
	String SSVSCONTRA="SsvsFixedFieldsContra";
	String SSVSCONTRALENGTH= "SsvsFixedFieldsContraLength";
	String SSVSTRAILER="SsvsFixedFieldsTrailer";
	String SSVSTRAILERLENGTH= "SsvsFixedFieldsTrailerLength";
	
	/**
	 * The constant names put FINAL at the end, but the values put "Final" in the middle.
	 * Upper-cased, "NbolFixedFieldsFinalHeader" becomes NBOLFIXEDFIELDSFINALHEADER.
	 */
	String NBOLHEADER= "NbolFixedFieldsHeader";
	String NBOLHEADERLENGTH= "NbolFixedFieldsHeaderLength";
	String NBOLCONTRA="NbolFixedFieldsContra";
	String NBOLCONTRALENGTH= "NbolFixedFieldsContraLength";
	String NBOLDETAIL="NbolFixedFieldsDetail";
	String NBOLDETAILLENGTH= "NbolFixedFieldsDetailLength";
	String NBOLTRAILER="NbolFixedFieldsTrailer";
	String NBOLTRAILERLENGTH= "NbolFixedFieldsTrailerLength";
	String NBOLHEADERFINAL= "NbolFixedFieldsFinalHeader";
	String NBOLHEADERLENGTHFINAL= "NbolFixedFieldsFinalHeaderLength";
	String NBOLCONTRAFINAL="NbolFixedFieldsFinalContra";
	String NBOLCONTRALENGTHFINAL= "NbolFixedFieldsFinalContraLength";
	String NBOLDETAILFINAL="NbolFixedFieldsFinalDetail";
	String NBOLDETAILLENGTHFINAL= "NbolFixedFieldsFinalDetailLength";
	String NBOLTRAILERFINAL="NbolFixedFieldsFinalTrailer";
	String NBOLTRAILERLENGTHFINAL= "NbolFixedFieldsFinalTrailerLength";

	/**
	 * These values begin with "SA", the SA_FORMAT value, rather than with the SBSA of the constant
	 * names.
	 */
	String SBSAHEADER="SAFixedFieldsHeader";
	String SBSAHEADERLENGTH="SAFixedFieldsHeaderLength";
	String SBSADETAIL="SAFixedFieldsDetail";
	String SBSADETAILLENGTH="SAFixedFieldsDetailLength";
	String SBSAFIXEDTRAILER="SAFixedFieldsTrailer";
	String SBSAFIXEDTRAILERLENGTH="SAFixedFieldsTrailerLength";
	
	/**
	 * These values begin with "ACB", the ACB_FORMAT value.
	 */
	String ACBHEADER = "ACBFixedFieldsHeader";
	String ACBHEADERLENGTH = "ACBFixedFieldsHeaderLength";
	String ACBTRANSACTIONDETAIL = "ACBFixedFieldsTransactionDetail";
	String ACBTRANSACTIONDETAILLENGTH = "ACBFixedFieldsTransactionDetailLength";
	String ACBCONSOLIDATEDDETAIL = "ACBFixedFieldsConsolidatedDetail";
	String ACBCONSOLIDATEDDETAILLENGTH = "ACBFixedFieldsConsolidatedDetailLength";
	String ACBTRAILER = "ACBFixedFieldsTrailer";
	String ACBTRAILERLENGTH = "ACBFixedFieldsTrailerLength";
	
	String ACBVETHEADER = "ACBFixedFieldsVetHeader";
	String ACBVETHEADERLENGTH = "ACBFixedFieldsVetHeaderLength";
	String ACBVETDETAIL = "ACBFixedFieldsVetDetail";
	String ACBVETDETAILLENGTH = "ACBFixedFieldsVetDetailLength";
	String ACBVETTRAILER = "ACBFixedFieldsVetTrailer";
	String ACBVETTRAILERLENGTH = "ACBFixedFieldsVetTrailerLength";

	/**
	 * Seven entries. FromDate and ToDate use the plain DateFormat tag and get 8 characters each.
	 */
	String SBSAFIELDSHEADER = "Recordtype::SH,::Filler,TransactionExportListTO:DateFormat:FromDate,"
			+ "TransactionExportListTO:DateFormat:ToDate,DebitTransactionTO::CustomerId,::companyCode,::Filler";
	/**
	 * The widths sum to 2+8+8+8+5+4+235 = 270.
	 */
	String SBSAFIELDSHEADERLENGTH="2,8,8,8,5,4,235";


	/**
	 * Twenty-seven entries drawn from CreditTransactionTO, DebitTransactionTO and empty sources.
	 * The amount entry is tagged NumberFormat and gets 16 characters.
	 */
	String SBSADETAILS = "Recordtype::SD,CreditTransactionTO::ValueDate,CreditTransactionTO::BeneficiaryCode,CreditTransactionTO::AccountNumber,"
			+ "CreditTransactionTO::SortCode,CreditTransactionTO::AccountType,CreditTransactionTO::AccountName,"
			+ "CreditTransactionTO::TransactionType,CreditTransactionTO:NumberFormat:TransactionAmountRet,CreditTransactionTO::StatementReference,"
			+ "CreditTransactionTO::ReasonCode,CreditTransactionTO::ReasonDescription,::RedirectAccountNumber,::RedirectSortCode,"
			+ "::RedirectAccountType,CreditTransactionTO::StatementReference,DebitTransactionTO::AccountNumber,DebitTransactionTO::SortCode,"
			+ "CreditTransactionTO::InstructionKey,CreditTransactionTO::TransactionId,::InternalReferenceNumber,::PaymentDescription,"
			+ "CreditTransactionTO::BusinessDate,CreditTransactionTO::ServiceLevel,CreditTransactionTO::ReturnType,::ACBTraceNumber,::Filler";


	/**
	 * Twenty-seven widths. The final Filler gets just 1 character.
	 */
	String SBSADETAILSLENGTH = "2,8,16,13,6,3,30,1,16,10,2,25,13,6,3,30,13,6,3,5,10,30,8,4,1,6,1";

	/**
	 * Eight entries: counts get 6 characters and the two NumberFormat amounts get 16 each.
	 */
	String SBSATRAILER = "Recordtype::ST,::Filler,TransactionExportListTO::NumberOfCreditTransactions,"
			+ "TransactionExportListTO:NumberFormat:TotalTransactionAmountUnpaids,TransactionExportListTO::TotalTransactionsReturned,"
			+ "TransactionExportListTO:NumberFormat:TotalAmountRedirects,TransactionExportListTO::TotalTransactionsRedirected,::Filler";

	String SBSATRAILERLENGTH="2,8,6,16,6,16,6,212";

	/**
	 * The record codes line up with their widths: "04" gets 2, "000000" gets 6 and "0000" gets 4.
	 * The DateFormat6 dates get 6.
	 */
	String ACBFIELDSHEADER = "Recordtype::04,::UserCode,Recordtype::000000,Recordtype::000000,TransactionExportListTO:DateFormat6:FromDate,"
			+ "TransactionExportListTO:DateFormat6:ToDate,Recordtype::000000,Recordtype::0000,TransactionExportListTO::ServiceLevel,::Filler";

	/**
	 * The widths sum to 2+4+6+6+6+6+6+4+10+130 = 180.
	 */
	String ACBFIELDSHEADERLENGTH="2,4,6,6,6,6,6,4,10,130";

	/**
	 * The first entry is AcbTransactionCode (width 2), with no Recordtype entry before it. The
	 * NumberFormat11 amount gets 11 and the DateFormat6 value date gets 6, matching their tag
	 * suffixes.
	 */
	String ACBTRANSACTIONDETAILS = "CreditTransactionTO::AcbTransactionCode,DebitTransactionTO::SortCode,DebitTransactionTO::AccountNumber,::UserCode,"
			+ "::SequenceNumber,CreditTransactionTO::BankBranchName,CreditTransactionTO::AccountNumber,CreditTransactionTO::AccountType,"
			+ "CreditTransactionTO:NumberFormat11:TransactionAmountRet,CreditTransactionTO:DateFormat6:ValueDate,::OriginalEntryClass,"
			+ "CreditTransactionTO::OriginalTaxCode,CreditTransactionTO::ReasonCode,::Filler,::OriginalUserReference,CreditTransactionTO::AccountName,::Filler,"
			+ "::NewBranchNumber,::NewAccountNumber,::NewAccountType,::NewSequenceNumber,::NumberOfTimesRedirected,::NewActionDate,::Filler,CreditTransactionTO::BankName,"
			+ "CreditTransactionTO::DisputeReference,::Filler";

	/**
	 * Twenty-seven widths, one for each entry of the transaction detail layout.
	 */
	String ACBTRANSACTIONDETAILSLENGTH = "2,6,11,4,6,6,11,1,11,6,2,1,5,1,30,30,1,6,13,1,6,2,6,1,11,10,12";

	/**
	 * Opens with record code "20" and closes with "21" before Filler. SortCode and AccountNumber
	 * each occur twice with an empty source, each in its own slot.
	 */
	String ACBCONSOLIDATIONDETAILS = "Recordtype::20,::SortCode,::AccountNumber,DebitTransactionTO::CustomerId,Recordtype::000000,::SortCode,::AccountNumber,"
			+ "Recordtype::1,CreditTransactionListTO:NumberFormat11:ConsolidationAmount,TransactionExportListTO:DateFormat6:FromDate,::EntryClass,RecordType::0000,"
			+ "::BatchReferenceInputCentre,RecordType::00,RecordType::0000,TransactionExportListTO:DateFormat6:ToDate,CreditTransactionListTO::NumberOfTransactions,"
			+ "::Filler,::NominatedAccount,::Filler,RecordType::21,::Filler";

	/**
	 * The widths sum to 180, the same as the ACB header and trailer.
	 */
	String ACBCONSOLIDATIONDETAILSLENGTH = "2,6,11,4,6,6,11,1,11,6,2,4,3,2,4,6,6,9,30,36,2,12";

	/**
	 * Record code "92". The two NumberFormat12 totals and the twelve-zero code each get 12
	 * characters.
	 */
	String ACBFIELDSTRAILER = "Recordtype::92,::UserCode,RecordType::000000,RecordType::000000,"
			+ "TransactionExportListTO:DateFormat6:FromDate,TransactionExportListTO:DateFormat6:ToDate,TransactionExportListTO::NumberOfDebitTransactions,"
			+ "TransactionExportListTO::NumberOfCreditTransactions,RecordType::000000,TransactionsExportMapTO:NumberFormat12:ConsolodationTransactionsSize,"
			+ "TransactionExportListTO:NumberFormat12:TotalCreditValue,RecordType::000000000000,::Filler";
	
	/**
	 * Thirteen widths summing to 2+4+6+6+6+6+6+6+6+12+12+12+96 = 180.
	 */
	String ACBFIELDSTRAILERLENGTH = "2,4,6,6,6,6,6,6,6,12,12,12,96";
	
	/**
	 * The value for UNPAIDGLOBALCONTRADETAIL ends in "Contra", without "Detail".
	 */
	String UNPAIDGLOBALHEADER="UnpaidGlobalFixedFieldsHeader";
	String UNPAIDGLOBALHEADERLENGTH="UnpaidGlobalFixedFieldsHeaderLength";
	String UNPAIDGLOBALDETAIL="UnpaidGlobalFixedFieldsDetail";
	String UNPAIDGLOBALDETAILLENGTH="UnpaidGlobalFixedFieldsDetailLength";
	String UNPAIDGLOBALCONTRADETAIL="UnpaidGlobalFixedFieldsContra";
	String UNPAIDGLOBALCONTRADETAILLENGTH="UnpaidGlobalFixedFieldsContraLength";
	String UNPAIDGLOBALTRAILER="UnpaidGlobalFixedFieldsTrailer";
	String UNPAIDGLOBALTRAILERLENGTH="UnpaidGlobalFixedFieldsTrailerLength";
	/*
	 * UnPaid Global file
	 */
	String UNPAIDGLOBALFIELDSHEADER="Recordtype::UB,DebitTransactionTO::CustomerId,DebitTransactionTO::CustomerName,TransactionExportListTO:DateFormat:FromDate,"
			+ "TransactionExportListTO:DateFormat:ToDate,TransactionExportListTO::ServiceLevel,CreditTransactionTO::InstrumentTransactionType,"
			+ "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler";
	/**
	 * Ten widths summing to 372. The InstrumentTransactionType slot is the widest, at 184.
	 */
	String UNPAIDGLOBALFIELDSHEADERLENGTH = "2,20,70,8,8,20,184,20,20,20";
	/**
	 * Twenty-four entries, all but two from CreditTransactionTO. TransactionType occurs twice, and
	 * each occurrence has its own 1-character slot.
	 */
	String UNPAIDGLOBALFIELDSDETAILS="Recordtype::UD,CreditTransactionTO::InstructionKey,CreditTransactionTO::TransactionId,CreditTransactionTO::BusinessDate,"
			+ "CreditTransactionTO::ValueDate,CreditTransactionTO::TransactionType,CreditTransactionTO:NumberFormat:TransactionAmountRet,"
			+ "CreditTransactionTO::AccountNumber,CreditTransactionTO::SortCode,CreditTransactionTO::Bic,CreditTransactionTO::AccountOwnerName,"
			+ "CreditTransactionTO::TransactionType,CreditTransactionTO::ReasonCode,CreditTransactionTO::ReasonDescription,"
			+ "CreditTransactionTO::TransactionAccNumRet,CreditTransactionTO::RedirectedSortCode,CreditTransactionTO::RedirectedBicSwift,"
			+ "CreditTransactionTO::StatementReference,CreditTransactionTO::ReturnType,::TRCIndicator,CreditTransactionTO::InstrumentTransactionType,"
			+ "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler";
	/**
	 * Twenty-four widths, one for each detail entry. The last three data slots, SubmissionCode,
	 * ReportType and Filler, get 50 each.
	 */
	String UNPAIDGLOBALFIELDSDETAILSLENGTH = "2,9,9,8,8,1,16,34,15,11,35,1,5,42,34,15,11,35,1,1,0,50,50,50";

	/**
	 * Starts with two Recordtype entries, "UC" and "D", each given a 2-character slot.
	 */
	String UNPAIDGLOBALCONTRA="Recordtype::UC,Recordtype::D,DebitTransactionTO::AccountNumber,DebitTransactionTO::SortCode,DebitTransactionTO::Bic,"
			+ "::OriginalCustomerNominatedAccountNumber,::OriginalCustomerNominatedSortCode,"
			+ "::OriginalCustomerNominatedBic,::OriginalCustomerNominatedAccountName,CreditTransactionTO::InstructionKey,"
			+ "CreditTransactionTO::BankName,CreditTransactionTO::ValueDate,TransactionExportListTO::TotalTransactionsReturned,"
			+ "CreditTransactionTO::InstrumentTransactionType,CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler";

	/**
	 * Seventeen widths, one for each contra entry.
	 */
	String UNPAIDGLOBALCONTRALENGTH="2,2,34,15,11,34,15,11,35,9,35,8,6,81,50,50,50";

	/**
	 * Ten entries: counts get 6 characters and NumberFormat totals get 16.
	 */
	String UNPAIDGLOBALFIELDSTRAILER="Recordtype::UT,::Filler,TransactionExportListTO::NumberOfCreditTransactionsUnpaid,"
			+ "TransactionExportListTO:NumberFormat:TotalCreditValue,TransactionExportListTO::NumberOfDebitTransactions,"
			+ "TransactionExportListTO:NumberFormat:TotalDebitValue,TransactionExportListTO::TotalTransactionsReturned,"
			+ "TransactionExportListTO::TotalTransactionsRedirected,TransactionExportListTO:NumberFormat:TotalAmountRedirects,::Filler";
	/**
	 * The widths sum to 2+8+6+16+6+16+6+6+16+216 = 298.
	 */
	String UNPAIDGLOBALFIELDSTRAILERLENGTH ="2,8,6,16,6,16,6,6,16,216";

	/*
	 * Vet Clearing House Header,detail
	 */
	String ACBVETFIELDSHEADER = "Recordtype::VH,::Filler,TransactionExportListTO:DateFormat:FromDate,"
			+ "TransactionExportListTO:DateFormat:ToDate,DebitTransactionTO::CustomerId,::EFTCode,TransactionExportListTO::ServiceLevel,::Filler";
	/**
	 * Eight widths summing to 2+8+8+8+5+4+4+169 = 208.
	 */
	String ACBVETFIELDSHEADERLENGTH = "2,8,8,8,5,4,4,169";

    /**
     * Twenty-two entries. CreditTransactionTO::SortCode occurs twice, and the NumberFormat11
     * amount gets 11 characters.
     */
    String ACBVETDETAILS ="Recordtype::VD,CreditTransactionTO::SortCode,::CustomerNominatedAccountNumber,::EFTCode,"
    		+ "::SequenceNumber,CreditTransactionTO::SortCode,CreditTransactionTO::AccountNumber,"
    		+ "CreditTransactionTO::AccountType,CreditTransactionTO:NumberFormat11:TransactionAmount,"
    		+ "CreditTransactionTO::ActionDate,::Filler,::Filler,::Filler,::Filler,::StatementReference,"
    		+ "CreditTransactionTO::AccountName,CreditTransactionTO::ReasonDescription,::Filler,CreditTransactionTO::BankName,"
    		+ "::Filler,::NonStandardAccountNumber,::Filler";
    /**
     * Twenty-two widths, one for each vet detail entry.
     */
    String ACBVETDETAILSLENGTH = "2,6,11,4,6,6,11,1,11,8,2,1,2,1,30,30,30,6,2,12,20,8";
    
    String ACBVETFILEDSTRAILER ="Recordtype::VT,::Filler,TransactionExportListTO::NumberOfCreditTransactions,"
			+ "::TotalValueTransactions,::TotalNonValueTransactions,::Filler";

	/**
	 * 2+8+15+15+15+153 = 208, the same total as the vet header.
	 */
	String ACBVETFILEDSTRAILERLENGTH = "2,8,15,15,15,153";
	
	/**
	 * The detail key puts "Vet" after "GlobalFixedFields", unlike the header and trailer keys,
	 * which start with "Vet".
	 */
	String VETGLOBALHEADER = "VetGlobalFixedFieldsHeader";
	String VETGLOBALHEADERLENGTH = "VetGlobalFixedFieldsHeaderLength";
	String VETGLOBALDETAIL = "GlobalFixedFieldsVetDetail";
	String VETGLOBALDETAILLENGTH = "GlobalFixedFieldsVetDetailLength";
	String VETGLOBALTRAILER = "VetGlobalFixedFieldsTrailer";
	String VETGLOBALTRAILERLENGTH = "VetGlobalFixedFieldsTrailerLength";

	String VETGLOBALFIELDSHEADER="Recordtype::VH,DebitTransactionTO::CustomerId,DebitTransactionTO::CustomerName,TransactionExportListTO:DateFormat:FromDate,"
			+ "TransactionExportListTO:DateFormat:ToDate,TransactionExportListTO::ServiceLevel,"
			+ "CreditTransactionTO::InstrumentTransactionType,"
			+ "CreditTransactionTO::SubmissionCode,"
			+ "CreditTransactionTO::ReportType,::Filler";
	/**
	 * Ten widths summing to 352. ServiceLevel gets 4 characters here, against 20 in the unpaid
	 * Global header.
	 */
	String VETGLOBALFIELDSHEADERLENGTH = "2,20,70,8,8,4,180,20,20,20";
	/**
	 * Seventeen entries. AccountName is read from TransactionExport, while the other named entries
	 * use CreditTransactionTO.
	 */
	String VETGLOBALFIELDSDETAILS="Recordtype::VD,CreditTransactionTO::InstructionKey,CreditTransactionTO::TransactionId,::ReturnDate,CreditTransactionTO::ActionDate,"
			+ "CreditTransactionTO::TransactionType,CreditTransactionTO:NumberFormat:TransactionAmount,TransactionExport::AccountName,CreditTransactionTO::AccountOwnerName,"
			+ "CreditTransactionTO::SortCode,CreditTransactionTO::Bic,CreditTransactionTO::ReasonCode,CreditTransactionTO::ReasonDescription,CreditTransactionTO::InstrumentTransactionType,"
			+ "CreditTransactionTO::SubmissionCode,CreditTransactionTO::ReportType,::Filler";
	String VETGLOBALFIELDSDETAILSLENGTH = "2,11,9,8,8,1,15,35,34,15,11,2,30,113,50,50,50";
	/**
	 * Five entries. The widths 2+6+15+15+254 give a 292-character trailer.
	 */
	String VETGLOBALFIELDSTRAILER="Recordtype::VT,TransactionExportListTO::NumberOfCreditTransactions,::TotalValueTransactions,::TotalNonValueTransactions,::Filler";
	String VETGLOBALFIELDSTRAILERLENGTH = "2,6,15,15,254";
	
	/**
	 * The Moz detail keys sit alongside the plain detail keys. In the values, "Collection" follows
	 * "Final", not "Fixed".
	 */
	String DATEDCOLLECTIONHEADERFINAL= "DatedFixedFieldsFinalCollectionHeader";
	String DATEDCOLLECTIONHEADERLENGTHFINAL= "DatedFixedFieldsFinalCollectionHeaderLength";
	String DATEDCOLLECTIONDETAILFINAL="DatedFixedFieldsFinalCollectionDetail";
	String DATEDCOLLECTIONDETAILLENGTHFINAL= "DatedFixedFieldsFinalCollectionDetailLength";
	String DATEDCOLLECTIONDETAILMOZFINAL="DatedFixedFieldsFinalCollectionMozDetail";
	String DATEDCOLLECTIONDETAILMOZLENGTHFINAL= "DatedFixedFieldsFinalCollectionMozDetailLength";
	String DATEDCOLLECTIONTRAILERFINAL="DatedFixedFieldsFinalCollectionTrailer";
	String DATEDCOLLECTIONTRAILERLENGTHFINAL= "DatedFixedFieldsFinalCollectionTrailerLength";
	String DATEDCOLLECTIONCONTRAFINAL="DatedFixedFieldsFinalCollectionContra";
	String DATEDCOLLECTIONCONTRALENGTHFINAL= "DatedFixedFieldsFinalCollectionContraLength";

	/**
	 * Eight entries. The header carries InstructionId, which the NBOL headers above leave out.
	 */
	String DATEDCOLLECTIONFIXEDFIELDSFINALHEADER = "Recordtype::SB,Instruction::CustomerID,Instruction::CustomerName,"
			+ "Instruction::ServiceLevel,Instruction::InstructionId,Instruction:DateFormat:ExecutionDate,Instruction::Description,::Filler";
	/**
	 * The widths sum to 2+20+70+20+10+8+30+73 = 233.
	 */
	String DATEDCOLLECTIONFIXEDFIELDSFINALHEADERLENGTH = "2,20,70,20,10,8,30,73";

	/**
	 * BatchTotal uses the NumberFormatWithoutZeros tag, not NumberFormat, and gets 15 characters.
	 */
	String DATEDCOLLECTIONFIXEDFIELDSFINALCONTRA = "Recordtype::SC,Instruction::InstructionId,Transaction::TransactionId,Transaction::TransactionType,"
			+ "Transaction::AccountNumber,Transaction::BranchSortCode,Transaction::BicCode,Transaction::AccountName,"
			+ "Transaction::AccountCurrency,Instruction:NumberFormatWithoutZeros:BatchTotal,::CustomerStatementReference,::Filler";
	String DATEDCOLLECTIONFIXEDFIELDSFINALCONTRALENGTH = "2,10,9,1,34,15,11,35,3,15,35,123";

	/**
	 * Sixteen entries. TrackingPeriod, ResponseDate and ReconReference come from Transaction and
	 * get 52, 52 and 63 characters.
	 */
	String DATEDCOLLECTIONFIXEDFIELDSFINALDETAIL = "Recordtype::SD,Transaction::TransactionId,Transaction::AccountNumber,Transaction::BicCode,Transaction::BranchSortCode,Transaction::AccountOwnerName,"
			+ "Transaction::CustomerId,Transaction::Description,Transaction:NumberFormatWithoutZeros:Amount,"
			+ "Transaction::Currency,Transaction::TrackingPeriod,Transaction::ResponseDate,Transaction::ReconReference,"
			+ "Transaction::StatusCode,Transaction::StatusDesc,::Filler";
	/**
	 * Sixteen widths summing to 460.
	 */
	String DATEDCOLLECTIONFIXEDFIELDSFINALDETAILLENGTH = "2,9,34,11,15,35,16,35,15,3,52,52,63,3,52,63";

	/**
	 * Keeps the plain detail's sixteen-entry shape. Nib, Nuit and MandateID take the places of
	 * AccountNumber, BicCode and BranchSortCode, and TrackingPeriod and ResponseDate come from
	 * Instruction.
	 */
	String DATEDCOLLECTIONFIXEDFIELDSFINALDETAILMOZ = "Recordtype::SD,Transaction::TransactionId,Transaction::Nib,Transaction::Nuit,Transaction::MandateID,"
			+ "Transaction::AccountOwnerName,Transaction::CustomerId,Transaction::Description,Transaction:NumberFormatWithoutZeros:Amount,Transaction::Currency,"
			+ "Instruction::TrackingPeriod,Instruction::ResponseDate,Instruction::ResponseDescription,Transaction::StatusCode,Transaction::StatusDesc,::Filler";
	/**
	 * Widths 24, 11 and 25 replace 34, 11 and 15. Both triples total 60, so the record stays at
	 * 460 characters, the same as the plain detail.
	 */
	String DATEDCOLLECTIONFIXEDFIELDSFINALDETAILMOZLENGTH = "2,9,24,11,25,35,16,35,15,3,52,52,63,3,52,63";
	
	/**
	 * The two counts come from Instruction rather than from an empty source. 2+6+6+278 = 292.
	 */
	String DATEDCOLLECTIONFIXEDFIELDSFINALTRAILER = "Recordtype::ST,Instruction::SuccessfullTransaction,Instruction::TotalErrorRecords,::Filler";
	String DATEDCOLLECTIONFIXEDFIELDSFINALTRAILERLENGTH = "2,6,6,278";
	
	/**
	 * The word "Collection" appears in every dated collection key string, fixed and CSV.
	 */
	String COLLECTION="Collection";
	
	
	/**
	 * These mirror the dated collection fixed-field keys with "Csv" in place of "Fixed", so they
	 * contain "CsvFields" from EXPORTFILEFORMATKEYS instead of "FixedFields".
	 */
	String DATEDCOLLECTIONHEADERFINALCSV= "DatedCsvFieldsFinalCollectionHeader";
	String DATEDCOLLECTIONHEADERLENGTHFINALCSV= "DatedCsvFieldsFinalCollectionHeaderLength";
	String DATEDCOLLECTIONDETAILFINALCSV="DatedCsvFieldsFinalCollectionDetail";
	String DATEDCOLLECTIONDETAILLENGTHFINALCSV= "DatedCsvFieldsFinalCollectionDetailLength";
	String DATEDCOLLECTIONDETAILMOZFINALCSV="DatedCsvFieldsFinalCollectionMozDetail";
	String DATEDCOLLECTIONDETAILMOZLENGTHFINALCSV= "DatedCsvFieldsFinalCollectionMozDetailLength";
	String DATEDCOLLECTIONTRAILERFINALCSV="DatedCsvFieldsFinalCollectionTrailer";
	String DATEDCOLLECTIONTRAILERLENGTHFINALCSV= "DatedCsvFieldsFinalCollectionTrailerLength";
	String DATEDCOLLECTIONCONTRAFINALCSV="DatedCsvFieldsFinalCollectionContra";
	String DATEDCOLLECTIONCONTRALENGTHFINALCSV= "DatedCsvFieldsFinalCollectionContraLength";

}
