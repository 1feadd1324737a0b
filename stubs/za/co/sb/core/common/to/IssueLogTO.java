/*
 * Stand-in for the client framework's log of issues on a record (the maker's framework is not
 * available here).
 */
package za.co.sb.core.common.to;

import java.util.List;

import za.co.sb.core.to.TransferObject;

public class IssueLogTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private List<IssueTO> issues;

    public List<IssueTO> getIssues()
    {
        return issues;
    }

    public void setIssues(List<IssueTO> issues)
    {
        this.issues = issues;
    }
}
