/*
 * Checks assorted helpers: country codes from BICs, account verification texts, the user's time
 * zone, permission-based beneficiary visibility, and a few code lookups. The permission tests
 * write to the shared AccessPermissionsSingleton and the time-zone test changes the JVM default
 * zone, so each restores what it changed to keep other tests independent.
 */
package za.co.sb.payments.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.payments.common.utils.availablefunds.AvailableFundsState;
import za.co.sb.payments.common.utils.payments.instructions.ITTRateRequestType;
import za.co.sb.payments.common.utils.transactionsreports.FormatResolver;

public class CommonUtilsTest
{
    private final AVSCommonUtils avs = new AVSCommonUtils();

    @After
    public void signOut()
    {
        // Resets the shared permission list after every test so grants from one test cannot change
        // the outcome of another.
        AccessPermissionsSingleton.getInstance().setPermissions(Collections.<String>emptyList());
    }

    /**
     * Each call replaces the whole permission list, so a later grant drops earlier ones rather
     * than adding to them.
     */
    private static void grant(String... permissions)
    {
        AccessPermissionsSingleton.getInstance().setPermissions(Arrays.asList(permissions));
    }

    @Test
    public void countryCodeFromBic()
    {
        assertEquals("ZA", BICUtils.getCountyCodeFromBIC("SBZAZAJJ"));
        // Five characters do not reach the country part, so the lookup returns null rather than
        // throwing.
        assertNull(BICUtils.getCountyCodeFromBIC("SBZAZ"));
        assertTrue(BICUtils.isCountyCodeFromBIC("ZA", "SBZAZAJJXXX"));
        assertFalse(BICUtils.isCountyCodeFromBIC("NA", null));
    }

    @Test
    public void accountVerificationTexts()
    {
        // Lower-case n is accepted as a status code; an unknown code comes back unchanged and a
        // null code gives an empty string.
        assertEquals("Not open", avs.getAccountStatusFromStatusCode("n"));
        assertEquals("X", avs.getAccountStatusFromStatusCode("X"));
        assertEquals("Late", avs.getStatusFromStatusCode("L"));
        assertEquals("", avs.getStatusFromStatusCode(null));
        // Account type names match case-sensitively: Savings gets its 02 prefix, while the unknown
        // lower-case savings gets 00.
        assertEquals("02-Savings", avs.getAccountTypeCodeFromName("Savings"));
        assertEquals("00-savings", avs.getAccountTypeCodeFromName("savings"));
        assertEquals("INIcurrentcheque", avs.getAccountTypeKeyFromCode("Current / Cheque"));
    }

    @Test
    public void userTimeZoneAndDateInIt()
    {
        // The default zone is JVM-wide, so it is saved here and restored in finally even when an
        // assertion fails.
        TimeZone original = TimeZone.getDefault();
        try
        {
            // Under a GMT default the requested zone is used, so epoch zero prints as 02:00 SAST,
            // two hours ahead.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            assertEquals("Africa/Johannesburg", avs.getUserTimeZone("Africa/Johannesburg").getID());
            assertEquals("1970/01/01 02:00:00 SAST", avs.getDateInUserTimeZone(new Date(0), "Africa/Johannesburg"));
            // Under a Europe/Paris default the requested zone is ignored and the default comes
            // back, so the result depends on the JVM setting.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
            assertEquals("Europe/Paris", avs.getUserTimeZone("Africa/Johannesburg").getID());
            assertEquals("", avs.getDateInUserTimeZone(null, "Africa/Johannesburg"));
        }
        finally
        {
            TimeZone.setDefault(original);
        }
    }

    @Test
    public void beneficiaryDetailsFollowTheUsersPermissions()
    {
        // With no permissions nothing is visible; the approve permission alone grants the view,
        // while the view-details permission needs the instruction-view permission beside it.
        assertFalse(HideBeneficairyCheck.checkForViewBeneficiaryDetailsFAP());
        grant("SelfPaymentsInstructionApprove");
        assertTrue(HideBeneficairyCheck.checkForViewBeneficiaryDetailsFAP());
        grant("SelfPaymentsManageOrderViewBeneficiaryDetails");
        assertFalse(HideBeneficairyCheck.checkForViewBeneficiaryDetailsFAP());
        grant("SelfPaymentsManageOrderViewBeneficiaryDetails", "SelfPaymentsInstructionView");
        assertTrue(HideBeneficairyCheck.checkForViewBeneficiaryDetailsFAP());

        // The recurring-payment check passes with the delete permission alone, or with the
        // view-details permission together with the recurring-payment one.
        assertFalse(HideBeneficairyCheck.checkViewBeneficiaryDetailsRP());
        grant("FundTransfersScheduledServicesDelete");
        assertTrue(HideBeneficairyCheck.checkViewBeneficiaryDetailsRP());
        grant("FundTransfersScheduledServicesViewBeneficiaryDetails", "FundTransfersScheduledServicesRecurringPayment");
        assertTrue(HideBeneficairyCheck.checkViewBeneficiaryDetailsRP());
    }

    @Test
    public void statesFormatsAndRateRequestTypes()
    {
        assertEquals(AvailableFundsState.BREACHED, AvailableFundsState.getStateFor(2));
        assertEquals(AvailableFundsState.NOT_APPLICABLE, AvailableFundsState.getStateFor(7));

        // Lower-case vet is accepted; for UNPAID with the second flag set, the third flag picks SA
        // when true and ACB when false.
        assertEquals("Global", FormatResolver.getFormat("vet", false, true));
        assertEquals("SA", FormatResolver.getFormat("UNPAID", true, true));
        assertEquals("ACB", FormatResolver.getFormat("UNPAID", true, false));

        assertEquals("FXC", ITTRateRequestType.getRateReqTypeCode("Pre booked deal"));
        // Rate request lookups are case-sensitive in both directions and give null for an
        // unmatched description or code.
        assertNull(ITTRateRequestType.getRateReqTypeCode("pre booked deal"));
        assertEquals("Request for quote", ITTRateRequestType.getRateReqTypeDesc("RTR"));
        assertNull(ITTRateRequestType.getRateReqTypeDesc("ffx"));
    }
}
