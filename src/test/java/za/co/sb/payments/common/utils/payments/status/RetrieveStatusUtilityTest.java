/*
 * Checks RetrieveStatusUtility's lookups of status texts by mapping name and code. Each status
 * family has its own method, and bva- and cva-prefixed transaction and instruction mappings fall
 * back to the shared ones. Unknown codes, and group statuses without a match, throw. It also lists
 * statuses picked by id and joins the codes of a named status.
 */
package za.co.sb.payments.common.utils.payments.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.i18n.payments.status.xml.Status;

public class RetrieveStatusUtilityTest
{
    @Test
    public void statusCodesTurnIntoTheirTexts()
    {
        // The same code can mean different things per mapping: "PR" reads Processed here and
        // Delivered for processing for CVA instruction groups.
        assertEquals("Processed", RetrieveStatusUtility.retrieveTransactionStatus("transactionstatus", "PR"));
        assertEquals("Awaiting authorisation", RetrieveStatusUtility.retrieveInstructionStatus("instructionstatus", "AA"));
        assertEquals("Delivered for processing", RetrieveStatusUtility.retrieveInstructionGroupStatus("cvainstructiongroupstatus", "PR"));
        assertEquals("Active", RetrieveStatusUtility.retrieveRecurringStatus("recurringstatus", "ACT"));
        assertEquals("Fully processed", RetrieveStatusUtility.retrieveInterchangeStatus("cvainterchangeStatus", "K"));
        assertEquals("Pending", RetrieveStatusUtility.retrieveBillsStatus("billsstatus", "U"));
        assertEquals("Deleted", RetrieveStatusUtility.retrieveBillerStatus("billerstatus", "D"));
        assertEquals("Active", RetrieveStatusUtility.retrieveBillerCustStatus("billercuststatus", "N"));
        assertEquals("Pending", RetrieveStatusUtility.retrieveFineSetUpCustStatus("finesetupcuststatus", "C"));
        // The generic lookup takes the status family as a third argument, here Biller.
        assertEquals("Pending", RetrieveStatusUtility.retrieveStatus("billerstatus", "U", "Biller"));
    }

    @Test
    public void bvaAndCvaMappingsFallBackToTheSharedOnes()
    {
        // Each lookup names a prefixed mapping and is expected to resolve through the shared
        // mapping when the prefixed one has no entry.
        assertEquals("Failed insufficient funds", RetrieveStatusUtility.retrieveTransactionStatus("bvatransactionstatus", "IFF"));
        assertEquals("Authorised", RetrieveStatusUtility.retrieveTransactionStatus("cvatransactionstatus", "AU"));
        assertEquals("Authorised", RetrieveStatusUtility.retrieveInstructionStatus("bvainstructionstatus", "AU"));
    }

    @Test(expected = UnableToFindInternationalizationKeyException.class)
    public void anUnknownCodeThrows()
    {
        // A code found in neither the prefixed nor the shared mapping raises the
        // internationalisation exception instead of returning a value.
        RetrieveStatusUtility.retrieveTransactionStatus("bvatransactionstatus", "ZZ");
    }

    @Test(expected = UnableToFindInternationalizationKeyException.class)
    public void groupStatusesHaveNoFallback()
    {
        // Group status lookups get no fallback, so a miss under the prefixed name throws at once.
        RetrieveStatusUtility.retrieveInstructionGroupStatus("bvainstructiongroupstatus", "IIF");
    }

    @Test
    public void statusesByIdPrefixAndTheirCodes()
    {
        // Failed statuses are picked by id, two of them for this mapping; an unknown mapping gives
        // an empty list, not an exception.
        List<String> failed = ids(RetrieveStatusUtility.retrieveFailedStatuses("bvatransactionstatus"));
        assertEquals(2, failed.size());
        assertTrue(failed.contains("FailedInsufficientFunds"));
        assertEquals(3, RetrieveStatusUtility.retrievePendingFailedStatuses("bvatransactionstatus").size());
        assertTrue(RetrieveStatusUtility.retrieveFailedStatuses("nomapping").isEmpty());
        // One slot per pending failed status, plus the trailing null the callers allow for.
        assertArrayEquals(new String[] {"IFU", "PRV", "BMB", null}, RetrieveStatusUtility.getPendingFailedStatusCodes());
        // Codes are joined with commas and no spaces; an unknown status name gives an empty
        // string.
        assertEquals("IF,TE,VF,IV,AVF", RetrieveStatusUtility.retreiveStatusCodes("transactionstatus", "failed"));
        assertEquals("", RetrieveStatusUtility.retreiveStatusCodes("transactionstatus", "NoSuchStatus"));
    }

    private static List<String> ids(List<Status> statuses)
    {
        List<String> ids = new ArrayList<String>();
        for (Status status : statuses)
            ids.add(status.getId());
        return ids;
    }
}
