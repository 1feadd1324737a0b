/*
 * Decides whether the current user may see beneficiary details by checking permission names
 * against the shared AccessPermissionsSingleton instance. Each public check first grants access if
 * the user holds any permission from a list of action permissions. Otherwise it requires an
 * explicit view-beneficiary-details permission together with at least one companion permission.
 * One check covers self-payment instructions and the other covers scheduled fund transfers.
 */
package za.co.sb.payments.common.utils;

import java.util.Arrays;
import java.util.List;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;

public class HideBeneficairyCheck
{
  private static final String FUND_TRANSFERS_SCHEDULED_SERVICES_RECURRING_PAYMENT = "FundTransfersScheduledServicesRecurringPayment";
  private static final String FUND_TRANSFERS_SCHEDULED_SERVICES_AUTHORISE = "FundTransfersScheduledServicesAuthorise";
  private static final String FUND_TRANSFERS_SCHEDULED_SERVICES_VIEW = "FundTransfersScheduledServicesView";
  private static final String SELF_PAYMENTS_INSTRUCTION_VIEW = "SelfPaymentsInstructionView";
  private static final String SELF_PAYMENTS_INSTRUCTION_AUTHORISE = "SelfPaymentsInstructionAuthorise";
  private static final String FUND_TRANSFERS_SCHEDULED_SERVICES_VIEW_BENEFICIARY_DETAILS = "FundTransfersScheduledServicesViewBeneficiaryDetails";
  private static final String SELF_PAYMENTS_MANAGE_ORDER_VIEW_BENEFICIARY_DETAILS = "SelfPaymentsManageOrderViewBeneficiaryDetails";
  
  private HideBeneficairyCheck() {}
  
  /**
   * Action permissions for scheduled fund transfers, any one of which grants beneficiary
   * visibility; Arrays.asList gives a fixed-size list, and this one is shared by every call.
   */
  private static List<String> rpFAPS = Arrays.asList(new String[] { "FundTransfersScheduledServicesEdit", "FundTransfersScheduledServicesEnable/Disable", "FundTransfersScheduledServicesApprove", "FundTransfersScheduledServicesDelete", "FundTransfersScheduledServicesCreate" });
  
  public static boolean checkForViewBeneficiaryDetailsFAP()
  {
    // Holding any one of these self-payment action permissions is enough to show beneficiary
    // details, and this is checked before the explicit view permission.
    List<String> approveFaps = Arrays.asList(new String[] { "SelfPaymentsInstructionStop", "SelfPaymentsInstructionDelete", "SelfPaymentsTransactionDelete", "SelfPaymentsInstructionCancel", "SelfPaymentsInstructionApprove", "SelfPaymentsInstructionInterimAudit", "SelfPaymentsManageOrderReRelease", "SelfPaymentsThirdPartyPaymentAutoRate", "SelfPaymentsThirdPartyPaymentCreate", "SelfPaymentsThirdPartyPaymentCreateFromTemplate", "SelfPaymentsThirdPartyPaymentCreditFacility", "SelfPaymentsThirdPartyPaymentFreeFormat", "SelfPaymentsThirdPartyPaymentItemized", "SelfPaymentsThirdPartyPaymentManageTemplate", "SelfPaymentsThirdPartyPaymentNonBase", "SelfPaymentsThirdPartyPaymentPayAlerts", "SelfPaymentsThirdPartyPaymentPreBookedDeal", "SelfPaymentsThirdPartyPaymentRepair", "SelfPaymentsThirdPartyPaymentRequestForQuote", "SelfPaymentsThirdPartyPaymentSyncCredit", "SelfPaymentsThirdPartyPaymentSyncCreditAndDebit", "SelfPaymentsThirdPartyPaymentUrgent", "SelfPaymentsThirdPartyPaymentViewLimits", "SelfPaymentsThirdPartyPaymentViewAvailableBalance" });
    if (isFAPValid(approveFaps)) {
      return Boolean.TRUE;
    }
    // The view-beneficiary-details permission counts only when paired with authorise or view on
    // instructions; on its own the method returns false.
    if ((AccessPermissionsSingleton.getInstance().hasPermission("SelfPaymentsManageOrderViewBeneficiaryDetails")) && ((AccessPermissionsSingleton.getInstance().hasPermission("SelfPaymentsInstructionAuthorise")) || (AccessPermissionsSingleton.getInstance().hasPermission("SelfPaymentsInstructionView"))))
    {
      return Boolean.TRUE;
    }
    return Boolean.FALSE;
  }
  
  public static boolean checkViewBeneficiaryDetailsRP()
  {
    if (isFAPValid(rpFAPS))
    {
      return Boolean.TRUE;
    }
    // Same fallback for scheduled transfers, with recurring-payment as a third possible companion
    // permission.
    if ((AccessPermissionsSingleton.getInstance().hasPermission("FundTransfersScheduledServicesViewBeneficiaryDetails")) && ((AccessPermissionsSingleton.getInstance().hasPermission("FundTransfersScheduledServicesAuthorise")) || (AccessPermissionsSingleton.getInstance().hasPermission("FundTransfersScheduledServicesView")) || (AccessPermissionsSingleton.getInstance().hasPermission("FundTransfersScheduledServicesRecurringPayment"))))
    {
      return Boolean.TRUE;
    }
    return Boolean.FALSE;
  }
  
  private static boolean isFAPValid(List<String> listOfFaps)
  {
    // A null or empty list grants nothing; otherwise the loop stops at the first permission the
    // user holds, so list order affects only how many lookups run.
    if ((listOfFaps != null) && (!listOfFaps.isEmpty()))
    {
      for (String fap : listOfFaps)
      {
        if (AccessPermissionsSingleton.getInstance().hasPermission(fap)) {
          return Boolean.TRUE;
        }
      }
    }
    return Boolean.FALSE;
  }
}
