/*
 * Stand-in for the client framework's store of the signed-in user's permissions (the maker's framework
 * and its sign-in service are not available here). The program that uses the library hands the
 * permissions in; there are none by default.
 */
package za.co.sb.core.client.authentication;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AccessPermissionsSingleton
{
    private static final AccessPermissionsSingleton INSTANCE = new AccessPermissionsSingleton();

    private final Set<String> permissions = new HashSet<String>();

    public static AccessPermissionsSingleton getInstance()
    {
        return INSTANCE;
    }

    public synchronized void setPermissions(Collection<String> granted)
    {
        permissions.clear();
        permissions.addAll(granted);
    }

    public synchronized boolean hasPermission(String permission)
    {
        return permissions.contains(permission);
    }
}
