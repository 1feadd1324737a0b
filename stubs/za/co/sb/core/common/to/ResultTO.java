/*
 * Stand-in for the client framework's result of a business call (the maker's framework is not
 * available here).
 */
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class ResultTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private TransferObject transferObject;

    public TransferObject getTransferObject()
    {
        return transferObject;
    }

    public void setTransferObject(TransferObject transferObject)
    {
        this.transferObject = transferObject;
    }
}
