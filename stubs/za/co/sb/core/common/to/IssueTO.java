/*
 * Stand-in for the client framework's issue (a message about a record) (the maker's framework is
 * not available here).
 */
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class IssueTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private String message;

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
