/*
 * Stand-in for the client framework's checked exception of a business call that raised issues
 * (the maker's framework is not available here).
 */
package za.co.sb.core.common.to;

public class IssueException extends Exception
{
    private static final long serialVersionUID = 1L;
}
