package za.co.sb.payments.to.transactionsreports;

import java.util.LinkedHashMap;
import java.util.Map;

import za.co.sb.core.to.TransferObject;

/**
 * The credit transactions of a transaction report grouped per bank (keyed by bank name).
 */
public class TransactionsExportMapTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * A LinkedHashMap keeps banks in the order they were put. There is no setter, so the map is
     * never null and is filled through the getter.
     */
    private Map<String, CreditTransactionListTO> creditTransactionMap = new LinkedHashMap<String, CreditTransactionListTO>();
    /** number of consolidated records (the name is spelt so) */
    private int consolodationTransactionsSize;

    /**
     * Returns the live map; changes through it change this object.
     */
    public Map<String, CreditTransactionListTO> getCreditTransactionMap()
    {
        return creditTransactionMap;
    }

    public int getConsolodationTransactionsSize()
    {
        return consolodationTransactionsSize;
    }

    public void setConsolodationTransactionsSize(int consolodationTransactionsSize)
    {
        this.consolodationTransactionsSize = consolodationTransactionsSize;
    }
}
