/*
 * Prints two status texts looked up under the bvatransactionstatus mapping, then checks pay codes
 * held as three-string arrays through an anonymous PayCodePicker that reads each array by
 * position.
 */
import java.util.Arrays;
import java.util.List;

import za.co.sb.payments.common.utils.PayCodePicker;
import za.co.sb.payments.common.utils.PayCodes;
import za.co.sb.payments.common.utils.payments.status.RetrieveStatusUtility;

/**
 * The README's example: a status code turned into its text, and a pay-code check.
 */
public class StatusExample
{
    public static void main(String[] args)
    {
        System.out.println("PR  -> " + RetrieveStatusUtility.retrieveTransactionStatus("bvatransactionstatus", "PR"));
        System.out.println("IFF -> " + RetrieveStatusUtility.retrieveTransactionStatus("bvatransactionstatus", "IFF"));

        // A pay code here is {key, name, value}: mandatory, numeric, at most 6 characters.
        PayCodePicker<String[]> picker = new PayCodePicker<String[]>()
        {
            // The key is parsed from index 0 with Long.valueOf, so a non-numeric key throws
            // NumberFormatException.
            public Long getKey(String[] code) { return Long.valueOf(code[0]); }
            public String getName(String[] code) { return code[1]; }
            public String getValue(String[] code) { return code[2]; }
            // Every code is reported mandatory, numeric and at most 6 long, whatever the array
            // holds.
            public String getCondition(String[] code) { return PayCodes.MANDATORY; }
            public int getMaxLength(String[] code) { return 6; }
            public String getRegexp(String[] code) { return PayCodes.NUMERIC; }
        };
        // The second entry's value is null, while the picker reports it mandatory.
        List<String[]> codes = Arrays.asList(new String[] {"1", "Invoice", "123456"}, new String[] {"2", "Order", null});
        System.out.println("Invoice 123456 well formed: " + PayCodes.hasCorrectFormat(picker, codes.get(0)));
        System.out.println("Missing mandatory pay codes: " + PayCodes.findMissedMandatoryPayCodeNames(picker, codes));
    }
}
