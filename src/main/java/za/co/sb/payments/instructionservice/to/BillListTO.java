/*
 * Wraps a list of bills so it can travel as one transfer object; the list is kept by reference and
 * is null until set.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The bills of a batch.
 */
public class BillListTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private List<BillsTO> billsList;

    public List<BillsTO> getBillsList()
    {
        return billsList;
    }

    public void setBillsList(List<BillsTO> billsList)
    {
        this.billsList = billsList;
    }
}
