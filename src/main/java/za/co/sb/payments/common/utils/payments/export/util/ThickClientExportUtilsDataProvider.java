/*
 * Supplies ExportUtilsDataProvider by passing permission checks to AccessPermissionsSingleton and
 * text lookups to Internationalizer. One shared instance is exposed as SINGLETON, and the
 * protected constructor still allows subclasses.
 */
package za.co.sb.payments.common.utils.payments.export.util;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.payments.common.utils.export.ExportUtilsDataProvider;

public class ThickClientExportUtilsDataProvider implements ExportUtilsDataProvider {

    public static final ThickClientExportUtilsDataProvider SINGLETON = new ThickClientExportUtilsDataProvider();

    protected ThickClientExportUtilsDataProvider() {}

    public boolean hasPermission(String fap) {
        return AccessPermissionsSingleton.getInstance().hasPermission(fap);
    }

    public String retrieveValue(String key) {
        return Internationalizer.getInstance().retrieveValue(key);
    }

}
