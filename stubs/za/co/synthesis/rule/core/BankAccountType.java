/*
 * Stand-in for the BOP rules engine's account type of a payment side (the Synthesis rules engine is
 * not available here): a Local (rand) account or a CFC (customer foreign currency) account.
 */
package za.co.synthesis.rule.core;

public enum BankAccountType
{
    Local, CFC
}
