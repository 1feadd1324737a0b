/*
 * Checks how BasicUtil groups the bills of a BillListTO by instruction key. getBillMap builds a
 * new map of transaction ids per instruction key. performQueryToFindBillTxns fills a map the
 * caller passes in the same way, and also collects every bill key into the caller's list.
 */
package za.co.sb.payments.common.utils.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import za.co.sb.payments.instructionservice.to.BillListTO;
import za.co.sb.payments.instructionservice.to.BillsTO;

public class BasicUtilTest
{

    private static BillsTO bill(long billKey, long instructionKey, long transactionId)
    {
        BillsTO bill = new BillsTO();
        bill.setBillKey(billKey);
        bill.setInstructionKey(instructionKey);
        bill.setTransactionId(transactionId);
        return bill;
    }

    private static BillListTO bills(BillsTO... bills)
    {
        BillListTO list = new BillListTO();
        list.setBillsList(Arrays.asList(bills));
        return list;
    }

    @Test
    public void mapsEachInstructionKeyToItsTransactionIdsInOrder()
    {
        // Bills 1 and 3 share instruction 7, so its list gets 71 then 72, in bill order. Bill 2
        // alone gives instruction 8 the list of 81.
        Map<Long, List<Long>> map = new BasicUtil().getBillMap(bills(bill(1, 7, 71), bill(2, 8, 81), bill(3, 7, 72)));

        assertEquals(2, map.size());
        assertEquals(Arrays.asList(71L, 72L), map.get(7L));
        assertEquals(Arrays.asList(81L), map.get(8L));
        // A null bill list and a list with no bills both give an empty map, not null.
        assertTrue(new BasicUtil().getBillMap(null).isEmpty());
        assertTrue(new BasicUtil().getBillMap(bills()).isEmpty());
    }

    @Test
    public void queryCollectsTheBillKeysAndFillsTheCallersMap()
    {
        List<Long> billKeys = new ArrayList<>();
        Map<Long, List<Long>> map = new HashMap<>();

        new BasicUtil().performQueryToFindBillTxns(bills(bill(1, 7, 71), bill(2, 8, 81), bill(3, 7, 72)), billKeys, map);

        // Bill keys are appended in the order of the bills, beside the map being filled.
        assertEquals(Arrays.asList(1L, 2L, 3L), billKeys);
        assertEquals(2, map.size());
        assertEquals(Arrays.asList(71L, 72L), map.get(7L));
        assertEquals(Arrays.asList(81L), map.get(8L));
    }
}
