/*
 * Gathers static helpers for instruction transfer objects and plain values: finding the ordering
 * transaction and its country code, validating South African ID numbers, and checking instruction
 * status codes and list contents. The country lookups take the single credit transaction of an
 * instruction and pass its bank code to BICUtils, returning null whenever a step has nothing to
 * work with. ID validation runs the length check, the date-shaped regex and then the Luhn
 * checksum, in that order. The class has only static members and a private constructor.
 */
package za.co.sb.payments.common.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

import za.co.sb.payments.common.to.instruction.InstructionCRUDTO;
import za.co.sb.payments.common.to.instruction.InstructionDetailsTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;

public class CollectionsUtils {
     /**
      * The first six digits must form a YYMMDD date with per-month day limits, and 0229 is allowed
      * only after years 00, 04 … 96. A space- or dash-separated tail is also accepted, but
      * isValidSouthAfricanID also requires exactly 13 characters, so only the plain 13-digit form
      * can pass there.
      */
     public static final String SA_ID_REGEX = "(((\\d{2}((0[13578]|1[02])(0[1-9]|[12]\\d|3[01])|(0[13456789]|1[012])(0[1-9]|[12]\\d|30)|02(0[1-9]|1\\d|2[0-8])))|([02468][048]|[13579][26])0229))(( |-)(\\d{4})( |-)(\\d{3})|(\\d{7}))";
     /**
      * Arrays.asList gives a fixed-size list, so add and remove throw. Duplicate entries do no
      * harm to contains, a linear scan. The empty-string entries never match, because
      * isInstructionStatusFinal rejects empty input first. "IS", "PE", "IFF" and "IF" equal
      * PaymentStatus codes.
      */
     public static final List<String> INSTRUCTION_FINAL_STATUSES = Arrays.asList(
            "IS",
            "PE",
            "IFF",
            "IF",
            "ADI",
            "DUT",
            "ATI",
            "UTS",
            "MFM",
            "UPO",
            "CNT",
            "NOC",
            "NOB",
            "PDF",
            "NFX",
            "ISN",
            "QFF",
            "ETC",
            "CCI",
            "IBS",
            "QPF",
            "CPN",
            "RPH",
            "BNF",
            "CDN",
            "QDA",
            "QTC",
            "DFP",
            "TCI",
            "QDF",
            "FCR",
            "ACF",
            "BNB",
            "AMT",
            "CTF",
            "IER",
            "IBA",
            "UEC",
            "",
            "AON",
            "CMN",
            "CNC",
            "CCN",
            "CNP",
            "FON",
            "VON",
            "FNP",
            "SPN",
            "SON",
            "CNS",
            "UOF",
            "UON",
            "VWS",
            "",
            "NATD",
            "TFC",
            "FNCD",
            "ACID",
            "TFI",
            "ICCD",
            "FNCD",
            "INAD",
            "NAND",
            "FBKD",
            "ERRD",
            "TFFD",
            "TFB",
            "SCID",
            "MAND",
            "ACLD",
            "IACD",
            "ACDD",
            "INAD",
            "MTOD",
            "FAFD",
            "BAND",
            "FBBD",
            "FCBD",
            "BSND",
            "IDPD",
            "BMCD",
            "FPRD",
            "DUFD",
            "TFTD",
            "URR",
            "TFS",
            "IBDD",
            "IAND",
            "BSDD",
            "BBND",
            "ICCD",
            "ITCD",
            "NCID",
            "NCED",
            "NDBD",
            "REPD",
            "NROD",
            "PADD",
            "PACD",
            "EFFD",
            "QFCD",
            "QCRD",
            "QFDD",
            "QFTD",
            "QTDD",
            "QPID",
            "RMND",
            "NRPD",
            "NSCD",
            "OACD",
            "OAND",
            "RNMD",
            "INSD",
            "ANAD",
            "AIDD",
            "TRFD",
            "ACCD",
            "ACND",
            "ICPD",
            "UVAD",
            "ACPD",
            "ACLD",
            "ACDD",
            "TRED",
            "NAMD",
            "IBTD",
            "NNBD",
            "FBBD",
            "COMD",
            "AGBD",
            "ACTD",
            "AMT",
            "BTLD",
            "CMAD",
            "CDID",
            "CDN",
            "ICAD",
            "CDMD",
            "CAGD",
            "CNOD",
            "CNT",
            "TSOD",
            "INRD",
            "NRDD",
            "NRCD",
            "ANMD",
            "SBED",
            "SBND",
            "VALD",
            "LMND",
            "LDLD",
            "LTND",
            "LSDD",
            "LLED",
            "LDRD",
            "LEXD",
            "LUSD",
            "LRUD",
            "LITD",
            "LTAD",
            "LSUD",
            "RAVD",
            "RTMD",
            "RTCD",
            "RITD",
            "RNSD",
            "RIAD",
            "RFOD",
            "RBND",
            "RNPD",
            "RNUD",
            "RWAD",
            "RNRD",
            "REWD",
            "RRTD",
            "RDPD",
            "RIND",
            "RIDD",
            "RTRD",
            "RTLD",
            "BRFD",
            "NNPD",
            "NPSD",
            "BNOD",
            "TRSD",
            "BTND",
            "ANFD",
            "MDND",
            "AVSD",
            "SERD",
            "RTGD",
            "RTOD",
            "INVD",
            "LAND",
            "COED",
            "TAXD",
            "COYD",
            "PMTD",
            "BCND",
            "DCND",
            "DCID",
            "SHRD",
            "UKCD",
            "NOTD",
            "TFXD",
            "TFDD",
            "FNCD",
            "EISD",
            "MAND",
            "IUTD",
            "ABFD",
            "CFLD",
            "DNAD",
            "FMED",
            "AFID",
            "AFRD",
            "AFID",
            "AFID",
            "AFRD",
            "AFRD",
            "AWFD",
            "AWRD",
            "AWRD",
            "AWRD",
            "FAND",
            "FAND",
            "ARDD",
            "ARDD",
            "FAPD",
            "FATD",
            "NMCD",
            "NMCD",
            "FWCD",
            "AWFD",
            "AWRD",
            "BCSD",
            "ERBD",
            "ERBD",
            "BSRD",
            "CMLD",
            "BCGD",
            "CCTD",
            "FCDD",
            "FCID",
            "FCHD",
            "CLRD",
            "CNOD",
            "DECD",
            "CCAD",
            "FCID",
            "FCDD",
            "CWPD",
            "CWPD",
            "FDRD",
            "REQD",
            "DECD",
            "DIRD",
            "DWDD",
            "REQD",
            "DSRD",
            "DSRD",
            "DSDD",
            "SSRD",
            "DIRD",
            "FDRD",
            "FEID",
            "BERD",
            "FEID",
            "BERD",
            "ERBD",
            "ENCD",
            "FEID",
            "FAUD",
            "FERD",
            "FERD",
            "ENCD",
            "INLD",
            "FIRD",
            "IDWD",
            "INPD",
            "IPMD",
            "FCID",
            "MFFD",
            "UAQD",
            "MRCD",
            "TFBC",
            "TFU",
            "TFP",
            "TFA",
            "TFN",
            "EQ",
            "IVS",
            "DNH",
            "DA",
            "ACNM",
            "RPP",
            "IT",
            "IBN",
            "ISRD",
            "UBC",
            "IC",
            "WMC",
            "NACT","DR", "FE","SF", "CSB","TNPS","TNPC","TLE","SV", "EWF", "RCTL",
            "BBNA",
            "RER",
            "DT",
            "SM",
            "TW",
            "FDT","FMAE","FRNA","FIPR","FIPA","FPRE","FPAP","FUPP","DFN","IIPF","ISF","IIFF","FAF","IAC","UKC",
            "DFF",
            "ERR",
            "RCL",
            "AMTD",
            "ICA",
            "NR",
            "IIP",
            "ID",
            "TFF","TFCD","URRD","MVND","CFTD","NMED","NSMD","NSMD", "OCND", "PNID",  "PNRD","PCSD","FUCD","PNID","PNLD",
            "PNRD",
        "FPDD",
        "PNRD",
        "PSDD",
        "FPSD",
        "PSCD",
        "FPDD",
        "PSTD",
        "AWFD",
        "RCLD",
        "RCHD",
        "NSAD",
        "FERD",
        "SSRD",
            "AIRD",
        "TARD",
        "TEFD",
        "FTBD",
            "AIRD",
        "AIRD",
        "TARD",
        "TNSD",
        "TNOD",
        "FACD",
        "UTID",
        "FTLD",
        "FTLD",
        "WSFD",
        "FECD",
        "FSCD",
        "UNKD",
        "INQD",
        "MLCD",
            "CUSD",
            "ACMD",
            "RQND",
            "CHAD",
        "RCND",
            "AMND",
        "FNTD",
            "CODD",
            "PSAD",
            "MARD",
            "MTKD",
            "MTCD","MCTD","PKPD","NKTD","NPKD","CKLD","NEKD","NIPD","MTTD","MTZD", "PR", "RM", "DPF", "COF", "IPF", "IP", "IPPT", "PPT"
    );

    /**
     * Private so the class is used only through its static methods.
     */
    private CollectionsUtils() {
    }

    /**
     * Prefers the international bank code and falls back to the plain bank code only when the
     * former is null. It gives null for a null instruction, for any credit transaction count other
     * than one, or for a code too short for BICUtils.
     */
    public static final String getOrderingCountryCode(InstructionCRUDTO instructionCRUDTO) {
        if (instructionCRUDTO == null) {
            return null;
        }
        TransactionCRUDTO orderingTransaction = getOrderingTransaction(instructionCRUDTO);
        if (orderingTransaction == null) {
            return null;
        }
        return getCountyCodeFromBIC(orderingTransaction.getInternationalBankCode() == null ? orderingTransaction.getBankCode() : orderingTransaction.getInternationalBankCode());
    }

    /**
     * Unlike the InstructionCRUDTO overload, this one reads only the plain bank code, never an
     * international one.
     */
    public static final String getOrderingCountryCode(InstructionDetailsTO instructionDetailsTO) {
        if (instructionDetailsTO == null) {
            return null;
        }
        TransactionCRUDTO orderingTransaction = getOrderingTransaction(instructionDetailsTO);
        if (orderingTransaction == null) {
            return null;
        }
        return getCountyCodeFromBIC(orderingTransaction.getBankCode());
    }

    public static String getCountyCodeFromBIC(String bic){
        return BICUtils.getCountyCodeFromBIC(bic);
    }
    /**
     * The instruction must not be null, since it is dereferenced directly; an empty list or one
     * with two or more credit transactions gives null instead of picking one.
     */
    public static TransactionCRUDTO getOrderingTransaction(InstructionCRUDTO instructionCRUDTO) {
        List<TransactionCRUDTO> list = instructionCRUDTO.getCreditTransactions();
        return list != null && list.size() == 1 ? list.get(0) : null;
    }


    public static TransactionCRUDTO getOrderingTransaction(InstructionDetailsTO instructionDetailsTO) {
        List<TransactionCRUDTO> list = instructionDetailsTO.getCreditTransactions();
        return list != null && list.size() == 1 ? list.get(0) : null;
    }

    /**
     * Takes the BIC first and the country code second, the reverse of
     * BICUtils.isCountyCodeFromBIC; a null country code matches a short or null BIC.
     */
    public static boolean isBICCountryCode(String bic,String countryCode){
        return StringUtils.equals(BICUtils.getCountyCodeFromBIC(bic),countryCode);
    }

    /**
     * The order of checks matters: the regex runs before validateLuhnAlgorithm, so
     * Integer.parseInt there only ever sees digits and cannot throw.
     */
    public static boolean isValidSouthAfricanID(String numberString) {
        return !StringUtils.isEmpty(numberString) && numberString.length() == 13 && numberString.matches(SA_ID_REGEX) && validateLuhnAlgorithm(numberString);
    }

    /**
     * Walks from the rightmost digit and doubles every second one. For "059": 9 counts as 9, 5
     * doubled is 10, which reduces to 1, and 0 counts as 0, so the sum is 10 and the check passes
     * because 10 % 10 is 0.
     */
    private static boolean validateLuhnAlgorithm(String numberString) {
        int sum = 0;
        boolean isDouble = false;
        for (int i = numberString.length() - 1; i >= 0; i--) {
            int digit = Integer.parseInt(String.valueOf(numberString.charAt(i)));
            sum += sumToSingleDigit(digit * (isDouble ? 2 : 1));
            isDouble = !isDouble;
        }
        return sum % 10 == 0;
    }

    /**
     * Adds the decimal digits recursively, e.g. 14 gives 1 + 4 = 5; a doubled single digit is at
     * most 18, so one step is enough here.
     */
    private static int sumToSingleDigit(int value) {
        if (value < 10) {
            return value;
        }
        return sumToSingleDigit(value / 10) + (value % 10);
    }

    public static boolean isEmpty(Collection coll) {
        return coll == null || coll.isEmpty();
    }

    /**
     * Null or empty input is never final; otherwise the code must match a list entry exactly, case
     * included.
     */
    public static boolean isInstructionStatusFinal(final String inputStatus) {
        return StringUtils.isEmpty(inputStatus) ? false : INSTRUCTION_FINAL_STATUSES.contains(inputStatus);
    }

    /**
     * A null list, an empty list or one with a single element gives true, because the first
     * operand short-circuits before the stream runs. Otherwise each element is compared with the
     * first using null-safe Objects.equals, so [a, a, b] gives false and [null, null] gives true.
     */
    public static<T> boolean allEqual(List<T> values) {
        return !(Objects.nonNull(values) && values.size() > 1)
                || values.stream().allMatch(value -> Objects.equals(value, values.get(0)));
    }

}
