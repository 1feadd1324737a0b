/*
 * Groups bill records from a BillListTO into a map from instruction key to transaction ids, kept
 * in input order. Both methods build the same shape of map: one returns a new map, the other fills
 * collections supplied by the caller and also gathers bill keys.
 */
package za.co.sb.payments.common.utils.payments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import za.co.sb.payments.instructionservice.to.BillListTO;
import za.co.sb.payments.instructionservice.to.BillsTO;

public class BasicUtil {

    /**
     * Returns a new map even when billListTO is null or has no bills, and in that case the map is
     * empty. Example: bills (key 5, txn 10), (5, 11), (7, 12) give {5=[10, 11], 7=[12]}.
     */
    public Map<Long, List<Long>> getBillMap(BillListTO billListTO) {

        Set<Long> instructionKeyLocalList = new TreeSet<>();
        List<Long> billsTransactionId = new ArrayList<>();
        HashMap<Long, List<Long>> billMap = new HashMap<>();

        if (billListTO != null && !(billListTO.getBillsList().isEmpty())) {
            for (BillsTO bills : billListTO.getBillsList()) {

                // Set.add returns false when the key was already seen, so this branch appends to
                // the list created for that key's first bill, and the put writes back that same
                // list.
                if (!(instructionKeyLocalList.add(bills.getInstructionKey()))) {
                    billsTransactionId = billMap.get(bills.getInstructionKey());
                    billsTransactionId.add(bills.getTransactionId());
                    billMap.put(bills.getInstructionKey(), billsTransactionId);

                } else {
                    billsTransactionId = new ArrayList<>();
                    instructionKeyLocalList.add(bills.getInstructionKey());
                    billsTransactionId.add(bills.getTransactionId());
                    billMap.put(bills.getInstructionKey(), billsTransactionId);

                }
            }
        }
        return billMap;
    }

    /**
     * Appends every bill key to billKeysList and fills billMap, both supplied by the caller, with
     * the transaction ids of each instruction key.
     */
    public void performQueryToFindBillTxns(BillListTO billListTO, List<Long> billKeysList,
            Map<Long, List<Long>> billMap) {

        List<Long> billsTransactionId = new ArrayList<>();
        if (billListTO != null && billListTO.getBillsList() != null && !(billListTO.getBillsList().isEmpty())) {
            for (BillsTO bills : billListTO.getBillsList()) {
                billKeysList.add(bills.getBillKey());
                // getOrDefault hands back the stored list for a known key, so the id is appended
                // to it; an unseen key gets a fresh list, which the put then stores. Entries the
                // caller already placed in billMap are extended, not replaced.
                billsTransactionId = billMap.getOrDefault(bills.getInstructionKey(), new ArrayList<>());
                billsTransactionId.add(bills.getTransactionId());
                billMap.put(bills.getInstructionKey(), billsTransactionId);
            }
        }
    }

}
