/*
 * Picks a format label (ACB, Global or SA) from a report type and two flags.
 */
package za.co.sb.payments.common.utils.transactionsreports;

public class FormatResolver {

  private FormatResolver() {
  }

  public static String getFormat(String reportType, boolean isAcb,
      boolean isBankFormat) {
    String format;
    // VET ignores isBankFormat; any other type with it set gets SA whatever isAcb is.
    if ("VET".equalsIgnoreCase(reportType)) {
      format = (isAcb == true) ? "ACB" : "Global";
    } else {
      if (isBankFormat) {
        format = "SA";
      } else {
        format = (isAcb == true) ? "ACB" : "Global";
      }
    }
    return format;
  }
}
